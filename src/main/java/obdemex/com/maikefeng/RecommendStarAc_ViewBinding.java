/*
 * Looks up three views of RecommendStarAc by id and stores them in its fields, then sends taps on
 * two more views to its click method. The tapped views are kept so that unbind can detach them
 * later. The one-argument constructor searches the window's decor view, so it only finds the views
 * once the activity's content view is set. unbind must follow construction exactly once.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * Binds the star list, its refresh layout and the search field; search and add taps go to click.
 */
public class RecommendStarAc_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is how a repeated unbind is detected.
   */
  private RecommendStarAc target;

  /**
   * Held only so unbind can remove their listeners, because neither view has a field on the
   * activity.
   */
  private View viewTvSearch;
  private View viewBtnAdd;

  @UiThread
  public RecommendStarAc_ViewBinding(RecommendStarAc target) {
    // The whole window is searched, and a required id that is not found throws instead of binding
    // null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendStarAc_ViewBinding(final RecommendStarAc target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Both listeners pass the tapped view itself, so click has to tell search from add by that
    // view or its id.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    viewBtnAdd = view;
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
    RecommendStarAc target = this.target;
    // A second unbind stops here instead of touching the views that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
    target.et_search = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
