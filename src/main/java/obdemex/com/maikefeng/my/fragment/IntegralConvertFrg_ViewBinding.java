/*
 * Binds IntegralConvertFrg's list and swipe-refresh fields to views found by id under the given
 * root, and clears them again on unbind. The constructor throws if either view is missing or has
 * another type.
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

public class IntegralConvertFrg_ViewBinding implements Unbinder {
  private IntegralConvertFrg target;

  @UiThread
  public IntegralConvertFrg_ViewBinding(IntegralConvertFrg target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcv'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralConvertFrg target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swip = null;
  }
}
