// Stand-in for UnionPay's UPPayAssistEx: no UnionPay payment plugin is present, so startPay starts
// nothing, pays nothing and answers that the plugin is not installed.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
