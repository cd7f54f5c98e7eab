/*
 * Finds PaySuccessOrFailAc's result label and OK button in its window and forwards the button's
 * debounced taps to onlcikc. unbind releases both fields and the listener, and it works only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the result label and the OK button; the button tap goes to onlcikc.
 */
public class PaySuccessOrFailAc_ViewBinding implements Unbinder {
  private PaySuccessOrFailAc target;

  private View viewBtnOk;

  @UiThread
  public PaySuccessOrFailAc_ViewBinding(PaySuccessOrFailAc target) {
    // The lookups search the decor view, so they throw unless the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessOrFailAc_ViewBinding(final PaySuccessOrFailAc target, View source) {
    this.target = target;

    View view;
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // The button is looked up once and used both as the btn_ok field and as the view that gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onlcikc'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlcikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessOrFailAc target = this.target;
    // This is reached on a repeated unbind, because target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.btn_ok = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
