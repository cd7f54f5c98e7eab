/*
 * Binds MyJingJiaYuYueFrg's swipe-menu list and swipe-refresh layout to views found by id under
 * the given root, and sets them back to null on unbind. The constructor throws if either view is
 * missing or has another type, so the layout must contain both ids.
 */
package obdemex.com.maikefeng.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class MyJingJiaYuYueFrg_ViewBinding implements Unbinder {
  private MyJingJiaYuYueFrg target;

  @UiThread
  public MyJingJiaYuYueFrg_ViewBinding(MyJingJiaYuYueFrg target, View source) {
    this.target = target;

    target.rv_my_jingjia_yuyue = Utils.findRequiredViewAsType(source, R.id.rv_my_jingjia_yuyue, "field 'rv_my_jingjia_yuyue'", SwipeMenuRecyclerView.class);
    target.swip_my_jingjia_yuyue = Utils.findRequiredViewAsType(source, R.id.swip_my_jingjia_yuyue, "field 'swip_my_jingjia_yuyue'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJingJiaYuYueFrg target = this.target;
    // unbind clears the target the first time it runs, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_jingjia_yuyue = null;
    target.swip_my_jingjia_yuyue = null;
  }
}
