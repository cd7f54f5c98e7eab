/*
 * Runs the top-up screen, where the user picks or types an amount and chooses WeChat or Alipay as
 * the payment channel. pay() sends the token, user id and amount to get an order id. getPatOrder()
 * then fetches the payment parameters for that order, and showPayPop() passes them to the channel
 * chosen in isWeiChat. One loading dialog stays open across both requests: it opens in the first
 * request's start() and closes either when that request fails or in the second request's over().
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.alipay.AliPayUtils;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.PayInfoBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.wxpay.PayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAc extends BaseActvity {
    @BindView(R.id.et_money)
    EditText et_pay;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_ten)
    TextView tv_ten;
    @BindView(R.id.rl_weichat)
    LinearLayout rl_weichat;
    @BindView(R.id.rl_zhifubao)
    LinearLayout rl_zhifubao;

    /**
     * Shows the amount to pay, copied from et_pay by the watcher in initView().
     */
    @BindView(R.id.tv_pay_money)
    TextView tv_pay;

    /**
     * True means WeChat and is the default. Only check(boolean) changes it, and it is read when
     * the payment info arrives, not when the pay button is tapped.
     */
    boolean isWeiChat = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initTitle("充值");
        initView();
    }

    void initView() {
        // This is set before the watcher is attached, so this first value does not pass through
        // afterTextChanged; only later changes to et_pay reach tv_pay.
        et_pay.setText("100");
        et_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input shows "0.00". Otherwise the raw text is copied unformatted, so
                // typing "200" shows "200", not "200.00".
                tv_pay.setText(editable.length() <= 0 ? "0.00" : editable);
            }
        });
    }

    /**
     * Each preset tile first resets all four tile colours through check() and then marks itself
     * red, so only one preset looks selected at a time.
     */
    @OnClick({R.id.btn_pay, R.id.tv_one, R.id.tv_two, R.id.tv_five, R.id.tv_ten, R.id.rl_weichat, R.id.rl_zhifubao})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                pay();
                break;
            case R.id.tv_one:
                check();
                et_pay.setText("100");
                tv_one.setTextColor(getResources().getColor(R.color.app_view_font_red));
                break;
            case R.id.tv_two:
                check();
                et_pay.setText("200");
                tv_two.setTextColor(getResources().getColor(R.color.app_view_font_red));
                break;
            case R.id.tv_five:
                check();
                et_pay.setText("500");
                tv_five.setTextColor(getResources().getColor(R.color.app_view_font_red));
                break;
            case R.id.tv_ten:
                check();
                et_pay.setText("1000");
                tv_ten.setTextColor(getResources().getColor(R.color.app_view_font_red));
                break;
            // The two channel rows only switch isWeiChat and its indicator; they start no payment.
            case R.id.rl_weichat:
                check(true);
                break;
            case R.id.rl_zhifubao:
                check(false);
                break;
        }
    }

    void pay() {
        //充值 获取订单
        String price = et_pay.getText().toString();
        // The amount must be non-empty and pass StringUtil.isNum; otherwise no request is sent and
        // a prompt to enter an amount is shown.
        if (!TextUtils.isEmpty(price) && StringUtil.isNum(price)) {
            HttpUtil.getInstance().payGetOrderId(token, new MyHttpRequstListern() {
                @Override
                public void start() {
                    super.start();
                    // This dialog is not closed on success here; it stays open until getPatOrder's
                    // over() runs.
                    showLoadingDialog("正在支付中...");
                }

                @Override
                public void requestOk(String reponse) {
                    // The body is parsed only when gotoLogin returns false.
                    if (!gotoLogin(reponse)) {
                        try {
                            JSONObject object = new JSONObject(reponse);
                            // If "id" is missing or not an integer, getPatOrder is not called:
                            // the catch closes the dialog and says the payment failed.
                            int id = object.getInt("id");
                            // The int id is turned into a string for the next request, e.g. 42
                            // becomes "42".
                            getPatOrder("" + id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoadDialog();
                            toast("支付失败");
                        }
                    }
                }

                @Override
                public void requestFail(String msg) {
                    super.requestFail(msg);
                    stopLoadDialog();
                    gotoLoginByMsg(msg);
                }
            }, getLoginUserId(), price);

        } else {
            toast("请输入要充值的金额");
        }
    }

    /**
     * This second request, keyed by the order id, returns one body with both WeChat and Alipay
     * parameters, parsed into a PayInfoBean.
     */
    void getPatOrder(String id) {
        HttpUtil.getInstance().payWeiZhiFubao(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    PayInfoBean payInfoBean = MessagePase.paserObject(reponse, PayInfoBean.class);
                    showPayPop(payInfoBean);
                }
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        }, id);
    }

    /**
     * The channel is picked from isWeiChat as it stands when this response arrives.
     */
    private void showPayPop(PayInfoBean payInfo) {
        if (isWeiChat) {
            wechatPay(payInfo);
        } else {
            alipay(payInfo.Alipay);
        }
    }

    /**
     * Copies the seven WeChat fields into a map under the key names passed to
     * PayUtil.serverSignPay. The "package" key reads from _package because package is a Java
     * keyword and cannot be a field name.
     */
    private void wechatPay(PayInfoBean payInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", payInfo.WeChat.appid);
        map.put("partnerid", payInfo.WeChat.partnerid);
        map.put("prepayid", payInfo.WeChat.prepayid);
        map.put("noncestr", payInfo.WeChat.noncestr);
        map.put("timestamp", payInfo.WeChat.timestamp);
        map.put("package", payInfo.WeChat._package);
        map.put("sign", payInfo.WeChat.sign);
        new PayUtil(this).serverSignPay(map);
    }

    private void alipay(String payinfo) {
        new AliPayUtils(this, "").payV2(payinfo);
    }

    void check() {
        tv_one.setTextColor(getResources().getColor(R.color.app_view_font_balck));
        tv_two.setTextColor(getResources().getColor(R.color.app_view_font_balck));
        tv_five.setTextColor(getResources().getColor(R.color.app_view_font_balck));
        tv_ten.setTextColor(getResources().getColor(R.color.app_view_font_balck));
    }

    /**
     * Stores the choice and swaps the indicators: the chosen row gets the light red circle and the
     * other gets gray. Each row's child at index 1 must be an ImageView, or the cast throws.
     */
    void check(boolean iswechat) {
        isWeiChat = iswechat;
        ((ImageView) rl_zhifubao.getChildAt(1)).setImageResource(iswechat ? R.drawable.shape_cicle_gray : R.drawable.shape_cicle_light_red);
        ((ImageView) rl_weichat.getChildAt(1)).setImageResource(iswechat ? R.drawable.shape_cicle_light_red : R.drawable.shape_cicle_gray);
    }
}
