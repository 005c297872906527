package mellero.monish.stationwisematerialissue.mungiengineers.glvars;

/**
 * Global values of the app, set at run time.
 */
public class GlVars {

    public static String Api_Link = "";
}
