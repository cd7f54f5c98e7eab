/*
 * Binds AccountAc's views from a root view: eight fields are looked up and cast by id, and five
 * views get click listeners that all forward to target.click. unbind clears the fields and
 * detaches the listeners, and may run only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melrifen.com.library.view.CircleImageView;

import obdemex.com.maikefeng.R;

public class AccountAc_ViewBinding implements Unbinder {
  private AccountAc target;

  /**
   * Clicked views are kept here so unbind can remove their listeners, including the two views that
   * have no field in AccountAc.
   */
  private View view2131755193;
  private View view2131755200;
  private View view2131755203;
  private View view2131755195;
  private View view2131755196;

  /**
   * Without an explicit root, the activity window's decor view is searched.
   */
  @UiThread
  public AccountAc_ViewBinding(AccountAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAc_ViewBinding(final AccountAc target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field or method when the id is missing
    // from the layout, and castView fails when the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_head' and method 'click'");
    target.iv_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_head'", CircleImageView.class);
    view2131755193 = view;
    // Debouncing ignores a click that comes right after another one, so a double tap does not call
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Text fields and the phone label are bound without listeners.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_card = Utils.findRequiredViewAsType(source, R.id.et_user_card, "field 'et_user_card'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_send_code, "field 'tv_code' and method 'click'");
    target.tv_code = Utils.castView(view, R.id.et_send_code, "field 'tv_code'", TextView.class);
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_user_tel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tv_user_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_attestation, "field 'btn_submit' and method 'click'");
    target.btn_submit = Utils.castView(view, R.id.btn_attestation, "field 'btn_submit'", Button.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Address and nickname views are needed only for clicks, so no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_address_manage, "method 'click'");
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_name, "method 'click'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; the fields are then nulled and each stored
   * view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_user_name = null;
    target.et_user_name = null;
    target.et_user_card = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_user_tel = null;
    target.btn_submit = null;

    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
  }
}
