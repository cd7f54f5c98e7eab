/*
 * Binds the picker's three RecyclerViews and its address TextView from a view tree into
 * CityChangeAc's fields, and clears them again on unbind.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class CityChangeAc_ViewBinding implements Unbinder {
  private CityChangeAc target;

  @UiThread
  public CityChangeAc_ViewBinding(CityChangeAc target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChangeAc_ViewBinding(CityChangeAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.rcv_pro = Utils.findRequiredViewAsType(source, R.id.rcv_pro, "field 'rcv_pro'", RecyclerView.class);
    target.rcv_city = Utils.findRequiredViewAsType(source, R.id.rcv_city, "field 'rcv_city'", RecyclerView.class);
    target.rcv_area = Utils.findRequiredViewAsType(source, R.id.rcv_area, "field 'rcv_area'", RecyclerView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_change_city, "field 'tv_addr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChangeAc target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_pro = null;
    target.rcv_city = null;
    target.rcv_area = null;
    target.tv_addr = null;
  }
}
