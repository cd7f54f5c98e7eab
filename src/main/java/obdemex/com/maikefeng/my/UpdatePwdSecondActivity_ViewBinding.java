/*
 * Binds UpdatePwdSecondActivity to its layout by looking up the two password EditTexts and the
 * commit button under a root view. It stores the EditTexts straight into the activity's fields and
 * routes button clicks to the activity's click method. unbind reverses this by clearing the fields
 * and removing the listener, and it may be called only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class UpdatePwdSecondActivity_ViewBinding implements Unbinder {
  private UpdatePwdSecondActivity target;

  /**
   * Keeps the commit button so unbind can detach its listener after target has been cleared.
   */
  private View view2131755386;

  @UiThread
  public UpdatePwdSecondActivity_ViewBinding(UpdatePwdSecondActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdSecondActivity_ViewBinding(final UpdatePwdSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout mismatch fails at bind time.
    target.et_update_pwd_first_pwd = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_first_pwd, "field 'et_update_pwd_first_pwd'", EditText.class);
    target.et_update_pwd_second_pwd = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_second_pwd, "field 'et_update_pwd_second_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_updata_pwd_second_commit, "method 'click'");
    view2131755386 = view;
    // The debouncing listener ignores repeat clicks until its re-enable runnable is posted, so a
    // fast double tap calls click only once.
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
    UpdatePwdSecondActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_update_pwd_first_pwd = null;
    target.et_update_pwd_second_pwd = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755386.setOnClickListener(null);
    view2131755386 = null;
  }
}
