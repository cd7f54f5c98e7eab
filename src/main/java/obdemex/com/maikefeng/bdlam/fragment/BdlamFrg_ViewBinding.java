/*
 * Attaches a listener to each of four buttons found under the given view, and sends every tap to
 * the fragment's click method with the tapped button. There is no decor-view constructor, so the
 * caller must pass a view that contains all four ids. unbind detaches the four listeners, and it
 * can run only once.
 */
package obdemex.com.maikefeng.bdlam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Sends taps on the four buttons of the fragment to click.
 */
public class BdlamFrg_ViewBinding implements Unbinder {
  /**
   * None of the fragment's fields are written. The reference is kept only to mark the binding as
   * live or cleared.
   */
  private BdlamFrg target;

  private View viewBtn1;
  private View viewBtn2;
  private View viewBtn3;
  private View viewBtn4;

  @UiThread
  public BdlamFrg_ViewBinding(final BdlamFrg target, View source) {
    this.target = target;

    View view;
    // All four buttons reach the same click, so it has to branch on the tapped view or its id.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'click'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'click'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'click'");
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'click'");
    viewBtn4 = view;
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
    BdlamFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so even if a step below fails, the binding already
    // counts as cleared.
    this.target = null;

    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
  }
}
