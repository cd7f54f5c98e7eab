// Stand-in for AndPermission's Request: collects permissions and a request code, then asks the
// system for them.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class Request {
    private Activity activity;
    private String[] permissions;
    private int requestCode;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * The answer comes back to the activity's onRequestPermissionsResult.
     */
    public void send() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
