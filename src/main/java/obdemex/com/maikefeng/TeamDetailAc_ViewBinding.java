/*
 * Butter Knife binding for TeamDetailAc. The constructor looks up recyclerView and swip in the
 * given view, or in the window's decor view by default, and assigns them to the activity's public
 * fields; the lookup throws if either view is missing or of the wrong type. unbind clears both
 * fields and throws if it is called a second time.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class TeamDetailAc_ViewBinding implements Unbinder {
  private TeamDetailAc target;

  @UiThread
  public TeamDetailAc_ViewBinding(TeamDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailAc_ViewBinding(TeamDetailAc target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
  }
}
