/*
 * Wires ShareDialogFragment's five tap rows from its root view and releases them in unbind. The
 * constructor stores nothing on the fragment. It only finds each row, keeps it here, and gives it
 * a debounced listener that forwards the tapped view to the fragment's click. unbind clears target
 * first, so a second call throws, then removes the five listeners.
 */
package obdemex.com.maikefeng.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Sends taps on the share targets and the cancel row to click.
 */
public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null as its already-cleared
   * check.
   */
  private ShareDialogFragment target;

  private View viewLlShareToWxCircle;
  private View viewLlShareToWxFriend;
  private View viewLlShareToQq;
  private View viewLlShareToSina;
  private View viewLlCancel;

  /**
   * source must hold all five ids. A missing one makes the lookup throw IllegalStateException, and
   * the rows found before it already have their listeners.
   */
  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // The four share rows and the cancel row share one handler, so click tells them apart only by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_share_to_wx_circle, "method 'click'");
    viewLlShareToWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_to_wx_friend, "method 'click'");
    viewLlShareToWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_to_qq, "method 'click'");
    viewLlShareToQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_to_sina, "method 'click'");
    viewLlShareToSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    viewLlCancel = view;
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
    ShareDialogFragment target = this.target;
    // Clearing target before the listeners makes a second unbind throw instead of calling
    // setOnClickListener on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the fragment through target, so removing them ends the views'
    // reference to it.
    viewLlShareToWxCircle.setOnClickListener(null);
    viewLlShareToWxCircle = null;
    viewLlShareToWxFriend.setOnClickListener(null);
    viewLlShareToWxFriend = null;
    viewLlShareToQq.setOnClickListener(null);
    viewLlShareToQq = null;
    viewLlShareToSina.setOnClickListener(null);
    viewLlShareToSina = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
  }
}
