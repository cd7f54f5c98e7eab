/*
 * Displays the banner page whose address comes in the "url" extra, and mirrors the page title into
 * the header. Links clicked inside the page never navigate. Sharing opens a ShareDialogFragment,
 * either from the share button or from page script calling android.shareByAndroid(). The chosen
 * item comes back to onShareDialogItemClick, which sends the page title, a fixed text and logo,
 * and share_url plus "?uid=" and the login user id through ShareSDK. share() offers the same
 * content through the OnekeyShare GUI.
 */
package obdemex.com.maikefeng.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.util.ShareDialogFragment;
import obdemex.com.onekeyshare.OnekeyShare;

public class BannerWebViewActivity extends BaseActvity implements ShareDialogFragment.OnShareDialogItemClickListener{

    @BindView(R.id.wv_banner_webview)
    public WebView mWv_banner_webview;
    @BindView(R.id.tv_banner_web_title)
    public TextView mTv_banner_web_title;
    /**
     * Created once in onCreate and reused for every share request.
     */
    private ShareDialogFragment shareDialogFragment;
    /**
     * Base link for sharing, from the "share_url" extra; the user id is appended as a query
     * parameter.
     */
    private String mShare_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web_view);
        ButterKnife.bind(this);
        shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setOnShareDialogItemClickListener(BannerWebViewActivity.this);
        Intent intent = getIntent();
        mShare_url = intent.getStringExtra("share_url");
        String url = intent.getStringExtra("url");
        mWv_banner_webview.loadUrl(url);
        mWv_banner_webview.getSettings().setJavaScriptEnabled(true);
        //android 与 js  交互
        mWv_banner_webview.addJavascriptInterface(this, "android");
        //状态，响应状态等
        mWv_banner_webview.setWebViewClient(new MyWebViewClient());
        //网页标题
        mWv_banner_webview.setWebChromeClient(new MyWebChromeClient());
    }

    @OnClick({R.id.iv_banner_web_share, R.id.iv_banner_web_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_banner_web_back:
                finish();
                break;
            case R.id.iv_banner_web_share:
                shareDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * js 调用  分享
     */
    @JavascriptInterface
    public void shareByAndroid() {
        // Bridge methods run on a WebView thread, not the main thread, so the fragment must be
        // shown from runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareDialogFragment.show(getSupportFragmentManager(), "");
            }
        });
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Copies each page title into the header. The share methods later read it back as the
            // share title.
            mTv_banner_web_title.setText(title);
        }
    }

    class MyWebViewClient extends WebViewClient {
        // 拦截页面内的所有跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels every in-page navigation, so the view keeps showing only the
            // page loaded in onCreate.
            return true;
        }
    }

    /**
     * android自己的分享
     */
    public void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题，QQ空间和印象笔记等使用，微信好友和朋友圈不显示
        oks.setTitle("" + mTv_banner_web_title.getText().toString());
// titleUrl是标题的网络链接，仅在QQ空间和Linked-In使用
        oks.setTitleUrl(mShare_url + "?uid=" + getLoginUserId());
// text是分享文本，所有平台都需要这个字段
        oks.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
//分享图片
        oks.setImageUrl("http://www.app-host.example/appH5/img/logo.png");
        oks.setUrl(mShare_url + "?uid=" + getLoginUserId());
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
// 启动分享GUI
        oks.show(this);
    }

    /**
     * dialog的回调
     *
     * @param shareType
     */
    @Override
    public void onShareDialogItemClick(int shareType) {
        // Each case picks a platform: 1 WeChat friends, 2 WeChat Moments, 3 QQ, 4 Sina Weibo.
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform mPlatform = null;
        switch (shareType) {
            case 1:
                mPlatform = ShareSDK.getPlatform(Wechat.NAME);

                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("" + mTv_banner_web_title.getText().toString());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl(mShare_url + "?uid=" + getLoginUserId());
                sp.setImageUrl("http://www.app-host.example/appH5/img/logo.png");
                break;
            case 2:
                mPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                //微信朋友圈
                sp.setShareType(Platform.SHARE_WEBPAGE);


                sp.setImageUrl("http://www.app-host.example/appH5/img/logo.png");
                sp.setTitle("" + mTv_banner_web_title.getText().toString());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl(mShare_url + "?uid=" + getLoginUserId());
                break;
            case 3:
                //qq
                mPlatform = ShareSDK.getPlatform(QQ.NAME);
                sp.setTitle("" + mTv_banner_web_title.getText().toString());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setImageUrl("http://www.app-host.example/appH5/img/logo.png");
                // QQ takes the link through setTitleUrl rather than setUrl.
                sp.setTitleUrl(mShare_url + "?uid=" + getLoginUserId());
                break;
            case 4:
                mPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Weibo gets no separate URL field, so the link is appended to the text.
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。" + mShare_url + "?uid=" + getLoginUserId());
                sp.setImageUrl("http://www.app-host.example/appH5/img/logo.png");
                break;
        }
        mPlatform.share(sp);
    }
}
