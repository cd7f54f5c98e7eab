/*
 * Runs the settings screen: it shows a version label and the image cache size, and handles about,
 * cache clearing, contacting support by chat, password change and logout. Cache clearing runs the
 * disk work on a worker thread and posts messages 1 and 2 to the handler, which opens and closes
 * the loading dialog on the main thread. Logout asks for confirmation, then clears push, chat and
 * stored user state before opening the login screen.
 */
package obdemex.com.maikefeng.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

import melrifen.com.library.tool.FileUtil;

import java.io.File;

import obdemex.com.jpush.JpushUtil;
import obdemex.com.maikefeng.LoginAc;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.imageload.GlideConfig;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.util.ActUtil;
import obdemex.com.maikefeng.util.HuanXinUtil;
import obdemex.com.maikefeng.util.SpUtil;

public class SetAc extends BaseActvity {

    @BindView(R.id.tv_cach_size)
    TextView tv_size;

    @BindView(R.id.tv_app_code)
    TextView tv_app_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initTitle("设置");
        initView();
    }

    void initView() {
        tv_app_code.setText("当前版本:V1.1.2");
        // Converts the KB size to an "M" label. The whole part is size/1024, and the decimal is
        // the tenths of a megabyte left in the KB remainder: 2560 KB gives ".5", so the label
        // reads "2.5M"; 1100 KB gives remainder 76, so it reads "1.0M". A size of 0 or less
        // leaves the layout's text.
        double size = FileUtil.getFileSizeKb(new File(GlideConfig.sdkCashPath));
        if (size > 0) {
            String decimal = "." + (int) (size % 1024 * 10 / 1024);
            // decimal is the dot plus one digit, so the cut below leaves it as it is.
            if (decimal.length() > 2) {
                decimal = decimal.substring(0, 2);
            }
            tv_size.setText((int) (size / 1024) + decimal + "M");
        }
    }

    @OnClick({R.id.tv_about_me, R.id.rl_clear_cash, R.id.tv_relation, R.id.tv_update_pwd,R.id.btn_exit_app,R.id.rl_app_update})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_about_me:
                //关于我们
                Intent intent = new Intent();
                // WebviewAc receives "type" = "about" in its intent.
                intent.putExtra("type", "about");
                gotoActivity(WebviewAc.class, intent);
                break;
            case R.id.rl_clear_cash:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog and toast must run on the main thread, so this worker thread
                        // only sends message 1 before the clear and message 2 after it.
                        handler.sendEmptyMessage(1);
                        ImageLoadUtil.getIntance().clearCash(SetAc.this);
                        handler.sendEmptyMessage(2);
                    }
                }).start();
                // The memory cache is cleared here on the main thread, while the worker thread
                // clears the disk cache.
                Glide.get(this).clearMemory();
                break;
            case R.id.rl_app_update:
                toast("已经是最新版本了");
                break;
            case R.id.tv_relation:
                //联系我们
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    HuanXinUtil.gotoChatPage(getActivity());
                } else {
                    HuanXinUtil.loginOrRegist(getActivity());
                }
                break;
            case R.id.tv_update_pwd:
                gotoActivity(UpdatePwdFirstActivity.class);
                break;
            case R.id.btn_exit_app:
                showExitDialog();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it handles messages there. Message 1
     * opens the loading dialog, and message 2 closes it and shows the done toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showLoadingDialog("正在清理缓存中...");
            } else if (msg.what == 2) {
                stopLoadDialog();
                toast("缓存清理完毕");
            }
        }
    };

    void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("是否退出?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The steps run in this order: delete the push alias for the current user id,
                // delete a chat conversation, close all activities, clear stored user info, then
                // open login and finish this screen.
                JpushUtil.deleteAlias(getApplicationContext(), getLoginUserId());
                EMClient.getInstance().chatManager().deleteConversation("19900000000", true);
                ActUtil.getInstance().killAllActivity();
                SpUtil.getIntance(getContext()).clearUserInfo();
                gotoActivity(LoginAc.class);
                finish();
            }
        }).setNegativeButton("取消", null).show();
    }
}
