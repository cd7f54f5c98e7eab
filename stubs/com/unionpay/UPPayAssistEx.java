// Stand-in for UnionPay's UPPayAssistEx: startPay opens the stand-in plugin screen (com.unionpay.uppay.PayActivity)
// for the transaction number, with request code 10 as the real plugin; no payment can be made here, so that
// screen answers not paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode), 10);
        return PLUGIN_VALID;
    }
}
