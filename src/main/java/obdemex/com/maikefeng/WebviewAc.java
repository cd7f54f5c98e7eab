/*
 * Hosts a WebView whose page, title and header buttons depend on the "type" intent extra. Most
 * types load a fixed page or one whose query carries the user id and token, while showDetail
 * fetches show data first and then picks a page from its status. getShowDetail stores that data in
 * mShowDetailBean, which the bid, buy and collection actions need and which also supplies the
 * share title. Clicks toggle collection through a request whose success flips mIsCollect, open the
 * share dialog that answers through onShareDialogItemClick, or start purchase, bidding or chat
 * screens.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.hyphenate.chat.ChatClient;
import com.ta.utdid2.android.utils.StringUtils;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.tool.FToastUtil;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.HuanXinUtil;
import obdemex.com.maikefeng.util.ShareDialogFragment;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;
import obdemex.com.onekeyshare.OnekeyShare;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebviewAc extends BaseActvity implements ShareDialogFragment.OnShareDialogItemClickListener {

    private ShareDialogFragment shareDialogFragment;
    /**
     * Title used when sharing. It comes from the "title" extra on star pages or from the fetched
     * show's title.
     */
    private String shraeTitle;

    @Override
    public void onShareDialogItemClick(int shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform mPlatform = null;
        // Types 1 and 2 share a web page link to WeChat friends and Moments. Type 3 shares to QQ
        // with the link as title link. Type 4 shares to Weibo with the link written into the text,
        // since no URL field is set.
        switch (shareType) {
            case 1: {
                mPlatform = ShareSDK.getPlatform(Wechat.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setTitle(shraeTitle);
                sp.setUrl("http://www.showapp.example/appH5/xz.html");
                sp.setImageUrl("http://www.showapp.example/appH5/img/logo.png");
            }
            break;
            case 2: {
                mPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shraeTitle);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setImageUrl("http://www.showapp.example/appH5/img/logo.png");
                sp.setUrl("http://www.showapp.example/appH5/xz.html");
            }
            break;
            case 3: {
                mPlatform = ShareSDK.getPlatform(QQ.NAME);
                sp.setTitle(shraeTitle);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setImageUrl("http://www.showapp.example/appH5/img/logo.png");
                sp.setTitleUrl("http://www.showapp.example/appH5/xz.html");
            }
            break;
            case 4: {
                mPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。http://www.showapp.example/appH5/xz.html");
                sp.setImageUrl("http://www.showapp.example/appH5/img/logo.png");
            }
            break;
        }

        mPlatform.share(sp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // The listener is registered here, before any click can show the dialog.
        shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setOnShareDialogItemClickListener(this);
        // initWevview receives the bound webView, so it must run after ButterKnife.bind. initView
        // then sets this activity's own WebViewClient and makes the first load.
        initWevview(webView);
        initView();
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to the team page open the native team detail screen instead, using team_id
            // from the mShowDetailBean that getShowDetail fetched.
            if (url.contains("appH5/star.html")) {
                Intent intent = new Intent(getContext(), TeamDetailAc.class);
                intent.putExtra("teamId", mShowDetailBean.team_id);
                startActivity(intent);
            } else {
                // A non-empty "statue" extra hides the buy bar for pages reached by link, and
                // otherwise the bar is shown. Both branches load the URL in this same view.
                if (!StringUtils.isEmpty(getIntent().getStringExtra("statue"))) {
                    findViewById(R.id.buy_layout).setVisibility(View.GONE);
                    view.loadUrl(url);
                } else {
                    findViewById(R.id.buy_layout).setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
            }
            // Returning true tells WebView the app handled the URL, which is why loadUrl is called
            // explicitly above.
            return true;
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the pull-down refresh started by webView.reload().
            swip.setRefreshOver();
        }
    }

    public static final String URL = "url";
    public static final String TYPE = "type";
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Collection state: "0" means not collected and any other non-empty value means collected. It
     * starts from the "is_collect" extra, is set from isTrue on star pages, and is flipped by
     * collection().
     */
    String mIsCollect;
    @BindView(R.id.iv_web_colltion)
    ImageView iv_colltion;
    @BindView(R.id.iv_web_share)
    ImageView iv_share;
    @BindView(R.id.ll_web_right)
    LinearLayout ll_web_right;
    String mId;
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;
    /**
     * URL last chosen. initView sets it, and getShowDetail may replace it before loading.
     */
    String url = "";
    private String mTitle;

    void initView() {
        webView.setWebViewClient(new webViewClient());
        // type selects one of the branches below. A missing or unknown type falls to the last
        // branch, which loads the "url" extra as given.
        String type = getIntent().getStringExtra(TYPE);

        mIsCollect = getIntent().getStringExtra("is_collect");
        String title = getString(R.string.app_name);
        if ("service".equals(type)) {//用户服务协议
            title = "用户协议";
            url = "http://www.showapp.example/appH5/agreement.html";
        } else if ("showDetail".equals(type)) {//演唱会详情
            mId = getIntent().getStringExtra("id");
            mTitle = getIntent().getStringExtra("title");
            // Only "4" gives the bidding title. An empty title or "1", "2", "3", "5" or "6" gives
            // the concert title, and any other value keeps the app name.
            if (StringUtils.isEmpty(mTitle)) {
                title = "演唱会详情";
            } else if (mTitle.equals("1")) {
                title = "演唱会详情";
            } else if (mTitle.equals("2")) {
                title = "演唱会详情";
            } else if (mTitle.equals("3")) {
                title = "演唱会详情";
            } else if (mTitle.equals("4")) {
                title = "竞价详情";
            } else if (mTitle.equals("5")) {
                title = "演唱会详情";
            } else if (mTitle.equals("6")) {
                title = "演唱会详情";
            }

            // This branch sets no URL, so the page loads only after getShowDetail picks one.
            // Without an id nothing is fetched or loaded.
            if (mId != null) {
                getShowDetail(mId);
                ll_web_right.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mIsCollect)) {//收藏状态
                    // "0" shows the empty icon, and any other non-empty value shows the filled
                    // one.
                    iv_colltion.setImageResource("0".equals(mIsCollect) ? R.mipmap.icon_collection1 : R.mipmap.icon_collection1_true);
                } else {//不显示
                    iv_colltion.setVisibility(View.GONE);
                }
            }
        } else if ("bdlam".equals(type)) {
            title = getIntent().getStringExtra("title");
            url = "http://www.showapp.example/appH5/live_list.html";
            ll_web_right.setVisibility(View.GONE);
        } else if ("Integral".equals(type)) {//积分规则
            title = "积分规则";
            url = "http://www.showapp.example/appH5/integral.html";
        } else if ("prolem".equals(type)) {//常见问题
            title = "常见问题";
            url = "http://www.showapp.example/appH5/problem.html";
        } else if ("about".equals(type)) {//关于我们
            title = "关于我们";
            url = "http://www.showapp.example/appH5/about.html";
        } else if ("star".equals(type)) {//明星团队
            title = "明星团队";
            url = "http://www.showapp.example/appH5/star.html?teamId=" + getIntent().getStringExtra("id") + "&uid=" + getLoginUserId() + "&token=" + token;
            ll_web_right.setVisibility(View.VISIBLE);
            // The boolean isTrue extra drives the icon and is mirrored into mIsCollect as "1" or
            // "0", so collection() can toggle it.
            iv_colltion.setImageResource(getIntent().getBooleanExtra("isTrue", false) ? R.mipmap.icon_collection1_true : R.mipmap.icon_collection1);
            mIsCollect = getIntent().getBooleanExtra("isTrue", false) ? "1" : "0";
            // Star pages take the share title from the extra, because no show details are fetched
            // for them.
            shraeTitle = getIntent().getStringExtra("title");

        } else if ("consult".equals(type)) {//我的评价
            title = "我的评价";
            url = "http://www.showapp.example/appH5/say.html?id=" + getIntent().getStringExtra("id") + "&uid=" + getLoginUserId() + "&type=4&token=" + token;

        } else if ("logistics".equals(type)) {//物流详情
            title = "物流详情";
            url = "http://www.showapp.example/appH5/logistics.html?id=" + getIntent().getStringExtra("id") + "&token=" + token;

        } else if ("orderInfo".equals(type)) {//订单详情
            title = "订单详情";
            url = "http://www.showapp.example/appH5/order_dt.html?uid=" + getLoginUserId() + "&type=" + getIntent().getStringExtra("orderType") + "&oid=" + getIntent().getStringExtra("id") + "&token=" + token;
        } else {//外源链接
            url = getIntent().getStringExtra("url");
        }
        // An empty url, as for showDetail or an external link without a "url" extra, skips the
        // load here.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        tv_web_title.setText(title);

        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load more refetches show details for mId, which reloads the page chosen from the
                // result.
                getShowDetail(mId);
            }

            @Override
            public void onRefresh() {
                // Refresh reloads the current page, and onPageFinished ends the indicator.
                webView.reload();
            }
        });
    }

    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    @BindView(R.id.btn_submit)
    TextView tv_btn_submit;

    @BindView(R.id.buy)
    TextView tv_buy;

    @OnClick({R.id.iv_web_colltion, R.id.iv_web_share, R.id.iv_back, R.id.btn_submit, R.id.buy, R.id.customer_care})
    public void click(View view) {
        // The two header icons are matched by view identity, the other buttons by id.
        if (view == iv_colltion) {
            // For shows, toggling needs the fetched bean and a known collection state. Star pages
            // use the id extra instead.
            if (mShowDetailBean != null && !TextUtils.isEmpty(mIsCollect)) {
                collection(mId + "");
            } else if ("star".equals(getIntent().getStringExtra(TYPE))) {//关注明星团队
                collection(getIntent().getStringExtra("id"));
            }
        } else if (view == iv_share) {
            // The chosen platform comes back through onShareDialogItemClick.
            shareDialogFragment.show(getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {
            // Bid and buy do nothing until show details have loaded.
            if (mShowDetailBean != null) {
                Intent intent = new Intent();
                intent.putExtra("data", mShowDetailBean);
                intent.putExtra("is_collect", mIsCollect);
                gotoActivity(JingjiaDetailsActivity.class, intent);
            }
        } else if (view.getId() == R.id.buy) {
            if (mShowDetailBean != null) {
                // come_type is "3" for bidding shows (zt_status 4) and "2" otherwise. The numeric
                // fields are turned into strings by concatenating them with "".
                String type = "2";
                if (mShowDetailBean.zt_status == 4) {
                    type = "3";
                }
                startActivity(new Intent(this, ChooseAreaAc.class)
                        .putExtra("id", "" + mShowDetailBean.id)
                        .putExtra("syCount", "" + mShowDetailBean.getSyCount())
                        .putExtra("logo", mShowDetailBean.logo)
                        .putExtra("title", mShowDetailBean.title)
                        .putExtra("end_time", mShowDetailBean.end_time)
                        .putExtra("time", mShowDetailBean.time)
                        .putExtra("address", mShowDetailBean.address)
                        .putExtra("come_type", type)
                );
            }
        } else if (view.getId() == R.id.customer_care) {
            // Users already logged in to chat go straight to the chat page, and the others log in
            // or register first.
            if (ChatClient.getInstance().isLoggedInBefore()) {//已经登录过环信
                HuanXinUtil.gotoChatPage(getActivity());
            } else {//没有登录过
                HuanXinUtil.loginOrRegist(getActivity());
            }
        }
    }

    /**
     * 收藏
     */
    void collection(String id) {
        // The type argument is "2" for following a star team and "1" for collecting a show. The
        // same call both adds and removes.
        HttpUtil.getInstance().colltionOrAttention(token, SpUtil.getIntance(getActivity()).getUserId(), id, "star".equals(getIntent().getStringExtra(TYPE)) ? "2" : "1", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {

                // On success "0" becomes "1" with the filled icon, and any other value becomes "0"
                // with the empty icon.
                if (mIsCollect.equals("0")) {
                    FToastUtil.show(getActivity(), "收藏成功");
                    mIsCollect = "1";
                    iv_colltion.setImageResource(R.mipmap.icon_collection1_true);
                } else {
                    FToastUtil.show(getActivity(), "取消收藏成功");
                    mIsCollect = "0";
                    iv_colltion.setImageResource(R.mipmap.icon_collection1);
                }
            }

            @Override
            public void requestFail(String msg) {
                // On failure mIsCollect and the icon stay as they were.
                FToastUtil.show(getActivity(), msg);
            }
        });
    }

    ShowDetailBean mShowDetailBean;

    /**
     * 演唱会详情接口
     */
    void getShowDetail(String listId) {
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks can touch views.
        ApiManager.getApiService().getShowDetail(token, listId, getLoginUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<ShowDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the refresh indicator and shows the exception message.
                        swip.setRefreshOver();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShowDetailBean> showDetailBeanBaseBean) {

                        // Only code 200 is handled here, and other codes change nothing.
                        if (showDetailBeanBaseBean.code == 200) {
                            swip.setRefreshOver();
                            mShowDetailBean = showDetailBeanBaseBean.data;
                            shraeTitle = mShowDetailBean.title;
                            // zt_status picks the page. For 4 (bidding), "is_show" equal to "yes"
                            // shows the bid button, and "is_detail" chooses the rule page when it
                            // is "no" or the bid detail page otherwise. With no is_detail extra,
                            // url keeps its previous value.
                            if (mShowDetailBean.zt_status == 4) {//竞价
                                String isShow = getIntent().getStringExtra("is_show");
                                String is_detail = getIntent().getStringExtra("is_detail");
                                if (!TextUtils.isEmpty(isShow)) {
                                    tv_btn_submit.setVisibility(isShow.equals("yes") ? View.VISIBLE : View.GONE);
                                }
                                if (!TextUtils.isEmpty(is_detail)) {
                                    tv_web_title.setText("竞价规则");
                                    url = is_detail.equals("no") ? "http://www.showapp.example/appH5/bidding.html" : String.format("http://www.showapp.example/appH5/bidding_details.html?fk_id=11&uid=%s", mShowDetailBean.id);
                                }

                            } else if (mShowDetailBean.zt_status == 1
                                    || mShowDetailBean.zt_status == 2 || mShowDetailBean.zt_status == 5 || mShowDetailBean.zt_status == 6
                                    || mShowDetailBean.zt_status == 8) {

                                // Statuses 1, 2, 5, 6 and 8 show the buy bar and load the ticket
                                // page. For example, status 2 with id 7 loads the ticket page with
                                // id=7 in its query.
                                findViewById(R.id.buy_layout).setVisibility(View.VISIBLE);
                                url = String.format("http://www.showapp.example/appH5/ticket_details.html?id=%s", mShowDetailBean.id);

                            } else if (mShowDetailBean.zt_status == 5) {
                                url = String.format("http://www.showapp.example/appH5/concert_details.html?id=%s", mShowDetailBean.id);
                            } else {
                                // Any other status loads the generic concert page for this id.
                                url = String.format("http://www.showapp.example/appH5/concert_details1.html?id=%s", mShowDetailBean.id);
                            }


                            // The page is reloaded on each successful fetch, including load more.
                            if (!TextUtils.isEmpty(url)) {
                                webView.loadUrl(url);
                            }

                            // Either extra, when non-empty, hides the buy bar after the status
                            // branch may have shown it, so these checks must come last.
                            String is_buy = getIntent().getStringExtra("is_buy");
                            String statue = getIntent().getStringExtra("statue");

                            if (!StringUtils.isEmpty(is_buy)) {
                                findViewById(R.id.buy_layout).setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(statue)) {
                                findViewById(R.id.buy_layout).setVisibility(View.GONE);
                            }


                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the activity only when there is no
        // history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

    /**
     * Builds a one-key share panel with the same title, text, image and link used by the
     * dialog-based share, and shows it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ空间使用
        oks.setTitle(shraeTitle);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://www.showapp.example/appH5/xz.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setImageUrl("http://www.showapp.example/appH5/img/logo.png");
        oks.setUrl("http://www.showapp.example/appH5/xz.html");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);

    }

}
