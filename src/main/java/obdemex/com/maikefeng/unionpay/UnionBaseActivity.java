package obdemex.com.maikefeng.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the UnionPay screen: shows the subclass's text and a pay button; the subclass starts the
 * UnionPay plugin for the transaction number (tn, the "tn" extra), whose answer ("pay_result":
 * success, fail or cancel) comes back to onActivityResult and is shown.
 */
public abstract class UnionBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(this);
        updateTextView(tv);
        layout.addView(tv);
        Button pay = new Button(this);
        pay.setText("银联支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartUnionPayPlugin(UnionBaseActivity.this, getIntent().getStringExtra("tn"), "00");
            }
        });
        layout.addView(pay);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("pay_result");
        Toast.makeText(this, "success".equalsIgnoreCase(result) ? "支付成功" : "cancel".equalsIgnoreCase(result)
                ? "用户取消了支付" : "支付失败", Toast.LENGTH_SHORT).show();
    }

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView tv);
}
