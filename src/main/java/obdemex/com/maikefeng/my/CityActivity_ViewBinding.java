/*
 * Connects CityActivity's rcv_pro, rcv_city and tv_addr fields to their views, and nulls them in
 * unbind.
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

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.rcv_pro = Utils.findRequiredViewAsType(source, R.id.rcv_pro, "field 'rcv_pro'", RecyclerView.class);
    target.rcv_city = Utils.findRequiredViewAsType(source, R.id.rcv_city, "field 'rcv_city'", RecyclerView.class);
    // The field tv_addr is bound to the view with id tv_change_city; the names differ, but the id
    // is what decides the view.
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_change_city, "field 'tv_addr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_pro = null;
    target.rcv_city = null;
    target.tv_addr = null;
  }
}
