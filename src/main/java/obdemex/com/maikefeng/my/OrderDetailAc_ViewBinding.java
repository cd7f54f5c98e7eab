/*
 * Finds OrderDetailAc's pay button in its window, stores it in btn_pay and forwards its debounced
 * taps to click. unbind clears the field and the listener and throws if repeated.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the pay button of the order detail screen and sends its tap to click.
 */
public class OrderDetailAc_ViewBinding implements Unbinder {
  private OrderDetailAc target;

  /**
   * Kept so the listener can still be removed after btn_pay is nulled.
   */
  private View viewBtnPay;

  @UiThread
  public OrderDetailAc_ViewBinding(OrderDetailAc target) {
    // The decor view must hold the inflated layout, or the lookup of btn_pay throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAc_ViewBinding(final OrderDetailAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'click'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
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
    OrderDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay = null;

    // Dropping the listener releases its captured reference to the activity.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
