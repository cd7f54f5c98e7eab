/*
 * Binds MyZhongChouYuYueFrg's swipe-menu list and swipe-refresh layout to views looked up by id
 * under the given root, and nulls both fields on unbind. The constructor throws when either view
 * is absent or of the wrong type, so the inflated layout must hold both ids.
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

public class MyZhongChouYuYueFrg_ViewBinding implements Unbinder {
  private MyZhongChouYuYueFrg target;

  @UiThread
  public MyZhongChouYuYueFrg_ViewBinding(MyZhongChouYuYueFrg target, View source) {
    this.target = target;

    target.mRv_my_zhongchou_yuyue = Utils.findRequiredViewAsType(source, R.id.rv_my_zhongchou_yuyue, "field 'mRv_my_zhongchou_yuyue'", SwipeMenuRecyclerView.class);
    target.swip_my_zhongchou_yuyue = Utils.findRequiredViewAsType(source, R.id.swip_my_zhongchou_yuyue, "field 'swip_my_zhongchou_yuyue'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZhongChouYuYueFrg target = this.target;
    // The first unbind clears the target, so a repeated call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_my_zhongchou_yuyue = null;
    target.swip_my_zhongchou_yuyue = null;
  }
}
