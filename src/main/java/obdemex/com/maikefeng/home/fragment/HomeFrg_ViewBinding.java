/*
 * Wires HomeFrg's banner, page-dot row and city label to their layout views. Taps on eleven views
 * go to one click method that must tell them apart by id: the city label, the search bar, the scan
 * icon and eight shortcut rows. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind then nulls the fragment's fields and may run only once per binding.
 */
package obdemex.com.maikefeng.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.ConvenientBanner;

/**
 * Binds the banner, its dot row and the city label of the home page and sends the city, search,
 * scan and shortcut taps to click.
 */
public class HomeFrg_ViewBinding implements Unbinder {
  private HomeFrg target;

  /**
   * Saved only for unbind; tv_city is the only clickable view that is also stored in a fragment
   * field.
   */
  private View viewTvCity;
  private View viewTvSearchBg;
  private View viewIvErweima;
  private View viewLlHomeFuntion1;
  private View viewLlHomeFuntion2;
  private View viewLlHomeFuntion3;
  private View viewLlHomeFuntion4;
  private View viewLlHomeFuntion5;
  private View viewLlHomeFuntion6;
  private View viewLlHomeFuntion7;
  private View viewLlHomeFuntion8;

  @UiThread
  public HomeFrg_ViewBinding(final HomeFrg target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not a ConvenientBanner, naming the
    // field.
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cvBanner, "field 'cvBanner'", ConvenientBanner.class);
    target.ll_page_dot = Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
    // Looked up once as a plain view and then cast for the field, so the same object gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'click'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    // Every listener here calls target.click, and the debounce state is shared by all of them, so
    // a tap on one view right after a tap on another is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_bg, "method 'click'");
    viewTvSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_erweima, "method 'click'");
    viewIvErweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Shortcut rows 1 to 8 are bound the same way, and click sees each one by its own id.
    view = Utils.findRequiredView(source, R.id.ll_home_funtion1, "method 'click'");
    viewLlHomeFuntion1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion2, "method 'click'");
    viewLlHomeFuntion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion3, "method 'click'");
    viewLlHomeFuntion3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion4, "method 'click'");
    viewLlHomeFuntion4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion5, "method 'click'");
    viewLlHomeFuntion5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion6, "method 'click'");
    viewLlHomeFuntion6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion7, "method 'click'");
    viewLlHomeFuntion7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_funtion8, "method 'click'");
    viewLlHomeFuntion8 = view;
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
    HomeFrg target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so it stops referring to these views.
    target.cvBanner = null;
    target.ll_page_dot = null;
    target.tv_city = null;

    // Each listener is removed before its field is cleared; otherwise the views would keep the
    // listener and, through it, the fragment.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSearchBg.setOnClickListener(null);
    viewTvSearchBg = null;
    viewIvErweima.setOnClickListener(null);
    viewIvErweima = null;
    viewLlHomeFuntion1.setOnClickListener(null);
    viewLlHomeFuntion1 = null;
    viewLlHomeFuntion2.setOnClickListener(null);
    viewLlHomeFuntion2 = null;
    viewLlHomeFuntion3.setOnClickListener(null);
    viewLlHomeFuntion3 = null;
    viewLlHomeFuntion4.setOnClickListener(null);
    viewLlHomeFuntion4 = null;
    viewLlHomeFuntion5.setOnClickListener(null);
    viewLlHomeFuntion5 = null;
    viewLlHomeFuntion6.setOnClickListener(null);
    viewLlHomeFuntion6 = null;
    viewLlHomeFuntion7.setOnClickListener(null);
    viewLlHomeFuntion7 = null;
    viewLlHomeFuntion8.setOnClickListener(null);
    viewLlHomeFuntion8 = null;
  }
}
