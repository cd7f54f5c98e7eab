/*
 * Binds AttentionAc's refresh layout and list views from a source view, and routes clicks on the
 * add entry to click through a debouncing listener. unbind clears those fields and the listener,
 * and a second call throws because the target is already null.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class AttentionAc_ViewBinding implements Unbinder {
  private AttentionAc target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View view2131755227;

  @UiThread
  public AttentionAc_ViewBinding(AttentionAc target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionAc_ViewBinding(final AttentionAc target, View source) {
    this.target = target;

    View view;
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_atten_add, "method 'click'");
    view2131755227 = view;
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
    AttentionAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swip = null;
    target.rcv = null;

    view2131755227.setOnClickListener(null);
    view2131755227 = null;
  }
}
