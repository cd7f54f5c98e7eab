/*
 * Connects ForgetAc's phone, code and two password fields to views under a layout root and routes
 * four tappable views to the target's click method. The constructor assigns the fields and keeps
 * each clickable view in its own field. unbind nulls the target's fields, detaches every listener
 * and can be called only once.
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
 * Binds the fields of the forgot-password screen and sends the send-code, show-password and
 * confirm taps to click.
 */
public class ForgetAc_ViewBinding implements Unbinder {
  private ForgetAc target;

  private View viewTvForgetSendCode;
  private View viewCbLookPwd;
  private View viewCbLookPwd1;
  private View viewBtnOk;

  @UiThread
  public ForgetAc_ViewBinding(ForgetAc target) {
    // The decor view contains the whole window, so every id below is searched under it; a missing
    // id makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetAc_ViewBinding(final ForgetAc target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's type against EditText.
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_forget_tel, "field 'et_tel'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd1, "field 'et_pwd1'", EditText.class);
    // The send-code view is both a field (tv_code) and a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_forget_send_code, "field 'tv_code' and method 'click'");
    target.tv_code = Utils.castView(view, R.id.tv_forget_send_code, "field 'tv_code'", TextView.class);
    viewTvForgetSendCode = view;
    // Every listener forwards to the same click(View); the target must branch on the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two show-password views get listeners only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.cb_look_pwd, "method 'click'");
    viewCbLookPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_look_pwd1, "method 'click'");
    viewCbLookPwd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button is a click source only.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    viewBtnOk = view;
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
    ForgetAc target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that were set in the constructor are cleared; the click-only views never reached
    // the target.
    target.et_tel = null;
    target.et_code = null;
    target.et_pwd = null;
    target.et_pwd1 = null;
    target.tv_code = null;

    // Each kept view loses its listener and is then dropped from this binding.
    viewTvForgetSendCode.setOnClickListener(null);
    viewTvForgetSendCode = null;
    viewCbLookPwd.setOnClickListener(null);
    viewCbLookPwd = null;
    viewCbLookPwd1.setOnClickListener(null);
    viewCbLookPwd1 = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
