/*
 * Base for dialog fragments that appear as a full-width panel anchored to the bottom of the
 * screen, with a transparent window and a slide animation. Subclasses supply their root view
 * through initView and can finish setup in initMyView after ButterKnife has bound their fields.
 */
package obdemex.com.maikefeng.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import obdemex.com.maikefeng.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.df_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        View view = initView();
        // Binding comes before initMyView so subclasses can use their injected views there;
        // initView must return a non-null root.
        ButterKnife.bind(this, view);
        initMyView();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getAttributes().windowAnimations = R.style.AnimBottom;
        // A transparent window background lets the content view's own shape and margins show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Full width, wrapped height and bottom gravity give the panel its bottom-sheet layout;
        // setAttributes then applies these changes to the window.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        return dialog;
    }

    protected abstract View initView();

    protected void initMyView() {

    }

}
