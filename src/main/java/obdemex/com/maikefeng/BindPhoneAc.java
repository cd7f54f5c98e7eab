/*
 * Binds a phone number to the logged-in account: the user enters a phone number, requests a
 * verification code, then enters the code and a password and submits. sendCode asks the server for
 * a code and keeps the value it returns in code. It then starts a 60-second countdown thread. That
 * thread posts messages to handler, which updates the send-code button. bingPhone checks the
 * inputs locally before calling the bind request; on success it updates the cached user info and
 * opens the main screen. timeCount is shared by the countdown thread and the UI, and onDestroy
 * zeroes it so the countdown loop ends.
 */
package obdemex.com.maikefeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

public class BindPhoneAc extends BaseActvity {

    @BindView(R.id.et_rigist_tel)
    EditText et_tel;
    @BindView(R.id.et_rigist_code)
    EditText et_code;
    @BindView(R.id.et_rigist_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_right_send_code)
    TextView tv_code;
    /**
     * Verification code read from the sendCode response under key "yzm"; it stays null until a
     * send succeeds, and while null bingPhone only checks that a code was typed.
     */
    String code;

    /**
     * Seconds left in the resend countdown; the background loop in checkCode decrements it and
     * stops when it reaches 0.
     */
    int timeCount = 60;

    /**
     * Created with the no-argument constructor during activity construction, so messages are
     * handled on the main thread, where touching tv_code is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18:
                    // While seconds remain, the button is disabled and shows the count; a message
                    // handled after the counter hit 0 restores the button's label and enables it.
                    if (timeCount > 0) {
                        tv_code.setEnabled(false);
                        tv_code.setText("(" + timeCount + "s)");
                    } else {
                        tv_code.setEnabled(true);
                        tv_code.setText("获取验证码");
                        timeCount = 0;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initTitle("绑定手机号");
        initView();
    }

    void initView() {
        // The send-code button starts disabled and is only enabled once the phone field has text.
        tv_code.setEnabled(false);
        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button; whether the number is a valid mobile
                // number is checked only when it is clicked.
                tv_code.setEnabled(editable.length() > 0);
                tv_code.setSelected(editable.length() > 0);
            }
        });

    }

    @OnClick({R.id.tv_right_send_code,R.id.btn_rigist})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_right_send_code:
                sendCode();
                break;

            case R.id.btn_rigist:
                bingPhone();
                break;
        }
    }

    /**
     * The title bar's back action returns to the login screen and closes this screen.
     */
    @Override
    public void titleLeftViewClick() {
        gotoActivity(LoginAc.class);
        finish();
    }

    void bingPhone(){
        final String tel = ViewUtil.getEdittextString(et_tel);
        String inputCode = ViewUtil.getEdittextString(et_code);
        String pwd = ViewUtil.getEdittextString(et_pwd);
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
        } else if (TextUtils.isEmpty(inputCode) || ((!TextUtils.isEmpty(code)) && (!code.equals(inputCode)))) {
            toast("验证码不正确");
        } else if (StringUtil.isNullMsg(pwd)) {
            toast("密码不能为空");
        } else if (pwd.length() < 6) {
            toast("密码不能少于6位");
        } else {
            HttpUtil.getInstance().bindPhone(new MyHttpRequstListern() {
                @Override
                public void start() {
                    super.start();
                    showLoadingDialog();
                }

                @Override
                public void requestOk(String reponse) {
                    // The cached user is only updated and the app moved on when gotoLogin returns
                    // false for the response.
                    if (!gotoLogin(reponse)){
                        Log.e("GGGG","====1111"+reponse);
                        // Updates the cached LoginBean: saves its token, sets the phone and the
                        // isphone flag to 1, then writes it back as JSON.
                        LoginBean loginBean = SpUtil.getIntance(getActivity()).getUserInfo();
                        if (loginBean!=null){
                            SpUtil.getIntance(getContext()).saveToken(loginBean.getToken());
                            loginBean.setPhone(tel);
                            loginBean.setIsphone(1);
                        }
                        String data = GsonUtil.object2String(loginBean);
                        SpUtil.getIntance(getActivity()).saveUserInfo(data);

                        gotoActivity(MainActivity.class);
                        finish();
                    }

                }

                @Override
                public void requestFail(String msg) {
                    toast(msg);
                    gotoLoginByMsg(msg);
                }

                @Override
                public void over() {
                    super.over();
                    stopLoadDialog();
                }
            },getLoginUserId(),tel,pwd,inputCode);
        }
    }

    void sendCode() {
        final String tel = ViewUtil.getEdittextString(et_tel);
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
        } else {
            HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {
                @Override
                public void start() {
                    super.start();
                    ProgressDialogUtils.loadDialog(getActivity(), "正在获取验证码");
                }

                @Override
                public void requestOk(String reponse) {
                    // Resetting to 60 before starting the thread makes each successful send run a
                    // full countdown.
                    timeCount = 60;
                    checkCode();
                    code = (String) GsonUtil.getKeyMap(reponse, "yzm");
                }

                @Override
                public void requestFail(String msg) {
                    toast(msg);
                    gotoLoginByMsg(msg);
                }

                @Override
                public void over() {
                    super.over();
                    ProgressDialogUtils.stopDialog();
                }
            });
        }
    }

    /**
     * Each pass of the loop posts message 18, decrements timeCount and sleeps one second, so
     * starting from 60 the button is re-enabled after about a minute.
     */
    void checkCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeCount > 0) {
                    try {
                        handler.sendEmptyMessage(18);
                        timeCount--;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Zeroing the counter makes the countdown loop exit at its next check instead of posting
        // to a finished screen.
        timeCount = 0;
        super.onDestroy();
    }
}
