/*
 * Connects InfoListAc's rcv and swp fields to the views with ids recyclerView and swip, and clears
 * them on unbind. findRequiredViewAsType throws if either view is absent or of another type, so
 * the layout must contain both.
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

public class InfoListAc_ViewBinding implements Unbinder {
  private InfoListAc target;

  @UiThread
  public InfoListAc_ViewBinding(InfoListAc target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoListAc_ViewBinding(InfoListAc target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swp'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAc target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swp = null;
  }
}
