package obdemex.com.maikefeng.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog that shows the layout of getViewId() and then lets the subclass find its views in
 * initView().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        initView();
    }

    protected abstract int getViewId();

    protected abstract int initView();
}
