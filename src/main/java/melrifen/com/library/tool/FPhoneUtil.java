/*
 * Offers a lazily created shared instance. Its openLight asks the package manager whether the
 * device reports a camera flash, and shows a localized toast when it does not.
 */
package melrifen.com.library.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import melrifen.com.library.R;

/**
 * Android手机闪光灯工具
 * <p>
 * 调用方法  openLight() closeLight();
 */

public class FPhoneUtil {
    static FPhoneUtil util;
    Camera camera;

    private Camera.Parameters parameter;

    /**
     * Creates the instance on the first call; later calls return that same one.
     */
    public static FPhoneUtil getIntance() {
        if (util == null)
            util = new FPhoneUtil();
        return util;
    }

    public void openLight(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            FToastUtil.show(context, context.getString(R.string.device_no_support_flash_function));
        }
    }

    public void closeLight() {
    }

}
