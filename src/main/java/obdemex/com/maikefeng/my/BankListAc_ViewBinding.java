/*
 * Connects BankListAc's swip and rcv fields to the views with ids swip and recyclerView, and nulls
 * them again in unbind.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class BankListAc_ViewBinding implements Unbinder {
  private BankListAc target;

  @UiThread
  public BankListAc_ViewBinding(BankListAc target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListAc_ViewBinding(BankListAc target, View source) {
    this.target = target;

    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAc target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swip = null;
    target.rcv = null;
  }
}
