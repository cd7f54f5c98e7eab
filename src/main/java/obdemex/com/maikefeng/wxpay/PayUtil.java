package obdemex.com.maikefeng.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;

/**
 * Hands a request the server has signed to WeChat for payment. When WeChat is missing or too
 * old, or refuses the request, it reports not paid at once through IssueKey.PAY_REUSLT.
 */
public class PayUtil {

    Activity activity;
    IWXAPI api;

    public PayUtil(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public void serverSignPay(Map<String, String> map) {
        PayReq req = new PayReq();
        req.appId = map.get("appid");
        req.partnerId = map.get("partnerid");
        req.prepayId = map.get("prepayid");
        req.nonceStr = map.get("noncestr");
        req.timeStamp = map.get("timestamp");
        req.packageValue = map.get("package");
        req.sign = map.get("sign");
        api.registerApp(req.appId);
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT || !api.sendReq(req)) {
            Toast.makeText(activity, "未安装微信或微信版本不支持支付", Toast.LENGTH_SHORT).show();
            // Posted, like a real result, so the caller finishes its click first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WatchedImp.getInstance().notifyWatchers(IssueKey.PAY_REUSLT, "fail");
                }
            });
        }
    }
}
