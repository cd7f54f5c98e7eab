/*
 * Binds the two LinearLayout fields of MyYuYueActivity to the views ll_show_line and ll_tab under
 * a source view, and nulls them again in unbind. The one-argument constructor searches the
 * window's decor view, so the layout must already be set.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class MyYuYueActivity_ViewBinding implements Unbinder {
  private MyYuYueActivity target;

  @UiThread
  public MyYuYueActivity_ViewBinding(MyYuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYuYueActivity_ViewBinding(MyYuYueActivity target, View source) {
    this.target = target;

    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'll_line'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYuYueActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.ll_tab = null;
  }
}
