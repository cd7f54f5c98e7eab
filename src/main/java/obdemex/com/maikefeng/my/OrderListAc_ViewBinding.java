/*
 * Binds OrderListAc's four view fields by id, searching the activity's decor view unless another
 * root is given, with each lookup required to find a view of the right type. unbind clears the
 * fields and the stored target, so it works only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class OrderListAc_ViewBinding implements Unbinder {
  private OrderListAc target;

  @UiThread
  public OrderListAc_ViewBinding(OrderListAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListAc_ViewBinding(OrderListAc target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'll_line'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAc target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
    target.ll_line = null;
    target.ll_tab = null;
  }
}
