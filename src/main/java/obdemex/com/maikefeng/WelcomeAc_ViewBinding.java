/*
 * Wires WelcomeAc's three view fields to views found by id in a source view and clears them again
 * on unbind; the one-argument constructor searches the activity's decor view.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeAc_ViewBinding implements Unbinder {
  private WelcomeAc target;

  @UiThread
  public WelcomeAc_ViewBinding(WelcomeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeAc_ViewBinding(WelcomeAc target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // tells which binding failed.
    target.vp = Utils.findRequiredViewAsType(source, R.id.viepage, "field 'vp'", ViewPager.class);
    target.mDotLl = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mDotLl'", LinearLayout.class);
    target.mRedDot = Utils.findRequiredView(source, R.id.view_dot, "field 'mRedDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeAc target = this.target;
    // unbind works only once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.mDotLl = null;
    target.mRedDot = null;
  }
}
