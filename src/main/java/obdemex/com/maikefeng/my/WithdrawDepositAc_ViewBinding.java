/*
 * Binds WithdrawDepositAc to its layout. It looks up the amount EditText and two TextViews and
 * routes the OK button's clicks to the activity's onclikc method. unbind clears the three fields
 * and the button listener, and it may run only once.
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

public class WithdrawDepositAc_ViewBinding implements Unbinder {
  private WithdrawDepositAc target;

  /**
   * Keeps the OK button so its listener can be removed in unbind.
   */
  private View view2131755266;

  @UiThread
  public WithdrawDepositAc_ViewBinding(WithdrawDepositAc target) {
    // Searches from the window's decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositAc_ViewBinding(final WithdrawDepositAc target, View source) {
    this.target = target;

    View view;
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // The layout id iv_all_money fills the field tv_all_money and must be a TextView, or the
    // lookup throws.
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.iv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_my_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onclikc'");
    view2131755266 = view;
    // The debouncing listener ignores repeat clicks until its re-enable runnable is posted, so one
    // quick double tap sends one withdrawal attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositAc target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;
    target.tv_all_money = null;
    target.tv_my_money = null;

    view2131755266.setOnClickListener(null);
    view2131755266 = null;
  }
}
