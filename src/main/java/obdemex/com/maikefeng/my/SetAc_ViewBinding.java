/*
 * Connects SetAc's cache size and version labels to its layout and routes taps on six settings
 * controls to one click method. None of the six clickable views is stored in SetAc. This binding
 * keeps the only references to them, and unbind uses those references to remove the listeners. The
 * constructor must run after setContentView, and unbind may be called only once.
 */
package obdemex.com.maikefeng.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the cache size and version labels and sends every settings row tap to click.
 */
public class SetAc_ViewBinding implements Unbinder {
  private SetAc target;

  /**
   * There is one private reference per clickable view; without them, unbind could not reach the
   * views to detach their listeners.
   */
  private View viewTvAboutMe;
  private View viewRlClearCash;
  private View viewTvRelation;
  private View viewTvUpdatePwd;
  private View viewBtnExitApp;
  private View viewRlAppUpdate;

  @UiThread
  public SetAc_ViewBinding(SetAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAc_ViewBinding(final SetAc target, View source) {
    this.target = target;

    View view;
    // tv_size comes from R.id.tv_cach_size; a missing id or a view that is not a TextView throws
    // here.
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_cach_size, "field 'tv_size'", TextView.class);
    target.tv_app_code = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tv_app_code'", TextView.class);
    // This view is bound for its click only, and click must branch on the view's id, since all six
    // controls share it.
    view = Utils.findRequiredView(source, R.id.tv_about_me, "method 'click'");
    viewTvAboutMe = view;
    // The debounce flag is shared by every DebouncingOnClickListener, so a tap on one row briefly
    // blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cash, "method 'click'");
    viewRlClearCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "method 'click'");
    viewTvRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "method 'click'");
    viewTvUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_app, "method 'click'");
    viewBtnExitApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_update, "method 'click'");
    viewRlAppUpdate = view;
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
    SetAc target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_size = null;
    target.tv_app_code = null;

    // SetAc has only two bound fields, but six listeners must be removed, and each of them
    // captures target.
    viewTvAboutMe.setOnClickListener(null);
    viewTvAboutMe = null;
    viewRlClearCash.setOnClickListener(null);
    viewRlClearCash = null;
    viewTvRelation.setOnClickListener(null);
    viewTvRelation = null;
    viewTvUpdatePwd.setOnClickListener(null);
    viewTvUpdatePwd = null;
    viewBtnExitApp.setOnClickListener(null);
    viewBtnExitApp = null;
    viewRlAppUpdate.setOnClickListener(null);
    viewRlAppUpdate = null;
  }
}
