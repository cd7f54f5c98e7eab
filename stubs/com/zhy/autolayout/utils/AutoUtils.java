// Stand-in for AutoLayout's AutoUtils: the app uses the device size as design size, so the scale
// factor is 1 and autoSize leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
        // Design size == device size: nothing to scale.
    }
}
