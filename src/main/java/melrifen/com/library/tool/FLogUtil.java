package melrifen.com.library.tool;

import android.util.Log;

/**
 * Log helpers with a default tag.
 */
public class FLogUtil {
    static final String TAG = "FLogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
