/*
 * Connects MyMoenyPackAc's balance label, up/down icon, refresh layout and list to its layout. It
 * routes taps on five controls (rl_get_money, rl_pay, tv_click_up_down, btn_ok and tv_prolem) to
 * one click method. Only the two rows are also stored as fields; the other three are held only
 * here so their listeners can be removed. The constructor must run after the content view is set,
 * and unbind may run only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * Binds the wallet screen views and sends the toggle, withdraw, top-up, confirm and help taps
 * to click.
 */
public class MyMoenyPackAc_ViewBinding implements Unbinder {
  private MyMoenyPackAc target;

  /**
   * There is one reference per clickable view, which unbind needs after the target's fields are
   * gone.
   */
  private View viewRlGetMoney;
  private View viewRlPay;
  private View viewTvClickUpDown;
  private View viewBtnOk;
  private View viewTvProlem;

  @UiThread
  public MyMoenyPackAc_ViewBinding(MyMoenyPackAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoenyPackAc_ViewBinding(final MyMoenyPackAc target, View source) {
    this.target = target;

    View view;
    // rl_get_money is cast to LinearLayout; if the layout changes the view's type, castView throws
    // at bind time.
    view = Utils.findRequiredView(source, R.id.rl_get_money, "field 'rl_get_money' and method 'click'");
    target.rl_get_money = Utils.castView(view, R.id.rl_get_money, "field 'rl_get_money'", LinearLayout.class);
    viewRlGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rl_pay' and method 'click'");
    target.rl_pay = Utils.castView(view, R.id.rl_pay, "field 'rl_pay'", LinearLayout.class);
    viewRlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_moeny = Utils.findRequiredViewAsType(source, R.id.tv_moeny, "field 'tv_moeny'", TextView.class);
    target.iv_up_down = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'iv_up_down'", ImageView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    // tv_click_up_down has no field; its tap reaches click, which must recognise it by id.
    view = Utils.findRequiredView(source, R.id.tv_click_up_down, "method 'click'");
    viewTvClickUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prolem, "method 'click'");
    viewTvProlem = view;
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
    MyMoenyPackAc target = this.target;
    // This throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_get_money = null;
    target.rl_pay = null;
    target.tv_moeny = null;
    target.iv_up_down = null;
    target.swip = null;
    target.rcv = null;

    // The listeners are removed through the private references after the fields are nulled, since
    // each listener captures target.
    viewRlGetMoney.setOnClickListener(null);
    viewRlGetMoney = null;
    viewRlPay.setOnClickListener(null);
    viewRlPay = null;
    viewTvClickUpDown.setOnClickListener(null);
    viewTvClickUpDown = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvProlem.setOnClickListener(null);
    viewTvProlem = null;
  }
}
