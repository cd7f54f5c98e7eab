/*
 * Binds ShowSearchListAc's edit text, search button, RecyclerView and swipe layout into its
 * fields. It sends clicks on the search button and the back icon to click(View), and unbind
 * detaches both listeners and clears every field.
 */
package obdemex.com.maikefeng.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class ShowSearchListAc_ViewBinding implements Unbinder {
  private ShowSearchListAc target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewSearch;
  private View viewBack;

  @UiThread
  public ShowSearchListAc_ViewBinding(ShowSearchListAc target) {
    // The decor view is the lookup root, so binding must follow setContentView, as
    // ShowSearchListAc's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowSearchListAc_ViewBinding(final ShowSearchListAc target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_show_search, "field 'et_search'", EditText.class);
    // One lookup serves both the btn_search field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'click'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", TextView.class);
    viewSearch = view;
    // Debouncing drops a rapid second tap, so one press does not trigger two overlapping
    // first-page requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A missing id or a view of another type throws here during onCreate, not later in initView.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_search_list_back, "method 'click'");
    viewBack = view;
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
    ShowSearchListAc target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn_search = null;
    target.rcv = null;
    target.swip = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
