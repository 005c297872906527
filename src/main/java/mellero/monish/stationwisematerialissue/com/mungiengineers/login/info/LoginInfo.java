package mellero.monish.stationwisematerialissue.com.mungiengineers.login.info;

/**
 * Login state shared between screens.
 */
public class LoginInfo {

    public static String gStrLaunchActivity = "";
}
