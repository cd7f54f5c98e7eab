/*
 * Registration screen where the user enters a phone number, SMS code and password, agrees to the
 * terms and registers. The send-code button is enabled only while the phone field has text. A
 * successful code request starts a background thread that counts timeCount down once a second and
 * posts message 18 to a main-thread handler, which redraws the button. The thread and the handler
 * share timeCount, and onDestroy zeroes it to end the loop. On successful registration the login
 * name, password, token and user info are stored, and the app moves on to RecommendStarAc.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

/**
 * 注册
 */

public class RegisterAc extends BaseActvity {

    @BindView(R.id.et_rigist_tel)
    EditText et_tel;
    @BindView(R.id.et_rigist_code)
    EditText et_code;
    @BindView(R.id.tv_right_send_code)
    TextView tv_code;
    @BindView(R.id.et_rigist_pwd)
    EditText et_pwd;
    @BindView(R.id.cb_rigist_servie)
    CheckBox cb;

    /**
     * Seconds left in the resend countdown; reset to 60 on each successful code request, and any
     * value of 0 or less ends the counting loop.
     */
    int timeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitle("注册");
        initView();
    }


    void initView(){
        // Starts disabled because the phone field is empty; the watcher below then keeps enabled
        // and selected in step with whether any text is present.
        tv_code.setEnabled(false);
        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_code.setEnabled(editable.length()>0);
                tv_code.setSelected(editable.length()>0);
            }
        });
    }

    @OnClick({R.id.tv_right_send_code,R.id.btn_rigist,R.id.tv_look_service})
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_right_send_code:
                sendCode();
                break;
            case R.id.btn_rigist:
                rigist();
                break;
            case R.id.tv_look_service:
                Intent intent = new Intent();
                intent.putExtra("type","service");
                gotoActivity(WebviewAc.class,intent);
                break;
        }
    }

    /**
     * 注册
     */
    void rigist(){
        // Declared final because the success callback saves it together with the password.
        final String tel = ViewUtil.getEdittextString(et_tel);
        String code = ViewUtil.getEdittextString(et_code);
        String pwd = ViewUtil.getEdittextString(et_pwd);
        // Checks run in order: terms, phone format, code, password, password length. The first one
        // that fails shows its toast and stops the request.
        if(!cb.isChecked()){
            toast("请先阅读并同意会员服务条款.");return;
        }
        if(!StringUtil.isMobile(tel)){
            toast("请填写正确的手机号");return;
        }
        if(StringUtil.isNullMsg(code)){
            toast("验证码不能为空");return;
        }
        if(StringUtil.isNullMsg(pwd)){
            toast("密码不能为空");return;
        }
        // For example, a five-character password such as "12345" is refused here, while "123456"
        // passes.
        if(pwd.length()<6){
            toast("密码不能少于6位");return;
        }
        HttpUtil.getInstance().regist(tel, code, pwd, new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                showLoadingDialog("正在注册中...");
            }

            @Override
            public void requestOk(String reponse) {

                //保存登录名和密码
                SpUtil.getIntance(getContext()).saveLoginNameAndPwd(tel,pwd);
                // The new account's session, so the stars picked next are followed by it
                SpUtil.getIntance(getContext()).saveToken(MessagePase.json2object(MessagePase.getData(reponse), LoginBean.class).getToken());
                // The raw data section of the response is stored as the user info, the same
                // section the token was just parsed from.
                SpUtil.getIntance(getContext()).saveUserInfo(MessagePase.getData(reponse));
                // Opened with no "type" extra, so after stars are added RecommendStarAc moves on
                // to MainActivity.
                gotoActivity(RecommendStarAc.class);
                finish();
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        });

    }

    /**
     * 获取验证码
     */
    void sendCode(){
        String tel = ViewUtil.getEdittextString(et_tel);
        if(!StringUtil.isMobile(tel)){
            toast("请填写正确的手机号");return;
        }
        HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                ProgressDialogUtils.loadDialog(getActivity(),"正在获取验证码");
            }

            @Override
            public void requestOk(String reponse) {
                // The count is reset before the thread starts, so each new code begins a full
                // 60-second wait.
                timeCount=60;
                checkCode();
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
     * 验证码倒计时
     */
    void checkCode(){
        // Each pass posts message 18, then decrements and sleeps one second. The loop ends once
        // timeCount reaches 0, whether it counts down to 0 or onDestroy sets it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeCount>0){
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

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler reads timeCount itself rather than a value carried in the message; a
            // message handled when the count is 0 or less re-enables the button and restores its
            // label.
            if(msg.what==18){
                if(timeCount>0){
                    tv_code.setEnabled(false);
                    tv_code.setText("("+timeCount+"s)");
                }else{
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    timeCount = 0;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Zeroing the shared count makes the counting thread leave its loop after its current
        // sleep.
        timeCount = 0;
        super.onDestroy();

    }
}
