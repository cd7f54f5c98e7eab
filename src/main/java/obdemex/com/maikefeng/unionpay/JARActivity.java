/*
 * A UnionBaseActivity subclass that starts the UnionPay plugin through UPPayAssistEx.startPay with
 * a transaction number and mode. It also fills a TextView with fixed Chinese setup steps for
 * bundling the SDK jars, data file and native libraries.
 */
package obdemex.com.maikefeng.unionpay;

import android.app.Activity;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;

public class JARActivity extends UnionBaseActivity {
    @Override
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Only activity, tn and mode come from the caller; the two other arguments are always
        // null.
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }

    @Override
    public void updateTextView(TextView tv) {
        String txt = "接入指南：\n" +
                "1:拷贝sdkPro目录下的UPPayAssistEx.jar到libs目录下\n" +
                "2:根据需要拷贝sdkPro/jar/data.bin至工程的assets目录下\n" +
                "3:根据需要拷贝sdkPro/jar/XXX/XXX.so到libs目录下\n" +
                "4:根据需要拷贝sdkPro/jar/UPPayPluginExPro.jar到工程的libs目录下\n" +
                "5:获取tn后通过UPPayAssistEx.startPay(...)方法调用控件";

        tv.setText(txt);
    }
}
