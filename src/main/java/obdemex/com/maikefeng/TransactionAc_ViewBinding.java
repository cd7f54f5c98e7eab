/*
 * Assigns TransactionAc's rcv and swip fields from the views with ids recyclerView and swip, found
 * under a given root or under the window's decor view by default. unbind nulls those fields and
 * clears target first, so a second unbind throws IllegalStateException.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class TransactionAc_ViewBinding implements Unbinder {
  private TransactionAc target;

  @UiThread
  public TransactionAc_ViewBinding(TransactionAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionAc_ViewBinding(TransactionAc target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
  }
}
