/*
 * Thin static wrappers over JPushInterface for starting, pausing and tagging push delivery. Alias
 * calls use the numeric value of the string as the request sequence, so that string must parse as
 * an int.
 */
package obdemex.com.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import melrifen.com.library.tool.FToastUtil;

public class JpushUtil {
    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void requestPermission(Context context) {
        JPushInterface.requestPermission(context);
    }

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    public static void onResume(Context context) {
        JPushInterface.onResume(context);
    }

    public static void setAlias(Context context, String alias) {
        try {
            // A non-numeric alias throws before the SDK call and ends in a toast; e.g. "1234"
            // sends sequence 1234 with alias "1234".
            JPushInterface.setAlias(context, Integer.parseInt(alias), alias);
        } catch (Exception e) {
            FToastUtil.show("注册别名异常");

        }
    }

    public static void getAlias(Context context) {
        // The sequence is fixed at 1, and nothing is returned here.
        JPushInterface.getAlias(context, 1);
    }

    public static void deleteAlias(Context context, String uid) {
        try {
            // Parse failures are ignored silently, unlike in setAlias.
            JPushInterface.deleteAlias(context, Integer.parseInt(uid));
        } catch (Exception e) {
        }
    }

    /**
     * 初始化极光
     */
    public static void init(Context context) {
        // Debug mode is switched on before init each time this runs.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

}
