/*
 * Shows a single global loading dialog that starts non-cancelable and becomes cancelable 5 seconds
 * later. The delay runs through a static Handler message with what == 1. loadDialog first closes
 * the previous dialog, then restarts that timer. stopDialog dismisses the dialog and cancels the
 * pending message.
 */
package obdemex.com.maikefeng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

public class ProgressDialogUtils {

    static LoadDialog dialog;

    // 显示5秒后允许取消加载框
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled. It unlocks cancel only if the current dialog is
            // still showing.
            if (1 == msg.what) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setCancelable(true);
                }
            }
        }
    };

    public static void loadDialog(Activity context) {
        loadDialog(context, "正在加载中..");
    }

    public static Dialog loadDialog(Activity context, String msg) {
        stopDialog();
        dialog = new LoadDialog(context);
        // Clears any earlier pending unlock, so the 5-second count starts fresh for this dialog.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
        // Skips showing once the activity is finishing. The dialog is still returned and the timer
        // stays queued.
        if (!context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            dialog.setLoadingmsg(msg);
            dialog.setCancelable(false);
        }
        return dialog;
    }

    public static void stopDialog() {
        if (dialog != null) {
            dialog.dismiss();
            handler.removeMessages(1);
        }
    }

}
