/*
 * Sets CityListActivity's city list and letter index bar fields from their layout ids and clears
 * them again on unbind; no click handlers are bound.
 */
package obdemex.com.maikefeng.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.QuickIndexBar;

/**
 * Binds the city list and the letter index bar of CityListActivity.
 */
public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Searches from the window's decor view, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.mRv_city_list = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRv_city_list'", RecyclerView.class);
    target.mQib_index_bar = Utils.findRequiredViewAsType(source, R.id.qib_index_bar, "field 'mQib_index_bar'", QuickIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // Guards against a second unbind: the first one nulls target, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_city_list = null;
    target.mQib_index_bar = null;
  }
}
