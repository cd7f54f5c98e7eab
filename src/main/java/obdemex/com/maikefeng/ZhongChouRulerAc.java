/*
 * Shows the crowdfunding detail page for one show and lets the user reserve from it. initViews
 * reads the ShowBean under "data", loads the detail page for its id, and starts getShowDetail,
 * whose result is stored in mBean on the main thread. The reserve button does nothing until mBean
 * is set, then passes the detail fields to ChooseAreaAc. The back key walks the WebView history
 * before closing. Collect and share work as on the rules screen, through ShareDialogFragment
 * callbacks.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import melrifen.com.library.tool.FToastUtil;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.ShareDialogFragment;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.onekeyshare.OnekeyShare;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 众筹页
 */

public class ZhongChouRulerAc extends BaseActvity implements View.OnClickListener, ShareDialogFragment.OnShareDialogItemClickListener {

    private WebView mWebViewContent;
    private ShareDialogFragment shareDialogFragment;

    /**
     * String.format fills the %s with the show id, so id 12 gives an address ending in ?id=12.
     */
    public String zhongchou_detail = "http://www.ticketapp.example/appH5/raising_details.html?id=%s";
    private ShowBean mShowBean;
    /**
     * Null until getShowDetail gets a code-200 reply; the reserve branch of onClick depends on
     * that.
     */
    private ShowDetailBean mBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongchou_ruler_ac);

        shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setOnShareDialogItemClickListener(this);

        initViews();
    }

    private void initViews() {
        mShowBean = (ShowBean) getIntent().getSerializableExtra("data");
        ImageView mIvWebColelction = (ImageView) findViewById(R.id.iv_web_colltion);
        // Only the string "0" shows the uncollected icon; any other value, null included, shows
        // the collected one.
        mIvWebColelction.setImageResource("0".equals(mShowBean.getIs_collection()) ? R.mipmap.icon_collection1 : R.mipmap.icon_collection1_true);

        mWebViewContent = (WebView) findViewById(R.id.webview_content);
        initWevview(mWebViewContent);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_web_colltion).setOnClickListener(this);
        findViewById(R.id.iv_web_share).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        mWebViewContent.loadUrl(String.format(zhongchou_detail, mShowBean.getId()));
        // The custom client decides what happens to links clicked inside the page.
        mWebViewContent.setWebViewClient(new webViewClient());

        // Started after the views exist; the reply arrives later, so the button may be tapped
        // before mBean is set.
        getShowDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_web_colltion:
                collection(mShowBean.getId() + "");
                break;

            case R.id.iv_web_share:
                shareDialogFragment.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_submit://预约
                //详情尚未加载成功
                if (mBean == null) {
                    // A tap before the detail arrives is ignored with no message.
                    break;
                }
                // The id comes from the ShowBean and the other fields from the loaded detail;
                // come_type is always "1" from this screen.
                startActivity(new Intent(this, ChooseAreaAc.class).putExtra("id", "" + mShowBean.getId()).
                        putExtra("logo", mBean.logo).putExtra("title", mBean.title).putExtra("end_time", mBean.end_time).putExtra("time", mBean.time).putExtra("address", mBean.address).putExtra("come_type", "1"));
                break;
        }
    }


    void collection(String id) {
        String userId = SpUtil.getIntance(getActivity()).getUserId();
        // Same request as on the rules screen: collect with type "1". The icon only ever switches
        // to collected.
        HttpUtil.getInstance().colltionOrAttention(token, userId, id, "1", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    FToastUtil.show(getActivity(), "收藏成功");
                    ImageView mIvWebColelction = (ImageView) findViewById(R.id.iv_web_colltion);
                    mIvWebColelction.setImageResource(R.mipmap.icon_collection1_true);
                }

            }

            @Override
            public void requestFail(String msg) {
                FToastUtil.show(getActivity(), msg);
            }
        });
    }

    private void getShowDetail() {
        // Network work runs on an io thread and callbacks on the main thread, so mBean is written
        // on the same thread that onClick reads it from.
        ApiManager.getApiService().getShowDetail(token, mShowBean.getId() + "", getLoginUserId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean<ShowDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error mBean stays null and the reserve button stays inert; only the
                        // message is shown.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShowDetailBean> baseBean) {
                        if (!gotoLogin(baseBean)) {
                            // gotoLogin is asked first and may take the reply over; replies with
                            // any other code are dropped silently.
                            if (baseBean.getCode() == 200) {
                                mBean = baseBean.data;

                            }

                        }
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first steps back through the page history and consumes the key; with no
        // history it finishes the activity. super is never called, and every other key is reported
        // as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mWebViewContent.canGoBack()) {
            mWebViewContent.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mShowBean.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://www.ticketapp.example/appH5/xz.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
        oks.setImageUrl("http://www.ticketapp.example/appH5/img/logo.png");
        // url在微信、Facebook等平台中使用
        oks.setUrl("http://www.ticketapp.example/appH5/xz.html");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Same mapping as on the rules screen: 1 and 2 share a web page to WeChat chat and Moments, 3
     * uses the QQ title link, and 4 puts the link inside the Weibo text.
     */
    @Override
    public void onShareDialogItemClick(int shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform mPlatform = null;
        switch (shareType) {
            case 1:
                mPlatform = ShareSDK.getPlatform(Wechat.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(mShowBean.getTitle());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl("http://www.ticketapp.example/appH5/xz.html");
                sp.setImageUrl("http://www.ticketapp.example/appH5/img/logo.png");
                break;
            case 2:
                mPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setImageUrl("http://www.ticketapp.example/appH5/img/logo.png");
                sp.setTitle(mShowBean.getTitle());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl("http://www.ticketapp.example/appH5/xz.html");
                break;
            case 3:
                mPlatform = ShareSDK.getPlatform(QQ.NAME);
                sp.setTitle(mShowBean.getTitle());
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");

                sp.setImageUrl("http://www.ticketapp.example/appH5/img/logo.png");
                sp.setTitleUrl("http://www.ticketapp.example/appH5/xz.html");
                break;
            case 4:
                mPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。http://www.ticketapp.example/appH5/xz.html");
                sp.setImageUrl("http://www.ticketapp.example/appH5/img/logo.png");
                break;
        }
        mPlatform.share(sp);

    }

    /**
     * Returns true for every URL, so the WebView never follows a clicked link itself. A link
     * containing appH5/star.html opens TeamDetailAc with the show's team id, and any other link
     * does nothing.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("appH5/star.html")) {
                Intent intent = new Intent(getContext(), TeamDetailAc.class);
                intent.putExtra("teamId", mShowBean.getTeam_id());
                startActivity(intent);
            }
            return true;
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

    }
}
