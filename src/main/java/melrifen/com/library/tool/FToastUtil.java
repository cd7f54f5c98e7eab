package melrifen.com.library.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. show(String) uses the application context kept by init or by the last
 * show(Context, String).
 */
public class FToastUtil {
    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String msg) {
        init(context);
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
