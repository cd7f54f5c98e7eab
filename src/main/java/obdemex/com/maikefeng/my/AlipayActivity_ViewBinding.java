/*
 * Connects AlipayActivity's form fields to the views in its layout and routes taps on the code,
 * bind and update controls to the activity's click method. The constructor must run after the
 * layout is inflated, because each lookup throws if its id is missing. unbind undoes both steps
 * and may be called only once per binding.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the Alipay account form and sends the send-code, bind and update taps to click.
 */
public class AlipayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AlipayActivity target;

  /**
   * These are kept apart from the target's fields, so unbind can still detach the listeners after
   * those fields are cleared.
   */
  private View viewGetAuthCode;
  private View viewBtnAlipay;
  private View viewBtnUpdateAlipay;

  @UiThread
  public AlipayActivity_ViewBinding(AlipayActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayActivity_ViewBinding(final AlipayActivity target, View source) {
    this.target = target;

    View view;
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.alipay_code = Utils.findRequiredViewAsType(source, R.id.alipay_code, "field 'alipay_code'", EditText.class);
    // A single lookup serves both the tv_code field and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'tv_code' and method 'click'");
    target.tv_code = Utils.castView(view, R.id.get_auth_code, "field 'tv_code'", TextView.class);
    viewGetAuthCode = view;
    // DebouncingOnClickListener drops further taps until a reset posted by the first tap has run,
    // then forwards to click with the tapped view. click must tell the three controls apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    target.auth_code = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'auth_code'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'click'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", Button.class);
    viewBtnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_alipay, "field 'btnUpdateAlipay' and method 'click'");
    target.btnUpdateAlipay = Utils.castView(view, R.id.btn_update_alipay, "field 'btnUpdateAlipay'", Button.class);
    viewBtnUpdateAlipay = view;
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
    AlipayActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.alipay_code = null;
    target.tv_code = null;
    target.phone_num = null;
    target.auth_code = null;
    target.llPhone = null;
    target.llCode = null;
    target.btnAlipay = null;
    target.btnUpdateAlipay = null;

    // Removing the listener drops the anonymous class that captures target, so the views no longer
    // reference the activity.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewBtnAlipay.setOnClickListener(null);
    viewBtnAlipay = null;
    viewBtnUpdateAlipay.setOnClickListener(null);
    viewBtnUpdateAlipay = null;
  }
}
