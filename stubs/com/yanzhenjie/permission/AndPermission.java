// Stand-in for AndPermission (1.0.x API): runtime permission checks and requests, with the answer
// dispatched to the target's @PermissionYes / @PermissionNo methods.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * Calls the target's public @PermissionYes(requestCode) method with the granted permissions
     * when all were granted, otherwise its @PermissionNo(requestCode) method with the denied ones.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        boolean yes = denied.isEmpty();
        for (Method method : target.getClass().getMethods()) {
            PermissionYes permissionYes = method.getAnnotation(PermissionYes.class);
            PermissionNo permissionNo = method.getAnnotation(PermissionNo.class);
            if ((yes && permissionYes != null && permissionYes.value() == requestCode)
                    || (!yes && permissionNo != null && permissionNo.value() == requestCode)) {
                try {
                    method.invoke(target, yes ? granted : denied);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * A denied permission whose rationale the system no longer offers was refused with
     * "don't ask again".
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}
