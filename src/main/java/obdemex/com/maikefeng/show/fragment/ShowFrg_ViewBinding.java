/*
 * Binds six view fields of ShowFrg from a source view by id and clears them on unbind, following
 * the ButterKnife Unbinder contract. The constructor fills every field at once. unbind nulls both
 * the stored target and its fields, so the fragment keeps no references to the views.
 */
package obdemex.com.maikefeng.show.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class ShowFrg_ViewBinding implements Unbinder {
  private ShowFrg target;

  @UiThread
  public ShowFrg_ViewBinding(ShowFrg target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has a different type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'll_line'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFrg target = this.target;
    // A second call to unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
    target.ll_line = null;
    target.ll_tab = null;
    target.title_content = null;
    target.mHorizontalScrollView = null;
  }
}
