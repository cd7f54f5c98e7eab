/*
 * Connects BannerWebViewActivity's web view and title fields to their views and routes both the
 * share and back icons to its click method, which must tell them apart by view id. unbind reverses
 * all of this and may run once per binding.
 */
package obdemex.com.maikefeng.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

/**
 * Binds the banner web view and its title; the share and back taps go to click.
 */
public class BannerWebViewActivity_ViewBinding implements Unbinder {
  private BannerWebViewActivity target;

  private View viewIvBannerWebShare;
  private View viewIvBannerWebBack;

  @UiThread
  public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebViewActivity_ViewBinding(final BannerWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from the layout or is not of the given class, naming the
    // field in the message.
    target.mWv_banner_webview = Utils.findRequiredViewAsType(source, R.id.wv_banner_webview, "field 'mWv_banner_webview'", WebView.class);
    target.mTv_banner_web_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_web_title, "field 'mTv_banner_web_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner_web_share, "method 'click'");
    viewIvBannerWebShare = view;
    // The debouncing listener drops further taps until the main thread runs its pending reset, so
    // a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_web_back, "method 'click'");
    viewIvBannerWebBack = view;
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
    BannerWebViewActivity target = this.target;
    // A second unbind fails here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv_banner_webview = null;
    target.mTv_banner_web_title = null;

    viewIvBannerWebShare.setOnClickListener(null);
    viewIvBannerWebShare = null;
    viewIvBannerWebBack.setOnClickListener(null);
    viewIvBannerWebBack = null;
  }
}
