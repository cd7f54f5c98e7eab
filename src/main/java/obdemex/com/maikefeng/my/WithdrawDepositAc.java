/*
 * Runs the withdrawal screen. The available balance comes in as the "data" extra and is shown, and
 * the amount being typed is echoed in a second label. Each time the screen comes to the front it
 * asks the server whether an Alipay account is bound and keeps the answer in isBidnd. The OK
 * button needs a positive balance. It then either offers to open AlipayActivity or validates the
 * typed amount and requests the withdrawal. On success it notifies watchers under
 * WITHDRAW_DEP0STIT, opens PaySuccessOrFailAc and finishes.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.interfaces.OkOrCancleCallBack;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */

public class WithdrawDepositAc extends BaseActvity {

    @BindView(R.id.et_money)
    EditText et_money;

    @BindView(R.id.iv_all_money)
    TextView tv_all_money;

    @BindView(R.id.tv_money)
    TextView tv_my_money;

    /**
     * Holds the last "status" from the bind check; 1 means bound. It stays 0 until the first reply
     * arrives, so an early tap shows the bind dialog.
     */
    int isBidnd;
    /**
     * The available balance taken from the intent; it is never updated after a withdrawal on this
     * screen.
     */
    double money = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);
        ButterKnife.bind(this);
        initTitle("提现");
        String  price = getIntent().getStringExtra("data");
        // The "data" extra must be a numeric string, or parseDouble throws and onCreate fails.
        money =  Double.parseDouble(price);
        tv_my_money.setText("当前可提金额:"+price+"元");

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Echoes the typed text with a unit suffix: "" shows "0元" and "12" shows "12元".
                // The text is not validated here.
                tv_all_money.setText(s.length() ==0?"0元":s.toString()+"元");
            }
        });
    }

    void getBindBank(){
        HttpUtil.getInstance().sendRequest(ApiManager.getApiService().isBindAliPay(token, getLoginUserId()), new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // gotoLogin gets the first look at the reply; only when it returns false is the
                // status parsed.
                if(!gotoLogin(reponse)){
                   try {
                       JSONObject object = new JSONObject(reponse);
                      isBidnd =  object.getInt("status");
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                }
            }
        });
    }

    @OnClick({R.id.btn_ok})
    public void onclikc(View v){
        switch (v.getId()){
            case R.id.btn_ok:
                // This checks the balance passed in, not the typed amount; the typed amount is
                // checked in getMoney.
                if(money>0){
                    if(isBidnd!=1){
                        //提示绑定支付宝
                        showBindBankDialog();
                    }else{
                        //取提现
                        getMoney();
                    }
                }else{
                    toast("当前金额太少，不能体现");
                }
                break;
        }

    }

    void showBindBankDialog(){
        DialogFactory.getIntance().showOkOrCancleDialog(this, "提示", "当前还未绑定支付宝，是否前往绑定！", new OkOrCancleCallBack() {
            @Override
            public void callOk() {
                gotoActivity(AlipayActivity.class);
            }

            @Override
            public void cancle() {

            }
        });
    }

    //从绑定支付宝页面返回，刷新绑定状态
    @Override
    protected void onRestart() {
        super.onRestart();
        getBindBank();
    }

    void getMoney() {
        final String price = et_money.getText().toString();
        // Rejects empty input and anything StringUtil.isNum does not accept, before any parsing.
        if (TextUtils.isEmpty(price) || !StringUtil.isNum(price)) {
            toast("请输入要提现的金额");
            return;
        }

        // The typed amount is parsed as an int and compared with the double balance. With a
        // balance of 50.5, "60" is rejected and "50" goes through.
        if(StringUtil.isNum(price)&&Integer.parseInt(price)>money){
            toast("提现金额大于当前金额,无法提现");
            return;
        }
        HttpUtil.getInstance().getMoney(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // Observers registered under WITHDRAW_DEP0STIT receive the withdrawn amount as
                    // an int.
                    WatchedImp.getInstance().notifyWatchers(IssueKey.WITHDRAW_DEP0STIT, Integer.parseInt(price));
                    // Uses the server's msg when StringUtil.getDefalutMsg accepts it, and "提现成功"
                    // otherwise.
                    toast(StringUtil.getDefalutMsg(MessagePase.paserObject(reponse).msg, "提现成功"));
                    Intent intent = new Intent();
                    // type "1" and isok "ok" tell PaySuccessOrFailAc what kind of result to show.
                    // finish() then removes this screen from the back stack.
                    intent.putExtra("type", "1");
                    intent.putExtra("isok", "ok");
                    gotoActivity(PaySuccessOrFailAc.class, intent);
                    finish();
                }
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                toast(msg);
                // The failure text is shown first, then passed to gotoLoginByMsg, which may send
                // the user to log in.
                gotoLoginByMsg(msg);
            }
        }, getLoginUserId(), price,"111");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBindBank();
    }
}
