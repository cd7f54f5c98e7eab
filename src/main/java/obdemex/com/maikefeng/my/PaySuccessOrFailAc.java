/*
 * Shows the result of a withdrawal or a top-up, based on two intent extras. "type" equal to "1"
 * picks the withdrawal title and messages, and any other value, including none, picks top-up.
 * "isok" equal to "ok" shows success, and anything else shows failure. The button closes the
 * screen.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;

public class PaySuccessOrFailAc extends BaseActvity {


    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    String type;
    String isok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_or_fail);
        ButterKnife.bind(this);
        type=getIntent().getStringExtra("type");
        isok=getIntent().getStringExtra("isok");
        // The equals calls start from the literals, so a missing extra (null) does not throw; it
        // simply falls into the top-up or failure branch.
        if ("1".equals(type)){
            initTitle("提现");
            tv_ok.setText("ok".equals(isok)?"提现成功":"提现失败");
        }else{
            initTitle("充值");
            tv_ok.setText("ok".equals(isok)?"充值成功":"充值失败");
        }

    }


    @OnClick({R.id.btn_ok})
    public void onlcikc(View view) {
        // Matches the button by object identity against the bound field, not by view id.
        if (btn_ok == view) {
            finish();
        }
    }

}
