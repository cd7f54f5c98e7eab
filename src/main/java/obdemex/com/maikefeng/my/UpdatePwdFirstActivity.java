/*
 * Handles the first step of a password change, which checks a phone number and an SMS code.
 * getCheckCode asks the server to send a code and, on success, starts a one-second countdown on
 * the handler that locks the send button. commit verifies the code with the token and user id; on
 * code 200 it opens UpdatePwdSecondActivity with the phone for request code 1. If that screen
 * returns result code 2, this one finishes too.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdFirstActivity extends BaseActvity {
    @BindView(R.id.et_update_pwd_phone)
    public EditText et_update_pwd_phone;
    @BindView(R.id.et_update_pwd_yzm)
    public EditText et_update_pwd_yzm;
    @BindView(R.id.tv_update_pwd_get_check_code)
    public TextView tv_update_pwd_get_check_code;

    /**
     * Seconds left before the send button is unlocked again; it goes back to 60 when the countdown
     * ends.
     */
    private int mTime = 60;

    /**
     * Each message 1 either counts down and reposts itself after 1000 ms or, at 0, restores the
     * button. After "0S" is shown, one more tick re-enables it, so the button stays locked about
     * 61 seconds after a successful send.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mTime == 0) {
                        mTime = 60;
                        tv_update_pwd_get_check_code.setEnabled(true);
                        tv_update_pwd_get_check_code.setText("获取验证码");
                        tv_update_pwd_get_check_code.setTextColor(getResources().getColor(R.color.White));
                        tv_update_pwd_get_check_code.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    } else {
                        mTime--;
                        // The first tick shows "59S" because mTime is decremented before it is
                        // displayed.
                        tv_update_pwd_get_check_code.setText(mTime + "S");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_first);
        ButterKnife.bind(this);
        initTitle("修改密码");
    }

    @OnClick({R.id.tv_update_pwd_get_check_code, R.id.btn_updata_pwd_first_commit})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.tv_update_pwd_get_check_code:
                // A phone number that is empty after trimming gets a prompt, and no request is
                // sent.
                String phone = et_update_pwd_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else {
                    getCheckCode(phone);
                }

                break;
            case R.id.btn_updata_pwd_first_commit:
                // Both values are trimmed and must be non-empty; the phone is checked first, so
                // only one prompt shows at a time.
                String phone_1 = et_update_pwd_phone.getText().toString().trim();
                String yzm_1 = et_update_pwd_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(phone_1)) {
                    toast("请输入手机号");
                } else if (TextUtils.isEmpty(yzm_1)) {
                    toast("请输入验证码");
                } else {
                    commit(phone_1, yzm_1);
                }
                break;
        }
    }

    private void getCheckCode(String phone) {
        HttpUtil.getInstance().sendCode(phone, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // The button is disabled before the countdown starts, so a second tap cannot start
                // a second chain of delayed messages that would count down twice per second.
                tv_update_pwd_get_check_code.setEnabled(false);
                tv_update_pwd_get_check_code.setTextColor(getResources().getColor(R.color.app_view_font_balck));
                tv_update_pwd_get_check_code.setBackgroundResource(R.drawable.shape_bg_whit_stogr_gray_radio);
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                toast(msg);
            }
        });
    }

    private void commit(String phone, String yzm) {
        HttpUtil.getInstance().checkCheckCode(token, getLoginUserId(), phone, yzm, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // The full response body is logged under the "devlog" tag.
                Log.e("devlog", reponse);
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    // Success is read from the body's "code" field, not from the HTTP result. Any
                    // value other than 200 shows the body's "msg", and a malformed body is only
                    // printed.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Bundle bundle = new Bundle();
                        // The verified phone goes to the second step under the key "phone".
                        // Request code 1 must match the check in onActivityResult.
                        bundle.putString("phone", phone);
                        gotoActivity(UpdatePwdSecondActivity.class, bundle, 1);
                    } else {
                        String msg = jsonObject.getString("msg");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request 1 closes this screen; any other result leaves the user
        // here to try again.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }
}
