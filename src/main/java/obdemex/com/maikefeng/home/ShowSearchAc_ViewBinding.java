/*
 * Binds ShowSearchAc's views into its fields and sends clicks on the search button, the
 * clear-history text and the back icon to its click(View), which switches on the view id. The
 * listener views are kept so unbind can detach them and drop the references.
 */
package obdemex.com.maikefeng.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;

import obdemex.com.maikefeng.R;

public class ShowSearchAc_ViewBinding implements Unbinder {
  private ShowSearchAc target;

  /**
   * Kept only so unbind can remove their listeners later.
   */
  private View viewSearch;
  private View viewClear;
  private View viewBack;

  @UiThread
  public ShowSearchAc_ViewBinding(ShowSearchAc target) {
    // Uses the window's decor view as the root, so the layout must already be set; ShowSearchAc
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowSearchAc_ViewBinding(final ShowSearchAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the field
    // in that message.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_show_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'click'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap does not open the result list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.ll_hostory = Utils.findRequiredViewAsType(source, R.id.ll_hostory, "field 'll_hostory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_hostory, "method 'click'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_search_back, "method 'click'");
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
    ShowSearchAc target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn_search = null;
    target.labels = null;
    target.ll_hostory = null;

    // Detaching the listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
