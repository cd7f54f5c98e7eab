/*
 * Shows the dialog_load layout in the dialog_no_trance style, with one text view whose message
 * callers can change after creation.
 */
package obdemex.com.maikefeng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import obdemex.com.maikefeng.R;

/**
 * Loading dialog: a spinner and a message.
 */
public class LoadDialog extends Dialog {

    TextView tv_msg;

    public LoadDialog(Context context) {
        super(context, R.style.dialog_no_trance);
        setContentView(R.layout.dialog_load);
        tv_msg = (TextView) findViewById(R.id.text_view);
    }

    public void setLoadingmsg(String msg) {
        tv_msg.setText(msg);
    }
}
