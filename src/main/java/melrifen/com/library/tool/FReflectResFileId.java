/*
 * Wraps the inherited name lookup with one fixed resource type per method, so callers pass only
 * the file name. For example, getResIdColor(ctx, "x") resolves color x in the app's package and
 * returns 0 when it is missing or the name is empty.
 */
package melrifen.com.library.tool;

import android.content.Context;

/**
 * 按资源名获得Resource文件Id
 */

public class FReflectResFileId extends FReflect {

    public static int getResIdDrawable(Context context, String fileName) {
        return getIdByName(context, "drawable", fileName);
    }

    public static int getResIdMipmap(Context context, String fileName) {
        return getIdByName(context, "mipmap", fileName);
    }

    public static int getResIdString(Context context, String fileName) {
        return getIdByName(context, "string", fileName);
    }

    public static int getResIdColor(Context context, String fileName) {
        return getIdByName(context, "color", fileName);
    }
    public static int getResIdDimen(Context context, String fileName) {
        return getIdByName(context, "dimen", fileName);
    }
    /**
     * Uses the "id" type, so it finds view ids declared in layouts, not layout files.
     */
    public static int getResIdView(Context context, String fileName) {
        return getIdByName(context, "id", fileName);
    }
}
