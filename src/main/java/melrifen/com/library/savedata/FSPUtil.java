package melrifen.com.library.savedata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String key/value store on SharedPreferences. getFIntance(Context) must run once before get/save.
 */
public class FSPUtil {
    static FSPUtil fspUtil;
    static SharedPreferences sp;

    public static FSPUtil getFIntance(Context context) {
        if (fspUtil == null) {
            fspUtil = new FSPUtil();
            sp = context.getApplicationContext().getSharedPreferences("melrifen_sp", Context.MODE_PRIVATE);
        }
        return fspUtil;
    }

    /**
     * A missing key gives "", never null.
     */
    public String get(String key) {
        return sp.getString(key, "");
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
