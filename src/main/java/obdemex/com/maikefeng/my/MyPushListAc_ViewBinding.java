/*
 * Binds the push-list activity's RecyclerView and swipe layout with ButterKnife, and clears both
 * fields again on unbind.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class MyPushListAc_ViewBinding implements Unbinder {
  private MyPushListAc target;

  @UiThread
  public MyPushListAc_ViewBinding(MyPushListAc target) {
    // Searches from the window's decor view, which only holds these ids after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPushListAc_ViewBinding(MyPushListAc target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    // The swp field is bound to the R.id.swip view; a missing id or a wrong view type throws here.
    target.swp = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swp'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushListAc target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swp = null;
  }
}
