/*
 * Connects PrivilegeFrg's rcv and swip fields to views in a layout and clears them again. The
 * constructor finds each view by id in source and casts it to the field's type. unbind nulls both
 * fields and drops the target, so a second unbind throws.
 */
package obdemex.com.maikefeng.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class PrivilegeFrg_ViewBinding implements Unbinder {
  private PrivilegeFrg target;

  @UiThread
  public PrivilegeFrg_ViewBinding(PrivilegeFrg target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeFrg target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
  }
}
