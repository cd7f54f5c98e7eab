package melrifen.com.library.tool;

import android.text.TextUtils;

/**
 * String checks and defaults.
 */
public class FStringUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }

    /**
     * True when any of the messages is null or empty.
     */
    public static boolean isNullMsg(String... msgs) {
        for (String msg : msgs) {
            if (TextUtils.isEmpty(msg)) return true;
        }
        return false;
    }

    public static String getDefalutMsg(String msg) {
        return getDefalutMsg(msg, "");
    }

    public static String getDefalutMsg(String msg, String defalut) {
        return TextUtils.isEmpty(msg) ? defalut : msg;
    }

    /**
     * Digits only.
     */
    public static boolean isNum(String str) {
        return str != null && str.matches("\\d+");
    }
}
