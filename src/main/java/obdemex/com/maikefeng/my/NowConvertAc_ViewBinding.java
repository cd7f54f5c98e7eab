/*
 * Binds NowConvertAc's eight view fields from a source view by id and routes btn_convert clicks to
 * target.click. The lookups are findRequiredView calls, so a missing id or wrong view type fails
 * during binding rather than later on use. The one-argument constructor searches the activity
 * window's decor view, so the layout must be set first; NowConvertAc binds after setContentView.
 * unbind undoes everything: it nulls each field and detaches the button listener.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.ConvenientBanner;

public class NowConvertAc_ViewBinding implements Unbinder {
  private NowConvertAc target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtnConvert;

  @UiThread
  public NowConvertAc_ViewBinding(NowConvertAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NowConvertAc_ViewBinding(final NowConvertAc target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_addres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tv_addres'", TextView.class);
    target.tv_intru = Utils.findRequiredViewAsType(source, R.id.tv_intru, "field 'tv_intru'", TextView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.ll_page_dot = Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cvBanner, "field 'cvBanner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_convert, "method 'click'");
    viewBtnConvert = view;
    // The debouncing listener filters rapid repeat taps before doClick forwards one to click.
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
    NowConvertAc target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_integral = null;
    target.tv_freight = null;
    target.tv_addres = null;
    target.tv_intru = null;
    target.rl_banner = null;
    target.ll_page_dot = null;
    target.cvBanner = null;

    // Removing the listener drops the captured reference to the activity.
    viewBtnConvert.setOnClickListener(null);
    viewBtnConvert = null;
  }
}
