/*
 * Connects CalendarShowAc's annotated view fields to its layout. The constructor looks up each
 * required view by id in the source view, which by default is the window's decor view, and assigns
 * it to the matching field. unbind sets those fields and the stored target to null. A second call
 * to unbind throws IllegalStateException.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class CalendarShowAc_ViewBinding implements Unbinder {
  private CalendarShowAc target;

  @UiThread
  public CalendarShowAc_ViewBinding(CalendarShowAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarShowAc_ViewBinding(CalendarShowAc target, View source) {
    this.target = target;

    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv_list'", SwipeMenuRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.cut = Utils.findRequiredViewAsType(source, R.id.cut, "field 'cut'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.time_show = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'time_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarShowAc target = this.target;
    // A null target means unbind already ran, which is why a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list = null;
    target.swip = null;
    target.cut = null;
    target.add = null;
    target.iv_back = null;
    target.time_show = null;
  }
}
