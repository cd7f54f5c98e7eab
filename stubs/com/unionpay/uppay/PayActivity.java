// Stand-in for the UnionPay plugin's payment screen: no UnionPay payment can be made here, so it answers at once
// with "pay_result" = "fail" (not paid), as the plugin answers its caller's onActivityResult.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
