/*
 * Connects LoginAc's two input fields and its third-party sign-in image to views under a layout
 * root and routes six tappable views to target.click. The constructor both assigns fields and
 * keeps each clickable view. unbind clears the target's fields, removes all six listeners, and
 * throws if called twice.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the login fields and sends the login, forgot-password, browse and third-party sign-in
 * taps to click.
 */
public class LoginAc_ViewBinding implements Unbinder {
  private LoginAc target;

  private View viewIvWeiChat;
  private View viewBtnLogin;
  private View viewTvForgetPwd;
  private View viewTvLook;
  private View viewIvQq;
  private View viewIvWeibo;

  @UiThread
  public LoginAc_ViewBinding(LoginAc target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAc_ViewBinding(final LoginAc target, View source) {
    this.target = target;

    View view;
    // The sign-in image is both a field and a click source, so one lookup serves both and is then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_weiChat, "field 'iv_weiChat' and method 'click'");
    target.iv_weiChat = Utils.castView(view, R.id.iv_weiChat, "field 'iv_weiChat'", ImageView.class);
    viewIvWeiChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the one click(View); the target must tell them apart by the view
        // passed in.
        target.click(p0);
      }
    });
    // The phone and password fields are bound without listeners.
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_login_tel, "field 'et_tel'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_pwd'", EditText.class);
    // The login, forgot-password, browse and two other sign-in views are click-only: nothing is
    // stored on the target, only here.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'click'");
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same pattern for the remaining sign-in views; each keeps its own field so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'click'");
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'click'");
    viewIvWeibo = view;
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
    LoginAc target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields assigned in the constructor are reset on the target.
    target.iv_weiChat = null;
    target.et_tel = null;
    target.et_pwd = null;

    // Listeners are removed view by view before each reference is dropped.
    viewIvWeiChat.setOnClickListener(null);
    viewIvWeiChat = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
  }
}
