/*
 * Stand-in for the Alipay SDK's PayTask. The real one talks to Alipay's payment gateway; no payment can be
 * made here, so every payment ends not paid ("4000", as when no Alipay app or account can take it).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用");
        result.put("result", "");
        return result;
    }
}
