/*
 * Connects PayAc's amount field, four preset amount labels, two payment rows and the total label
 * to its layout. It routes taps on the presets, the rows and btn_pay to a single click method.
 * Since seven views share that method, click must branch on the tapped view's id. Each clickable
 * view is also stored privately so unbind can remove its listener.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the amount field, the preset amounts and the payment rows; every tap goes to click.
 */
public class PayAc_ViewBinding implements Unbinder {
  private PayAc target;

  private View viewTvOne;
  private View viewTvTwo;
  private View viewTvFive;
  private View viewTvTen;
  private View viewRlWeichat;
  private View viewRlZhifubao;
  private View viewBtnPay;

  @UiThread
  public PayAc_ViewBinding(PayAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAc_ViewBinding(final PayAc target, View source) {
    this.target = target;

    View view;
    // The field et_pay is looked up under R.id.et_money, and tv_pay below under R.id.tv_pay_money,
    // so renaming either id means changing these lookups.
    target.et_pay = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_pay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'click'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    viewTvOne = view;
    // Debouncing drops further taps until a reset posted by the first has run, so a quick double
    // tap on a preset yields one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'click'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'click'");
    target.tv_five = Utils.castView(view, R.id.tv_five, "field 'tv_five'", TextView.class);
    viewTvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten, "field 'tv_ten' and method 'click'");
    target.tv_ten = Utils.castView(view, R.id.tv_ten, "field 'tv_ten'", TextView.class);
    viewTvTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_weichat and rl_zhifubao are cast to LinearLayout; a different view type in the layout
    // makes castView throw when binding.
    view = Utils.findRequiredView(source, R.id.rl_weichat, "field 'rl_weichat' and method 'click'");
    target.rl_weichat = Utils.castView(view, R.id.rl_weichat, "field 'rl_weichat'", LinearLayout.class);
    viewRlWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'click'");
    target.rl_zhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'", LinearLayout.class);
    viewRlZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay'", TextView.class);
    // btn_pay is bound for its click only and has no field in PayAc.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'click'");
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
    PayAc target = this.target;
    // A second unbind throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed; the private view references keep
    // that second step possible.
    target.et_pay = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_five = null;
    target.tv_ten = null;
    target.rl_weichat = null;
    target.rl_zhifubao = null;
    target.tv_pay = null;

    // Each listener captures target, so removing all seven lets the activity be collected even if
    // a view outlives it.
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvFive.setOnClickListener(null);
    viewTvFive = null;
    viewTvTen.setOnClickListener(null);
    viewTvTen = null;
    viewRlWeichat.setOnClickListener(null);
    viewRlWeichat = null;
    viewRlZhifubao.setOnClickListener(null);
    viewRlZhifubao = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
