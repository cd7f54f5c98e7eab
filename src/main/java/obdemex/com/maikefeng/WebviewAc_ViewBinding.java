/*
 * Wires WebviewAc's web view, title bar, refresh layout and bottom bar to its fields, and sends
 * six taps to its one click method. Four of the tappable views, collect, share, submit and buy,
 * are also fields: each is found once and cast to its type. Back and customer care are
 * listener-only. Every id is required, so a layout that lacks any of them fails when the binding
 * is built rather than on first use. unbind undoes both halves: it nulls the eight fields and then
 * detaches the six listeners.
 */
package obdemex.com.maikefeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * Binds the web view, title bar and bottom buttons of WebviewAc; every tap goes to click, which
 * compares the view with the bound fields or its id.
 */
public class WebviewAc_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private WebviewAc target;

  /**
   * Six views, one per tap target, held so that unbind can clear each listener.
   */
  private View viewIvWebColltion;
  private View viewIvWebShare;
  private View viewBtnSubmit;
  private View viewBuy;
  private View viewIvBack;
  private View viewCustomerCare;

  @UiThread
  public WebviewAc_ViewBinding(WebviewAc target) {
    // This decor-view form only works once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewAc_ViewBinding(final WebviewAc target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The field and the listener share one findRequiredView result. castView then enforces the
    // ImageView type and names iv_colltion in its error.
    view = Utils.findRequiredView(source, R.id.iv_web_colltion, "field 'iv_colltion' and method 'click'");
    target.iv_colltion = Utils.castView(view, R.id.iv_web_colltion, "field 'iv_colltion'", ImageView.class);
    viewIvWebColltion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_share, "field 'iv_share' and method 'click'");
    target.iv_share = Utils.castView(view, R.id.iv_web_share, "field 'iv_share'", ImageView.class);
    viewIvWebShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_web_right, tv_web_title and swip are plain fields and get no tap handling.
    target.ll_web_right = Utils.findRequiredViewAsType(source, R.id.ll_web_right, "field 'll_web_right'", LinearLayout.class);
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", AppSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tv_btn_submit' and method 'click'");
    target.tv_btn_submit = Utils.castView(view, R.id.btn_submit, "field 'tv_btn_submit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'tv_buy' and method 'click'");
    target.tv_buy = Utils.castView(view, R.id.buy, "field 'tv_buy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and customer care get no field, so click has nothing to compare them with except their
    // ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_care, "method 'click'");
    viewCustomerCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener is its own instance, but all six end in the same click with the tapped
        // view.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewAc target = this.target;
    // A repeated unbind throws rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_colltion = null;
    target.iv_share = null;
    target.ll_web_right = null;
    target.tv_web_title = null;
    target.swip = null;
    target.tv_btn_submit = null;
    target.tv_buy = null;

    // The listener views are held by this binding, not by the activity, so they can still be
    // reached after the fields above are nulled.
    viewIvWebColltion.setOnClickListener(null);
    viewIvWebColltion = null;
    viewIvWebShare.setOnClickListener(null);
    viewIvWebShare = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCustomerCare.setOnClickListener(null);
    viewCustomerCare = null;
  }
}
