package obdemex.com.maikefeng.util;

import android.app.Activity;
import android.content.Context;

import obdemex.com.maikefeng.dialog.LoadDialog;

/**
 * One progress dialog for the whole app: showing a new one closes the previous one.
 */
public class PromptUtils {

    // The application context; the dialog itself needs the activity given to showProgressDialog.
    private static Context appContext;
    private static LoadDialog progressDialog;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showProgressDialog(Activity activity, String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        progressDialog = new LoadDialog(activity);
        progressDialog.setLoadingmsg(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
