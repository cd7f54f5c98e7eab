/*
 * Connects AddOrUpdateAddressAc's view fields and its clikc handler to views in its layout, and
 * undoes this on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument constructor looks up each required view by id, assigns it to the
 * activity's field, and sends clicks on tv_city and btn_save through debouncing listeners to
 * clikc.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class AddOrUpdateAddressAc_ViewBinding implements Unbinder {
  private AddOrUpdateAddressAc target;

  /**
   * Kept so unbind can detach the listener from the city view.
   */
  private View view2131755206;

  /**
   * Kept so unbind can detach the listener from the save button.
   */
  private View view2131755208;

  @UiThread
  public AddOrUpdateAddressAc_ViewBinding(AddOrUpdateAddressAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrUpdateAddressAc_ViewBinding(final AddOrUpdateAddressAc target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // tv_city is both a field and a click target, so it is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'clikc'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131755206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clikc'");
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrUpdateAddressAc target = this.target;
    // Clearing target here makes a second unbind call throw rather than touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_tel = null;
    target.et_address = null;
    target.tv_city = null;

    view2131755206.setOnClickListener(null);
    view2131755206 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
  }
}
