/*
 * Looks up resource ids by type and name inside the calling context's own package, and reads
 * string arrays by id. Both return 0 or null without querying when their inputs are missing.
 */
package melrifen.com.library.tool;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Reflect工具
 * <p>
 * 1.字符串文件资源Arr
 */

class FReflect {

    /**
     * 返回通过资源名获得的资源Id
     */
    public static int getIdByName(Context context, String resType, String resName) {
        // getIdentifier also yields 0 when no such resource exists, so callers get the same value
        // for bad input and for an unknown name.
        if (context == null
                || TextUtils.isEmpty(resType)
                || TextUtils.isEmpty(resName)) return 0;
        Resources resources = context.getResources();
        return resources.getIdentifier(resName,
                resType,
                context.getPackageName());
    }

    /**
     * 返回字符串文件的String[]
     */
    public static String[] getStringFormArrays(Context context, int stringArraysId) {
        if (context == null || stringArraysId == 0) return null;
        Resources resources = context.getResources();
        return resources.getStringArray(stringArraysId);
    }
}
