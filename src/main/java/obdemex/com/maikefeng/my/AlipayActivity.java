/*
 * Lets the signed-in user view, bind or change the Alipay account tied to their login. On creation
 * the form is filled from stored user data, and getAliPayInfo asks the server whether an account
 * is bound; if it is, updateUiSueecss locks the form and shows only the change button. Binding and
 * changing both check four fields first, then post uid, token, account, SMS code and phone through
 * the Rx API service, and reload the status on success. sendCode requests an SMS code, and
 * checkCode runs a background countdown that ticks the handler once a second to relabel the code
 * button.
 */
package obdemex.com.maikefeng.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AliPayBean;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlipayActivity extends BaseActvity {
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.alipay_code)
    EditText alipay_code;
    @BindView(R.id.get_auth_code)
    TextView tv_code;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.auth_code)
    EditText auth_code;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.btn_alipay)
    Button btnAlipay;
    @BindView(R.id.btn_update_alipay)
    Button btnUpdateAlipay;
    /**
     * Set to true after a bind succeeds.
     */
    private boolean isBind = false;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.bind(this);
        initTitleAndRightView("我的支付宝", "", R.color.app_view_font_red);
        initViews();
    }

    /**
     * The name field starts read-only. A non-empty stored "name" value is used first; otherwise
     * userName is used, or loginName when userName is empty. With no stored login the fields stay
     * blank, but the bind status is still requested.
     */
    void initViews() {
        LoginBean bean = SpUtil.getIntance(getContext()).getUserInfo();
        user_name.setFocusable(false);
        if (bean!=null){
            if (!SpUtil.getIntance(getContext()).get("name").equals("")){
                user_name.setText(SpUtil.getIntance(getContext()).get("name"));
            }else {
                user_name.setText(TextUtils.isEmpty(bean.getUserName()) ? bean.getLoginName() : bean.getUserName());
            }
            phone_num.setText(bean.getPhone());
        }
        getAliPayInfo();
    }

    @OnClick({R.id.get_auth_code, R.id.btn_alipay,R.id.btn_update_alipay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.get_auth_code:
                sendCode();
                break;
            case R.id.btn_alipay:

                bindAliPay();
                break;
            case R.id.btn_update_alipay:
                // One click both unlocks the form and submits it. While any of the four fields is
                // still empty, updateAliPay only shows the fill-in prompt, so the user fills in
                // the phone and code and clicks again to send.
                updateUi();
                updateAliPay();
                break;
        }
    }

    /**
     * Turns the locked view into an edit form: both text fields become editable, the phone and
     * code rows appear, the bind button is hidden and the change button turns black. alipay_code
     * requests focus last, so it ends up holding it.
     */
    private void updateUi() {
        user_name.setFocusable(true);
        user_name.setFocusableInTouchMode(true);
        user_name.requestFocus();

        alipay_code.setFocusable(true);
        alipay_code.setFocusableInTouchMode(true);
        alipay_code.requestFocus();

        llPhone.setVisibility(View.VISIBLE);
        llCode.setVisibility(View.VISIBLE);
        btnAlipay.setVisibility(View.GONE);
        btnUpdateAlipay.setBackgroundColor(getResources().getColor(R.color.Black));
    }


    /**
     * Shows a bound account read-only, using the server's name and Alipay values. It hides the
     * phone and code rows and the bind button, and restores the red change button; it is called
     * when the status query reports status 1.
     */
    private void updateUiSueecss(AliPayBean bean) {
        user_name.setText(bean.getData().getUserName());
        user_name.setFocusable(false);
        user_name.setFocusableInTouchMode(false);

        alipay_code.setText(bean.getData().getZhifubao());

        alipay_code.setFocusable(false);
        alipay_code.setFocusableInTouchMode(false);

        llPhone.setVisibility(View.GONE);
        llCode.setVisibility(View.GONE);
        btnAlipay.setVisibility(View.GONE);
        btnUpdateAlipay.setVisibility(View.VISIBLE);
        btnUpdateAlipay.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
    }

    /**
     * Asks the server for the bind status; status 1 switches to the locked bound view, and any
     * other status leaves the bind form as it is.
     */
    private void getAliPayInfo() {
        HttpUtil.getInstance().isBindAlipay(token, getLoginUserId(), new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();


            }

            @Override
            public void requestOk(String reponse) {
                // gotoLogin is checked first, and when it returns true the reply is not parsed.
                // For any other reply the server message is toasted, whether the account is bound
                // or not.
                if (!gotoLogin(reponse)) {
                    AliPayBean bean = MessagePase.json2object(reponse, AliPayBean.class);
                    AlipayActivity.this.toast(bean.getMsg());
                    if (bean.getStatus() == 1) {
                        //已绑定则变为修改界面
                        updateUiSueecss(bean);

                    }

                }
            }

            @Override
            public void requestFail(String msg) {
                // A failure message may redirect to login and is shown either way.
                AlipayActivity.this.gotoLoginByMsg(msg);
                AlipayActivity.this.toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();
            }
        });
    }

    private void updateAliPay(){
        if (TextUtils.isEmpty(user_name.getText().toString()) || TextUtils.isEmpty(alipay_code.getText().toString())
                || TextUtils.isEmpty(phone_num.getText().toString()) || TextUtils.isEmpty(auth_code.getText().toString())) {
            toast("请填写完整信息");

        } else {
            // The request carries uid, token, the alipay_code text under "alipayName", the code
            // under "yzm" and the phone; the name field is checked above but not sent.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", getLoginUserId());
            map.put("token", token);
            map.put("alipayName", alipay_code.getText().toString());
            map.put("yzm", auth_code.getText().toString());
            map.put("phone", phone_num.getText().toString());
            ApiManager.getApiService().updateAlipay(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog("正在修改中...");
                        }

                        @Override
                        public void onCompleted() {
                            stopLoadDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rx ends a stream with either onError or onCompleted, so each of them
                            // closes the loading dialog.
                            stopLoadDialog();
                            toast(e.toString());

                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // A code of 200 is enough on its own, without calling gotoLogin. Any
                            // other code goes to gotoLogin, and only when it returns false is the
                            // message shown and the status reloaded.
                            if (baseBean.code == 200 || !gotoLogin(baseBean)) {
                                toast(baseBean.msg);
                                getAliPayInfo();
                            }
                        }
                    });
        }

    }

    private void bindAliPay() {
        if (TextUtils.isEmpty(user_name.getText().toString()) || TextUtils.isEmpty(alipay_code.getText().toString())
                || TextUtils.isEmpty(phone_num.getText().toString()) || TextUtils.isEmpty(auth_code.getText().toString())) {
            toast("请填写完整信息");

        } else {

            Map<String, Object> map = new HashMap<>();
            map.put("uid", getLoginUserId());
            map.put("token", token);
            map.put("alipayName", alipay_code.getText().toString());
            map.put("yzm", auth_code.getText().toString());
            map.put("phone", phone_num.getText().toString());
            ApiManager.getApiService().bindAlipay(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog("正在绑定中...");
                        }

                        @Override
                        public void onCompleted() {
                            stopLoadDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoadDialog();
                            toast(e.toString());

                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Any code other than 200 counts as an error; gotoLogin may redirect,
                            // and otherwise the server message is shown.
                            if (!(baseBean.code == 200)) {
                                if (!gotoLogin(baseBean)) {
                                    toast(baseBean.getMsg());
                                }
                            } else {
                                toast("绑定成功");
                                btnAlipay.setText("修改");
                                isBind = true;
                                // Reloading locks the form with the bound account and shows the
                                // change button, as for an account bound before.
                                getAliPayInfo();
                            }
                        }
                    });
        }

    }

    /**
     * 发送验证码
     */
    void sendCode() {
        // The phone must pass StringUtil.isMobile before any request is made; otherwise only a
        // prompt is shown.
        String tel = ViewUtil.getEdittextString(phone_num);
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
            return;
        }
        HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // The code button is greyed when the request starts. It is not disabled until the
                // first countdown tick, and only the handler's final tick restores its red colour.
                tv_code.setBackgroundColor(Color.parseColor("#e1dcd9"));
                ProgressDialogUtils.loadDialog(getActivity(), "正在获取验证码");

            }

            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // Each successful send resets the count to 60 and starts a new countdown
                    // thread.
                    timeCount = 60;
                    checkCode();
                }

            }

            @Override
            public void requestFail(String msg) {
                AlipayActivity.this.gotoLoginByMsg(msg);
                AlipayActivity.this.toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();

            }
        });

    }

    /**
     * Seconds left on the code countdown. The countdown thread writes it and the handler reads it
     * on the main thread.
     */
    int timeCount = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 18 is the tick code posted by checkCode. With a count of 42, for example, the button
            // is disabled and reads "(42s)"; at 0 it is re-enabled, relabelled and recoloured.
            if (msg.what == 18) {
                if (timeCount > 0) {
                    tv_code.setEnabled(false);
                    tv_code.setText("(" + timeCount + "s)");
                } else {
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    tv_code.setBackgroundColor(Color.parseColor("#A63632"));
                    timeCount = 0;
                }
            }
        }
    };

    /**
     * Starts a plain thread that posts one tick per second until timeCount reaches 0.
     */
    void checkCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeCount > 0) {
                    try {
                        handler.sendEmptyMessage(18);
                        // The value is decremented after the message is posted, so the handler may
                        // see either the old or the new count; the tick after the loop draws 0.
                        timeCount--;
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace. The count was already decremented,
                        // so the loop keeps counting down.
                        e.printStackTrace();
                    }

                }
                // A last tick, sent once the count is 0 (roughly 60 seconds after the send
                // succeeded), lets the handler restore the button on the UI thread.
                handler.sendEmptyMessage(18);
            }
        }).start();
    }
}
