/*
 * Wires UpdatePwdFirstActivity's views by id when the activity is bound, and undoes it in unbind.
 * The constructor looks up each view and stores the two input fields and the code label on the
 * activity. It gives the label and the next button each a debounced listener that passes the
 * tapped view to the activity's click. Those two clickable views are also kept here, so unbind can
 * strip their listeners after clearing the activity's fields; a second unbind throws.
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

/**
 * Binds the phone and code fields and sends the get-code and next taps to click.
 */
public class UpdatePwdFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null as the already-cleared check.
   */
  private UpdatePwdFirstActivity target;

  private View viewTvUpdatePwdGetCheckCode;
  private View viewBtnUpdataPwdFirstCommit;

  @UiThread
  public UpdatePwdFirstActivity_ViewBinding(UpdatePwdFirstActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity layout;
    // the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdFirstActivity_ViewBinding(final UpdatePwdFirstActivity target, View source) {
    this.target = target;

    View view;
    target.et_update_pwd_phone = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_phone, "field 'et_update_pwd_phone'", EditText.class);
    target.et_update_pwd_yzm = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_yzm, "field 'et_update_pwd_yzm'", EditText.class);
    // The get-code label is both a field and a click source. It is found once as a plain View,
    // cast to TextView for the field, and kept untyped for unbind; a missing id or wrong type
    // throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_update_pwd_get_check_code, "field 'tv_update_pwd_get_check_code' and method 'click'");
    target.tv_update_pwd_get_check_code = Utils.castView(view, R.id.tv_update_pwd_get_check_code, "field 'tv_update_pwd_get_check_code'", TextView.class);
    viewTvUpdatePwdGetCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The next button has no field on the activity; it is kept here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.btn_updata_pwd_first_commit, "method 'click'");
    viewBtnUpdataPwdFirstCommit = view;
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
    UpdatePwdFirstActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail here instead of nulling
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_update_pwd_phone = null;
    target.et_update_pwd_yzm = null;
    target.tv_update_pwd_get_check_code = null;

    // Each anonymous listener holds the activity through target, so dropping the listeners ends
    // that reference from the views.
    viewTvUpdatePwdGetCheckCode.setOnClickListener(null);
    viewTvUpdatePwdGetCheckCode = null;
    viewBtnUpdataPwdFirstCommit.setOnClickListener(null);
    viewBtnUpdataPwdFirstCommit = null;
  }
}
