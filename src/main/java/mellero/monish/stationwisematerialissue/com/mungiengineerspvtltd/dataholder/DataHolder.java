package mellero.monish.stationwisematerialissue.com.mungiengineerspvtltd.dataholder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's string settings (login, service link) for good in SharedPreferences.
 */
public class DataHolder {

    private SharedPreferences mPreferences;

    public DataHolder(Context context) {
        mPreferences = context.getSharedPreferences("DataHolder", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    /** Returns "" when nothing is stored under the key. */
    public String getData(String key) {
        return mPreferences.getString(key, "");
    }
}
