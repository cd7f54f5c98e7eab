/*
 * Two-button confirmation dialog built on BaseDialog from the dialog_del layout. Each button hands
 * the dialog and which side was pressed to the caller's callback. The dialog does not dismiss
 * itself.
 */
package obdemex.com.maikefeng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseDialog;

public class DelDialog extends BaseDialog {
    DelOnClickCallBack back;
    DelDialog dialog;
    public DelDialog(Context context,DelOnClickCallBack back) {
        super(context, R.style.dialog_no_trance);
        this.back=back;

    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_del;
    }

    @Override
    protected int initView() {
        // Kept so the anonymous listeners below can pass this dialog to the callback.
        dialog=this;
        findViewById(R.id.tv_del_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button reports true and the right button reports false. With a null
                // callback, a click does nothing.
                if(back!=null)back.clickBack(dialog,true);
            }
        });
        findViewById(R.id.tv_del_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(back!=null) back.clickBack(dialog,false);
            }
        });
        return 0;
    }

    public interface DelOnClickCallBack{
        void clickBack(Dialog del,boolean isLeft);
    }

}
