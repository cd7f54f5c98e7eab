/*
 * Connects BindPhoneAc's fields to views found under a layout root and sends taps on two of those
 * views to target.click. The constructor fills the target's fields and keeps the clickable views.
 * unbind clears those fields and listeners and may run only once.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the phone, code and password fields of BindPhoneAc and sends taps on the send-code
 * and bind buttons to click.
 */
public class BindPhoneAc_ViewBinding implements Unbinder {
  private BindPhoneAc target;

  private View viewTvRightSendCode;
  private View viewBtnRigist;

  @UiThread
  public BindPhoneAc_ViewBinding(BindPhoneAc target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAc_ViewBinding(final BindPhoneAc target, View source) {
    this.target = target;

    View view;
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_rigist_tel, "field 'et_tel'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_rigist_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_rigist_pwd, "field 'et_pwd'", EditText.class);
    // The send-code view is both a field and a click source, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right_send_code, "field 'tv_code' and method 'click'");
    target.tv_code = Utils.castView(view, R.id.tv_right_send_code, "field 'tv_code'", TextView.class);
    viewTvRightSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share click(View), which has to tell them apart by the tapped view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rigist, "method 'click'");
    // The bind button has no field on the target, so only this binding keeps it, for unbind.
    viewBtnRigist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAc target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.et_code = null;
    target.et_pwd = null;
    target.tv_code = null;

    // Removing the listeners stops the views from holding a listener that refers to the target
    // after unbinding.
    viewTvRightSendCode.setOnClickListener(null);
    viewTvRightSendCode = null;
    viewBtnRigist.setOnClickListener(null);
    viewBtnRigist = null;
  }
}
