/*
 * Binds AddreeMangeAc's list, refresh layout, address text and address row to views in its layout,
 * and sends clicks on the address row and the add button to its click method. Each lookup is a
 * required find, with the view cast to the field's type. The one-argument constructor searches
 * from the activity window's decor view. unbind clears the four fields and detaches both click
 * listeners.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class AddreeMangeAc_ViewBinding implements Unbinder {
  private AddreeMangeAc target;

  /**
   * Kept so unbind can detach the address row's listener.
   */
  private View view2131755209;

  /**
   * Kept so unbind can detach the add button's listener.
   */
  private View view2131755212;

  @UiThread
  public AddreeMangeAc_ViewBinding(AddreeMangeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddreeMangeAc_ViewBinding(final AddreeMangeAc target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // ll_addr is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'click'");
    target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    view2131755212 = view;
    // The debouncing listener passes the add button's clicks to the same click method as the
    // address row.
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
    AddreeMangeAc target = this.target;
    // Clearing target makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
    target.tvAddr = null;
    target.llAddr = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
  }
}
