package obdemex.com.maikefeng.unionpay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Base of the UnionPay screen: shows the subclass's text; the subclass starts the UnionPay
 * plugin for a transaction number (tn).
 */
public abstract class UnionBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        updateTextView(tv);
        setContentView(tv);
    }

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView tv);
}
