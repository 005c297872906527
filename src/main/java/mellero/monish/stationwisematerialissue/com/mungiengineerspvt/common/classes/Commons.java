package mellero.monish.stationwisematerialissue.com.mungiengineerspvt.common.classes;

import android.content.Context;

/**
 * Shared helpers of the screens; none of its members is called yet.
 */
public class Commons {

    public Commons(Context context) {
    }
}
