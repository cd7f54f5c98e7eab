/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. After a successful code request, a background
 * thread counts timeCount down once a second and posts message 18 to handler. The handler shows
 * the remaining seconds on the main thread and re-enables the send view at zero. updatePwd checks
 * the input locally before calling HttpUtil, and both requests show a progress dialog between
 * start and over.
 */
package obdemex.com.maikefeng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

public class ForgetAc extends BaseActvity {


    @BindView(R.id.et_forget_tel)
    EditText et_tel;
    @BindView(R.id.et_forget_code)
    EditText et_code;
    @BindView(R.id.et_forget_pwd)
    EditText et_pwd;
    @BindView(R.id.et_forget_pwd1)
    EditText et_pwd1;
    @BindView(R.id.tv_forget_send_code)
    TextView tv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        initTitle("找回密码");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Setting timeCount to 0 makes the countdown thread's loop condition false, so the thread
        // stops after its current sleep instead of continuing past the activity.
        timeCount = 0;
        super.onDestroy();
    }

    void initView() {
        // Starts disabled because the phone field is empty. afterTextChanged then ties both
        // enabled and selected state to whether any text is present.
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
                tv_code.setEnabled(editable.length() > 0);
                tv_code.setSelected(editable.length() > 0);
            }
        });
    }

    @OnClick({R.id.tv_forget_send_code, R.id.cb_look_pwd, R.id.cb_look_pwd1, R.id.btn_ok})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_send_code:
                sendCode();
                break;
            case R.id.cb_look_pwd:
                // The view's selected flag records the current mode. When it is selected, the
                // field goes back to a masked password; otherwise it becomes visible. The flag is
                // then flipped.
                et_pwd.setInputType(v.isSelected() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                v.setSelected(v.isSelected() ? false : true);
                break;

            case R.id.cb_look_pwd1:
                // Same toggle, applied to the confirmation field.
                et_pwd1.setInputType(v.isSelected() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                v.setSelected(v.isSelected() ? false : true);
                break;
            case R.id.btn_ok:
                updatePwd();
        }
    }

    /**
     * Checks run in order and stop at the first failure: valid mobile number, non-empty code, both
     * passwords filled, passwords equal, then at least 6 characters. For example, "abc12" typed
     * twice passes the equality check but fails the length check.
     */
    void updatePwd() {
        String tel = ViewUtil.getEdittextString(et_tel);
        String code = ViewUtil.getEdittextString(et_code);
        String pwd = ViewUtil.getEdittextString(et_pwd);
        String pwd1 = ViewUtil.getEdittextString(et_pwd1);
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        if (StringUtil.isNullMsg(pwd, pwd1)) {
            toast("密码不能为空");
            return;
        }
        if (!pwd.equals(pwd1)) {
            toast("两次密码不一样");
            return;
        }
        if (pwd.length() < 6) {
            toast("密码不能少于6位");
            return;
        }
        HttpUtil.getInstance().update(tel, pwd, code, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                ProgressDialogUtils.loadDialog(getActivity(), "正在更新密码...");
            }

            @Override
            public void requestOk(String reponse) {
                // Success requires that gotoLogin does not handle the response and that the parsed
                // BaseBean has code 200. Only then is its message shown and the screen closed.
                if (!gotoLogin(reponse)) {
                    BaseBean baseBean = MessagePase.paserObject(reponse);
                    if (baseBean != null && baseBean.code == 200) {
                        toast(baseBean.msg);
                        finish();
                    } else {
                        toast("密码修改失败!");
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();
            }
        });
    }

    /**
     * The empty check comes first, so an empty field gets its own message instead of the
     * invalid-number one.
     */
    void sendCode() {
        String tel = ViewUtil.getEdittextString(et_tel);
        if (TextUtils.isEmpty(tel)) {
            toast("请填写手机号");
            return;
        }
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
            return;
        }
        HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                ProgressDialogUtils.loadDialog(getActivity(), "正在获取验证码");
            }

            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // Resets the countdown to 60 seconds before starting the thread; the thread
                    // then decrements this field directly.
                    timeCount = 60;
                    checkCode();
                }
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();
            }
        });
    }

    /**
     * Seconds left before a new code can be requested. It is shared by the countdown thread, the
     * handler and onDestroy.
     */
    int timeCount = 60;

    void checkCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts message 18, decrements, then sleeps one second. The loop ends
                // when the field reaches 0, either by counting down or because onDestroy set it.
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

    /**
     * The handler is created on the main thread, so handleMessage runs there and can update
     * tv_code. While time remains, the view is disabled and shows text such as "(42s)". At zero or
     * below it is enabled again with its normal label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 18) {
                if (timeCount > 0) {
                    tv_code.setEnabled(false);
                    tv_code.setText("(" + timeCount + "s)");
                } else {
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    timeCount = 0;
                }
            }
        }
    };

}
