/*
 * Splash screen that waits three seconds and then routes the user. On the first launch it clears
 * the first-run flag and opens WelcomeAc. If no user id is stored, it opens LoginAc. For
 * third-party logins it goes to MainActivity when the stored user info has isphone 1, to
 * BindPhoneAc when it does not, and to LoginAc when there is no user info. For other logins,
 * missing user info or an id of 0 sends the user to LoginAc; otherwise it goes to MainActivity.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.util.SpUtil;

public class StartPageActivity extends BaseActvity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SpUtil.getIntance(StartPageActivity.this).isFirst()) {
                    // The flag is cleared before leaving, so WelcomeAc is shown on the first
                    // launch only.
                    SpUtil.getIntance(StartPageActivity.this).setNoFirst();
                    startActivity(new Intent(StartPageActivity.this, WelcomeAc.class));
                    finish();
                } else {


                    if(TextUtils.isEmpty(SpUtil.getIntance(getActivity()).getUserId())){
                        gotoActivity(LoginAc.class);
                    }else{
                        LoginBean userInfo = SpUtil.getIntance(getActivity()).getUserInfo();
                        //是否第三方登录
                        if (SpUtil.getIntance(getActivity()).isThirdLogin()) {
                            if(userInfo!=null){
                                //是否绑定手机号
                                if (userInfo.getIsphone()==1) {
                                    //登录成功 并且是绑定手机号
                                    gotoActivity(MainActivity.class);
                                } else {// 去绑定手机号
                                    gotoActivity(BindPhoneAc.class);
                                }
                            }else {
                                gotoActivity(LoginAc.class);
                            }
                        }else{
                           if(userInfo==null||userInfo.getId()==0){
                               gotoActivity(LoginAc.class);
                            }else {//不是第三方登录  直接去主页
                                gotoActivity(MainActivity.class);
                            }
                        }
                    }
                    // Every branch closes the splash, so back never returns to it.
                    finish();
                }
            }
            //间隔的时长，单位是毫秒
        }, 3000);
    }

}
