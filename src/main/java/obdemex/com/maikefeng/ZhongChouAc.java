/*
 * Shows the crowdfunding rules page for one show in a WebView and offers back, collect, share and
 * continue actions. The show arrives as a ShowBean under the intent extra "data" and is read once
 * in initViews. The collect icon, the share title and the next screen all come from it. Collecting
 * goes through HttpUtil and only ever switches the icon to the collected state. Sharing opens
 * ShareDialogFragment, which calls onShareDialogItemClick with a platform number, and the continue
 * button passes the same ShowBean on to ZhongChouRulerAc.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import melrifen.com.library.tool.FToastUtil;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.ShareDialogFragment;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.onekeyshare.OnekeyShare;

/**
 * 众筹页面
 */

public class ZhongChouAc extends BaseActvity implements View.OnClickListener ,ShareDialogFragment.OnShareDialogItemClickListener {

    private WebView mWebViewTitle;

    /**
     * Loaded without any show id, so every show sees the same rules page.
     */
    public static final String zhongchou_rule = "http://www.ticketapp.example//appH5/raising.html";
    private ShareDialogFragment shareDialogFragment;

    private ShowBean mShowBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongchou_ac);

        // Created once and reused for every share tap; the listener is set before the dialog is
        // ever shown, so item taps reach onShareDialogItemClick.
        shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setOnShareDialogItemClickListener(this);

        initViews();
    }

    private void initViews(){
        // Callers must put a ShowBean under "data"; the next line dereferences it with no null
        // check.
        mShowBean =  (ShowBean) getIntent().getSerializableExtra("data");
        ImageView mIvWebColelction = (ImageView) findViewById(R.id.iv_web_colltion);
        // Only the string "0" shows the uncollected icon; any other value, null included, shows
        // the collected one.
        mIvWebColelction.setImageResource("0".equals(mShowBean.getIs_collection()) ? R.mipmap.icon_collection1 : R.mipmap.icon_collection1_true);

        mWebViewTitle = (WebView) findViewById(R.id.webview_title);
        // Set up by the inherited helper before the page is loaded.
        initWevview(mWebViewTitle);//初始化webview

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_web_colltion).setOnClickListener(this);
        findViewById(R.id.iv_web_share).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        mWebViewTitle.loadUrl(zhongchou_rule);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_web_colltion:
                // Concatenation turns the id into the String the request takes.
                collection(mShowBean.getId()+"");
                break;

            case R.id.iv_web_share:
                shareDialogFragment.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_submit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Stored under the same "data" key that ZhongChouRulerAc reads back.
                bundle.putSerializable("data", mShowBean);
                intent.putExtras(bundle);
                gotoActivity(ZhongChouRulerAc.class, intent);
                break;
        }
    }


    void collection(String id) {
        String userId = SpUtil.getIntance(getActivity()).getUserId();
        // Marks the show as collected for the stored user id, using the token held by the base
        // class; "1" is the same type argument ZhongChouRulerAc sends.
        HttpUtil.getInstance().colltionOrAttention(token, userId, id, "1", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // gotoLogin sees the raw response first, and only when it returns false is the
                // collect treated as done and the icon switched. No path here switches the icon
                // back.
                if (!gotoLogin(reponse)) {
                    FToastUtil.show(getActivity(), "收藏成功");
                    ImageView mIvWebColelction = (ImageView) findViewById(R.id.iv_web_colltion);
                    mIvWebColelction.setImageResource(R.mipmap.icon_collection1_true);
                }

            }

            @Override
            public void requestFail(String msg) {
                // The failure message is shown as it is, and the icon stays unchanged.
                FToastUtil.show(getActivity(), msg);
            }
        });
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
     * Types 1 and 2 share a web page with title, text, link and logo to WeChat chat and Moments.
     * Type 3 sends the link as the QQ title link. Type 4 sets no link field, so the link is
     * appended to the Weibo text. The title always comes from mShowBean.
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
}
