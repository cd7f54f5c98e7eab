/*
 * Binds BindBankCardAc's five EditText fields and tv_code to their views, and routes clicks on
 * get_auth_code to the activity's click method. unbind reverses this: it nulls the fields,
 * detaches the click listener and drops the target, and it throws if called twice.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class BindBankCardAc_ViewBinding implements Unbinder {
  private BindBankCardAc target;

  /**
   * Kept so unbind can detach the listener it set on this view.
   */
  private View getAuthCodeView;

  @UiThread
  public BindBankCardAc_ViewBinding(BindBankCardAc target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardAc_ViewBinding(final BindBankCardAc target, View source) {
    this.target = target;

    View view;
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", EditText.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    target.auth_code = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'auth_code'", EditText.class);
    // Looked up once because the same view serves both as the tv_code field and as the click
    // source; the message names both so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'tv_code' and method 'click'");
    target.tv_code = Utils.castView(view, R.id.get_auth_code, "field 'tv_code'", TextView.class);
    getAuthCodeView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted on the main thread,
    // so a fast double tap reaches click only once.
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
    BindBankCardAc target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.bank_name = null;
    target.bank_num = null;
    target.phone_num = null;
    target.auth_code = null;
    target.tv_code = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener's captured target.
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
  }
}
