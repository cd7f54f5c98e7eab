/*
 * Connects PrivilegeAc's two tab labels, their underline views and the pager to its layout, and
 * sends taps on either tab to click, which must tell them apart by id. The pager is found under
 * R.id.viepage. unbind clears all five fields, removes both listeners and throws if called again.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the pager and the two tabs with their underlines; tab taps go to click.
 */
public class PrivilegeAc_ViewBinding implements Unbinder {
  private PrivilegeAc target;

  private View viewTvLeft;
  private View viewTvRight;

  @UiThread
  public PrivilegeAc_ViewBinding(PrivilegeAc target) {
    // The content view must be set first, and any missing id throws during binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivilegeAc_ViewBinding(final PrivilegeAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    viewTvLeft = view;
    // The listener captures target, which is why unbind must remove it as well as null the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_left_line = Utils.findRequiredViewAsType(source, R.id.tv_left_line, "field 'tv_left_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_right_line = Utils.findRequiredViewAsType(source, R.id.tv_right_line, "field 'tv_right_line'", TextView.class);
    // The pager is bound last; if its id is missing or its view is not a ViewPager, binding fails
    // after the tab listeners are already attached.
    target.viepage = Utils.findRequiredViewAsType(source, R.id.viepage, "field 'viepage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_left_line = null;
    target.tv_right = null;
    target.tv_right_line = null;
    target.viepage = null;

    // viewTvLeft and viewTvRight still refer to the tabs after tv_left and tv_right are nulled.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
