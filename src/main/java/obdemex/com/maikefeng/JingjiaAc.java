/*
 * Runs a bidding screen for one item, which is passed in the launching Intent as a ShowDetailBean.
 * On creation it starts a countdown to the item's end time, loads a detail page in a WebView, and
 * wires every button to onClick. The user sets a price with step buttons or by typing, then
 * submits it with a delivery address through an Rx API call. mReceiverId is the shared state here:
 * getAddress fills it from the default or first saved address on creation and on each resume, and
 * the address picker's result replaces it. yuyue will not submit without it. The screen also
 * toggles a collection flag and shares the item through a ShareSDK platform chosen in a dialog.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ta.utdid2.android.utils.StringUtils;

import melrifen.com.library.tool.FToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.my.AddreeMangeAc;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.HintDialogUtil;
import obdemex.com.maikefeng.util.HuanXinUtil;
import obdemex.com.maikefeng.util.MyUtils;
import obdemex.com.maikefeng.util.ShareDialogFragment;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.TimeUtil;
import obdemex.com.onekeyshare.OnekeyShare;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <竞价>
 */
public class JingjiaAc extends BaseActvity implements View.OnClickListener,
        HintDialogUtil.OnYuYueCommitClickListener,
        ShareDialogFragment.OnShareDialogItemClickListener{

    private TextView yu_yue;
    private EditText etJingjia;
    /**
     * Last price the screen knows. The step buttons and submit only reread it from the text field
     * when that field is non-empty, so a cleared field keeps the previous value between clicks.
     */
    private int mCurrentPrice;
    private CountdownView cvTime;
    private TextView receiveAddress;
    private TextView tvState;
    private ShareDialogFragment shareDialogFragment;

    /**
     * The three placeholders are filled in order with the item id, the logged-in user id and the
     * inherited session token before the page is loaded.
     */
    private String jingjia_url = "http://www.ticket-app.example/appH5/bidding_details.html?fk_id=%s&uid=%s&token=%s";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jing_jia_ac);
        // Created once and reused for every share tap; the chosen platform comes back through
        // onShareDialogItemClick.
        shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setOnShareDialogItemClickListener(this);
        initViews();
    }

    ShowDetailBean mShowDetailBean;
    public WebView mJingjiaWeb;
    /**
     * A value of "0" means not collected and selects the empty icon; any other value selects the
     * filled one. collection flips it after each successful request.
     */
    String mIsCollect;
    private void initViews() {
        // Precondition: the Intent must carry this "data" extra, because the countdown, URL, title
        // and every request below read its fields.
        mShowDetailBean = (ShowDetailBean) getIntent().getSerializableExtra("data");
        mIsCollect = getIntent().getStringExtra("is_collect");

        mJingjiaWeb = (WebView) findViewById(R.id.jingjia_web);
        tvState = (TextView) findViewById(R.id.tv_state);
        yu_yue = (TextView) findViewById(R.id.yu_yue);
        etJingjia = (EditText) findViewById(R.id.jj_edit);
        cvTime = (CountdownView) findViewById(R.id.cv_time);
        receiveAddress = findViewId(R.id.receive_address);

        long startTime = System.currentTimeMillis();
        long end_time = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, mShowDetailBean.end_time);
        // Remaining milliseconds until the deadline. For example, with an end time of 10:00:00 and
        // a current time of 09:58:30, time is 90000 and the countdown shows one and a half
        // minutes.
        long time = end_time-startTime;
        cvTime.start(time);
        cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                tvState.setText("竞价结束");
                // Removing the listener means taps after the deadline never reach onClick, so no
                // bid can be submitted; the grey background marks the button as inactive.
                yu_yue.setOnClickListener(null);
                yu_yue.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        });

        initWevview(mJingjiaWeb);
        String mUrl = String.format(jingjia_url, mShowDetailBean.id, getLoginUserId(), token);
        mJingjiaWeb.loadUrl(mUrl);

        ImageView icon = (ImageView) this.findViewById(R.id.iv_web_colltion);
        // Uses the same "0" rule as collection, so the icon and the next toggle message agree.
        icon.setImageResource("0".equals(mIsCollect)? R.mipmap.icon_collection1: R.mipmap.icon_collection1_true);

        ImageLoadUtil.getIntance().loadImage(mShowDetailBean.logo, (ImageView) findViewById(R.id.logo));
        ((TextView) findViewById(R.id.title)).setText(mShowDetailBean.title);

        // All these views share this activity as their listener and are told apart by view id in
        // onClick.
        findViewById(R.id.reduce_50).setOnClickListener(this);
        findViewById(R.id.add_50).setOnClickListener(this);
        findViewById(R.id.add_100).setOnClickListener(this);
        findViewById(R.id.yu_yue).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.customer_care).setOnClickListener(this);
        findViewById(R.id.iv_web_colltion).setOnClickListener(this);
        findViewById(R.id.iv_web_share).setOnClickListener(this);
        findViewById(R.id.receive_address).setOnClickListener(this);

        mHintDialogUtil = new HintDialogUtil(this);
        // The dialog helper reports its buttons back through the three callbacks implemented
        // below.
        mHintDialogUtil.setOnYuYueCommitClickListener(this);
        // First address fetch; onResume triggers another one, which cannot replace an address that
        // is already set.
        getAddress();
    }

    private void checkJingJiaState(){
        HttpUtil.getInstance().checkJingJiaState(token, getLoginUserId(), ""+mShowDetailBean.id, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    if (jsonObject.getInt("code") == 99){
                        MyUtils.getInstance().gotoLogin(getActivity(), jsonObject.getInt("code"));
                    }else if(jsonObject.getInt("code") == 200){
                        int status = jsonObject.getInt("status");
                        if (status == 2){
                            mHintDialogUtil.showCommitYuYueDialog("0", 2);
                        }else {
                            toast("竞价失败");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String msg) {
                toast("请求失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_web_colltion:
                collection(String.valueOf(mShowDetailBean.id));
                break;
            case R.id.iv_web_share:
                shareDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.customer_care:
                HuanXinUtil.gotoChatPage(getActivity());
                break;
            case R.id.reduce_50:
                // With an empty field the remembered price is used. For example, after reaching
                // 150 and clearing the field, add_50 gives 200.
                if (!StringUtils.isEmpty(etJingjia.getText().toString())){
                    mCurrentPrice = Integer.parseInt(etJingjia.getText().toString());
                }
                // The price floors at zero rather than going negative: 120 becomes 70, and 30
                // becomes 0.
                if (mCurrentPrice > 50){
                    mCurrentPrice -= 50;
                }else {
                    mCurrentPrice = 0;
                }
                etJingjia.setText(""+mCurrentPrice);
                break;
            case R.id.add_50:
                if (!StringUtils.isEmpty(etJingjia.getText().toString())){
                    mCurrentPrice = Integer.parseInt(etJingjia.getText().toString());
                }
                // For example, a field holding 80 becomes 130 here, or 180 with add_100 below.
                mCurrentPrice += 50;
                etJingjia.setText(""+mCurrentPrice);
                break;
            case R.id.add_100:
                if (!StringUtils.isEmpty(etJingjia.getText().toString())){
                    mCurrentPrice = Integer.parseInt(etJingjia.getText().toString());
                }
                mCurrentPrice += 100;
                etJingjia.setText(""+mCurrentPrice);
                break;
            case R.id.yu_yue:
                if (!StringUtils.isEmpty(etJingjia.getText().toString())){
                    mCurrentPrice = Integer.parseInt(etJingjia.getText().toString());
                }
                // Zero means nothing was typed and no step button has produced a price yet.
                if (mCurrentPrice == 0){
                    toast("请出价...");
                    return;
                }
                // Bids must be whole tens: 125 leaves a remainder of 5 and is rejected, while 120
                // passes.
                if (mCurrentPrice%10 != 0){
                    toast("出价必须是10的倍数");
                    return;
                }
                // The address check happens inside yuyue, after the price checks.
                yuyue();
                break;
            case R.id.receive_address:
                Intent intent = new Intent(this, AddreeMangeAc.class);
                intent.putExtra("isCheckAddr", true);
                // Request code 18 is matched in onActivityResult, which reads the picked address
                // from the result.
                startActivityForResult(intent, 18);
                break;
            default:break;
        }
    }


    private String mReceiverId;
    private void yuyue(){

        // The id stays null until either getAddress finds a usable address or the picker returns
        // one.
        if (mReceiverId == null){
            toast("请选择收货地址");
        }else {
            // The server receives the item id, user id, the validated price, the token and the
            // chosen address id.
            Map<String, Object> map = new HashMap<>();
            map.put("fk_id", mShowDetailBean.id);
            map.put("uid", getLoginUserId());
            map.put("price", mCurrentPrice);
            map.put("token", token);
            map.put("receiverId", mReceiverId);

            // The request runs on the IO scheduler, and its result is delivered on the main thread
            // so that toast can touch the UI.
            ApiManager.getApiService().yuyue(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // If gotoLogin returns true, nothing more is done; otherwise the
                            // server's message is toasted whatever the code.
                            if (!gotoLogin(baseBean)){
                                if (baseBean.code != 200){
                                    toast(baseBean.msg);
                                }else {
                                    toast(baseBean.msg);
                                }
                            }
                        }
                    });
        }
    }

    private HintDialogUtil mHintDialogUtil;

    @Override
    public void onYuYueCommitClick() {

    }

    @Override
    public void onJingJiaSuccToPayClick() {
        // Opens the order list with an index extra of 1.
        Intent intent = new Intent(this, OrderListAc.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    @Override
    public void onUpdateClick() {
    }

    void collection(String id) {
        // One request serves both adding and removing. The outcome shown is decided locally from
        // the value mIsCollect had before the call, not from the response body.
        HttpUtil.getInstance().colltionOrAttention(token, SpUtil.getIntance(getActivity()).getUserId(),
                id, "1", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (mIsCollect.equals("0")){
                    FToastUtil.show(getActivity(), "收藏成功");
                    mIsCollect = "1";
                    ((ImageView)findViewById(R.id.iv_web_colltion)).setImageResource(R.mipmap.icon_collection1_true);
                }else{
                    FToastUtil.show(getActivity(), "取消收藏成功");
                    mIsCollect = "0";
                    ((ImageView)findViewById(R.id.iv_web_colltion)).setImageResource(R.mipmap.icon_collection1);

                }
            }

            @Override
            public void requestFail(String msg) {
                // The login redirect check runs first, and then the failure message is shown.
                gotoLoginByMsg(msg);
                FToastUtil.show(getActivity(), msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker counts; a cancelled pick keeps the current address.
        if (requestCode == 18 && resultCode == RESULT_OK){
            AddreeMangeBean bean = (AddreeMangeBean) data.getSerializableExtra("data");
            // This overwrites any address getAddress chose. Android delivers onActivityResult
            // before onResume, and the getAddress call that onResume triggers only assigns while
            // mReceiverId is null, so the user's pick survives.
            mReceiverId = String.valueOf(bean.getId());
            ((TextView) findViewById(R.id.receive_address)).setText("配送至: "+bean.getPname()+" "+bean.getCname()+" "+
                    bean.getAname()+" "+bean.getUadd()+"\n              "+bean.getUname()+" "+bean.getUmobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }

    private void getAddress() {
        HttpUtil.getInstance().getAddressList(token, getLoginUserId(), new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                // The list is parsed from the response before the login check runs on the same
                // response.
                List<AddreeMangeBean> list = GsonUtil.json2List(MessagePase.getListData(reponse), AddreeMangeBean[].class);
                if (!gotoLogin(reponse)){
                    // The loop stops as soon as an id is set. For example, with entries
                    // [A(isdefault "0"), B(isdefault "1")], B is chosen. An entry with a null aid
                    // is never taken.
                    for (int i = 0; mReceiverId == null && i < list.size(); i++) {
                        if (list.get(i).getAid()!=null&&list.get(i).getIsdefault().equals("1") ){
                            mReceiverId = String.valueOf(list.get(i).getId());
                            ((TextView) findViewById(R.id.receive_address)).setText("配送至: "+list.get(i).getPname()+" "+list.get(i).getCname()+" "+
                                    list.get(i).getAname()+" "+list.get(i).getUadd()+"\n              "+list.get(i).getUname()+" "+list.get(i).getUmobile());
                        }

                    }
                    // With no usable default, the first entry is used if its aid is set;
                    // otherwise, or for an empty list, the label prompts the user to add an
                    // address.
                    if (mReceiverId==null){
                        if (list.size()>0){
                            if (list.get(0).getAid()!= null){
                                mReceiverId = String.valueOf(list.get(0).getId());
                                ((TextView) findViewById(R.id.receive_address)).setText("配送至: "+list.get(0).getPname()+" "+list.get(0).getCname()+" "+
                                        list.get(0).getAname()+" "+list.get(0).getUadd()+"\n              "+list.get(0).getUname()+" "+list.get(0).getUmobile());
                            }else {
                                ((TextView) findViewById(R.id.receive_address)).setText("配送至:您未填写好收货地址,马上去填写");
                            }

                        }else {
                            ((TextView) findViewById(R.id.receive_address)).setText("配送至:您未填写好收货地址,马上去填写");
                        }
                    }

                }

            }

            @Override
            public void requestFail(String msg) {
                // Failures go to the base class's loadFail.
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                // over pairs with start so the loading dialog opened above is closed again.
                stopLoadDialog();
            }
        });
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mShowDetailBean.title);
        oks.setTitleUrl("http://www.ticket-app.example/appH5/xz.html");
        oks.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
        oks.setImageUrl("http://www.ticket-app.example/appH5/img/logo.png");
        oks.setUrl("http://www.ticket-app.example/appH5/xz.html");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onShareDialogItemClick(int shareType) {

        // shareType values 1 to 4 each select a platform and fill its own set of parameters.
        Platform mPlatform = null;
        Platform.ShareParams sp = new Platform.ShareParams();

        switch (shareType){
            case 1:
                mPlatform=ShareSDK.getPlatform(Wechat.NAME);
                // Cases 1 and 2 send the same web-page share: title, text, link and logo image.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(mShowDetailBean.title);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl("http://www.ticket-app.example/appH5/xz.html");
                sp.setImageUrl("http://www.ticket-app.example/appH5/img/logo.png");
                break;
            case 2:
                mPlatform=ShareSDK.getPlatform(WechatMoments.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setImageUrl("http://www.ticket-app.example/appH5/img/logo.png");
                sp.setTitle(mShowDetailBean.title);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setUrl("http://www.ticket-app.example/appH5/xz.html");
                break;
            case 3:
                // Case 3 attaches the link through setTitleUrl instead of setUrl.
                mPlatform=ShareSDK.getPlatform(QQ.NAME);
                sp.setTitle(mShowDetailBean.title);
                sp.setText("规则没有边界，态度不必妥协。随时随地，轻松购票。");
                sp.setImageUrl("http://www.ticket-app.example/appH5/img/logo.png");
                sp.setTitleUrl("http://www.ticket-app.example/appH5/xz.html");
                break;
            case 4:
                mPlatform=ShareSDK.getPlatform(SinaWeibo.NAME);
                // Case 4 sets no title; the item title and the link are joined into the text.
                sp.setText(mShowDetailBean.title+"http://www.ticket-app.example/appH5/xz.html");
                sp.setImageUrl("http://www.ticket-app.example/appH5/img/logo.png");
                break;
            default:break;
        }
        // Sends the share with the platform and parameters chosen above.
        mPlatform.share(sp);
    }
}
