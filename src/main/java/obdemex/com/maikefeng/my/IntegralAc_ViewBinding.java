/*
 * Connects IntegralAc's list, score label and sign-in button to its layout and routes taps on the
 * sign-in button, the record entry and the convert button to onclick. Only btn_sing also becomes a
 * field of the activity. The other two views are reachable only through this binding's private
 * references. unbind clears the fields and listeners and fails on a second call.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the sign-in calendar, score label and sign-in button; the record, sign-in and convert
 * taps go to onclick.
 */
public class IntegralAc_ViewBinding implements Unbinder {
  private IntegralAc target;

  private View viewBtnSing;
  private View viewTvIntegralReord;
  private View viewBtnConvert;

  @UiThread
  public IntegralAc_ViewBinding(IntegralAc target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralAc_ViewBinding(final IntegralAc target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_integral, "field 'rcv'", RecyclerView.class);
    target.tv_my_integral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tv_my_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sing, "field 'btn_sing' and method 'onclick'");
    target.btn_sing = Utils.castView(view, R.id.btn_sing, "field 'btn_sing'", Button.class);
    viewBtnSing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This view is bound for its click only; a missing tv_integral_reord id still throws, because
    // the lookup is required.
    view = Utils.findRequiredView(source, R.id.tv_integral_reord, "method 'onclick'");
    viewTvIntegralReord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_convert, "method 'onclick'");
    viewBtnConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAc target = this.target;
    // target is cleared before anything else, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.tv_my_integral = null;
    target.btn_sing = null;

    // Detaching the listeners is what frees the activity, since each anonymous listener holds
    // target.
    viewBtnSing.setOnClickListener(null);
    viewBtnSing = null;
    viewTvIntegralReord.setOnClickListener(null);
    viewTvIntegralReord = null;
    viewBtnConvert.setOnClickListener(null);
    viewBtnConvert = null;
  }
}
