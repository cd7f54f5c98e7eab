package obdemex.com.maikefeng.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;

/**
 * Alipay payment of a server-signed order string. PayTask blocks, so it runs on its own thread;
 * the result comes back on the main thread as IssueKey.PAY_REUSLT: "ok" when resultStatus is
 * "9000" (paid), "fail" otherwise.
 */
public class AliPayUtils {

    static final String TAG = "AliPayUtils";

    Activity activity;
    String orderId;

    public AliPayUtils(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public void payV2(final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResult(status);
                    }
                });
            }
        }).start();
    }

    void payResult(String status) {
        Log.d(TAG, "order " + orderId + " resultStatus " + status);
        boolean paid = "9000".equals(status);
        Toast.makeText(activity, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
        WatchedImp.getInstance().notifyWatchers(IssueKey.PAY_REUSLT, paid ? "ok" : "fail");
    }
}
