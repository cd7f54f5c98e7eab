/*
 * Application class that runs once per process before any activity. It keeps a static reference
 * for context access and initializes JPush, the Hyphenate chat client with its help-desk UI,
 * prompt utilities, MobSDK and screen-size based AutoLayout.
 */
package obdemex.com.maikefeng;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.mob.MobSDK;
import com.zhy.autolayout.config.AutoLayoutConifg;

import obdemex.com.jpush.JpushUtil;
import obdemex.com.maikefeng.util.PromptUtils;

public class MyApp extends Application {
    private static MyApp myApp;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext returns this instance; before onCreate runs, getAppContext
        // returns null.
        myApp = this;
        initJpush();
        initHuanXin();
        PromptUtils.init(this);
        MobSDK.init(getApplicationContext());
        AutoLayoutConifg.getInstance().useDeviceSize();
    }

    public static Context getAppContext() {
        return myApp;
    }

    void initJpush(){
        JpushUtil.init(getApplicationContext());
        // Logs the registration ID read right after init.
        String rid = JPushInterface.getRegistrationID(this);
        Log.e("devtag","---"+rid);
    }

    void initHuanXin(){
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");

        //初始化
        if(ChatClient.getInstance().init(this, options)){
            ChatClient.getInstance().setDebugMode(false);
            UIProvider.getInstance().init(this);
            Log.e("devtag","============环信初始化成功==============");
        }else{
            Log.e("devtag","============环信初始化失败==============");
        }
    }
    void loginHuanXin(){
    }
}
