/*
 * Logs a user into the Hyphenate helpdesk ChatClient and opens ChatActivity on success. Any login
 * failure triggers a registration with the same credentials, and a successful registration retries
 * the login. That way a new user is registered and logged in through one call. Every public entry
 * point ends in loginHuanXin. loginOrRegist without credentials builds the username from the
 * stored user's phone number.
 */
package obdemex.com.maikefeng.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import melrifen.com.library.tool.FLogUtil;
import melrifen.com.library.tool.FToastUtil;

import obdemex.com.maikefeng.chat.ChatActivity;

public class HuanXinUtil {
    public static void loginAndGotoPage(final Activity context, String userNmae, String pwd) {
        loginHuanXin(context, userNmae, pwd);
    }

    public static void loginOrRegist(final Activity context) {
        String phone = SpUtil.getIntance(context).getUserInfo().getPhone();
        loginHuanXin(context, "Android_" + phone, "123456");
    }

    public static void loginOrRegist(final Activity context, String userNmae, String pwd) {
        loginHuanXin(context, userNmae, pwd);
    }

    public static void gotoChatPage(Activity context) {
        // Checks ChatClient's logged-in state rather than a login result, so it also opens chat
        // for an earlier session; otherwise it only shows a toast.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //启动会话界面
            Intent intent = new IntentBuilder(context).setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setTargetClass(ChatActivity.class)
                    .setTitleName("客服")
                    .build();
            context.startActivity(intent);
        } else {
            FToastUtil.show(context, "登录失败");
        }
    }

    /**
     * A registration failure is only logged, which ends the login-register chain.
     */
    static void regist(final Activity context, final String userNmae, final String pwd) {
        ChatClient.getInstance().register(userNmae, pwd, new Callback() {  //注册
            @Override
            public void onSuccess() {
                loginHuanXin(context, userNmae, pwd);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("HuanXinUtil", "注册失败==" + i + s);
            }

            @Override
            public void onProgress(int i, String s) {
                FLogUtil.e("onProgress");
            }
        });
    }

    static void loginHuanXin(final Activity context, final String userNmae, final String pwd) {
        // The toast shows on every login attempt, including the retry after registration.
        Toast.makeText(context, "正在跳转至客服，请稍后", Toast.LENGTH_SHORT).show();
        ChatClient.getInstance().login(userNmae, pwd, new Callback() {//登陆
            @Override
            public void onSuccess() {
                gotoChatPage(context);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("HuanXinUtil", "======onError======" + s);
                // Any login error, whatever its code, leads to a registration attempt with the
                // same name and password.
                regist(context, userNmae, pwd);
            }

            @Override
            public void onProgress(int i, String s) {
                FLogUtil.e("=====onProgress=======" + s);
            }
        });
    }
}
