/*
 * An Android activity that confirms a ticket order and takes it through payment. It reads the seat
 * areas and total from the launching intent, then asks the server for order info: the default
 * receiver address and the coupons. The user picks points, a coupon or neither, and then creates
 * the order. The returned order id fetches pay info, which opens a payment popup that dispatches
 * to balance, WeChat or Alipay payment. A successful balance payment, or a PAY_REUSLT notify,
 * opens OrderListAc and closes the screen; the receiver id, the cached order info and the two
 * mutually exclusive selection flags are shared between these steps.
 */
package obdemex.com.maikefeng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.alipay.AliPayUtils;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.PayInfoBean;
import obdemex.com.maikefeng.bean.SeatAreasBean;
import obdemex.com.maikefeng.bean.SureOrderInfoBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.my.AddreeMangeAc;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.util.PromptUtils;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.CouponLayout;
import obdemex.com.maikefeng.view.pop.PayTypePop;
import obdemex.com.maikefeng.wxpay.PayUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements Watcher so that notify can receive coupon selection and payment results once the
 * activity is registered in onCreate.
 */
public class OrderSubmitAc extends BaseActvity implements View.OnClickListener, Watcher {

    /**
     * Intent extra key whose value is sent unchanged as the "type" field when the order is
     * created.
     */
    public static final String COME_TYPE = "come_type";
    /**
     * Replaced by the "area" list from the intent. The first element's fkId is sent with both the
     * order-info and create-order requests, so the list must not be empty.
     */
    private ArrayList<SeatAreasBean.DataBean.ResultBean> mSeatAreaBean = new ArrayList<>();
    private String mComeType;
    /**
     * Starts as the intent's total_money, and payInfo overwrites it with the server's orderMoney
     * before the payment popup is built.
     */
    private double mTotalMoney;
    private int mTotalNum;
    private CouponLayout mCouponLayout;
    /**
     * A true value means the points section is collapsed: the layout is GONE when the flag is
     * true.
     */
    private boolean mIsJifenShow;
    private boolean mIsCouponShow;
    /**
     * The point score from stored user info, used only for display; createOrder checks the entered
     * amount against the server's myScore instead.
     */
    private int mUserJifen;
    private EditText mUserJifenEdit;
    /**
     * This flag and mCouponSelect are kept mutually exclusive, and together they decide the
     * usetype sent by createOrder.
     */
    private boolean mJifenSelect;
    private boolean mCouponSelect;
    /**
     * Created in showPayPop. A PAY_REUSLT notify dismisses it, so that notify assumes the popup
     * has already been shown.
     */
    private PayTypePop mPayTypePop;

    /**
     * Null until getOrderInfo receives code 200. The text watcher checks it first, and createOrder
     * reads myScore and the coupon list from it.
     */
    private BaseBean<SureOrderInfoBean> mSureOrderInfoBeanBaseBean;
    private String mOid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_submit_ac);
        // Registration must happen before any coupon or payment event can reach notify.
        WatchedImp.getInstance().addWatcher(this);
        initViews();
    }


    private void initViews() {
        mComeType = getIntent().getStringExtra(COME_TYPE);
        mSeatAreaBean = getIntent().getParcelableArrayListExtra("area");
        mTotalMoney = getIntent().getDoubleExtra("total_money",0);
        mTotalNum = getIntent().getIntExtra("total_num",0);
        mCouponLayout =findViewById(R.id.coupon_layout);
        mUserJifenEdit =findViewById(R.id.use_jifen);
        // Reads the user's score from the user info saved through SpUtil.
        mUserJifen = SpUtil.getIntance(this).getUserInfo().getScore();
        mUserJifenEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a non-empty amount switches the selection to points and clears the coupon
                // layout, but only after order info has loaded. Clearing the text does not switch
                // the selection back.
                if (mSureOrderInfoBeanBaseBean!=null&&!TextUtils.isEmpty(s.toString())){
                    mCouponSelect=false;
                    mJifenSelect=true;
                     mCouponLayout.setSelectFalse();
                    findViewById(R.id.jifen_select).setSelected(mJifenSelect);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImageLoadUtil.getIntance().loadImage(getIntent().getStringExtra("logo"), (ImageView) findViewById(R.id.logo));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.finish_time)).setText(getIntent().getStringExtra("end_time"));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.show_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.total_money)).setText(mTotalMoney + "元");
        ((TextView) findViewById(R.id.all_total_money)).setText("¥" + mTotalMoney + "元");
        ((TextView) findViewById(R.id.can_use_jifen)).setText(mUserJifen + "");
        // The initial flags are false, so both sections start expanded; onClick repeats the same
        // label and visibility logic when a toggle is tapped.
        findViewById(R.id.jifen_show).setSelected(mIsJifenShow);
        findViewById(R.id.coupon_show).setSelected(mIsCouponShow);
        ((TextView) findViewById(R.id.jifen_show)).setText(mIsJifenShow ? "展开" : "收起");
        ((TextView) findViewById(R.id.coupon_show)).setText(mIsCouponShow ? "展开" : "收起");
        findViewById(R.id.jifen_layout).setVisibility(mIsJifenShow?View.GONE:View.VISIBLE);
        findViewById(R.id.coupon_layout).setVisibility(mIsCouponShow?View.GONE:View.VISIBLE);
        // The order-info request starts before the click listeners are attached; its result
        // arrives later on the main thread.
        getOrderInfo();
        findViewById(R.id.jifen_show).setOnClickListener(this);
        findViewById(R.id.coupon_show).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.jifen_select).setOnClickListener(this);
        findViewById(R.id.cut).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.receive_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                // mNum only drives the tv_num label and is not sent with any request.
                mNum++;
                ((TextView) findViewById(R.id.tv_num)).setText(""+mNum);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cut:
                // The count never drops below zero.
                if (mNum>0){
                    mNum--;
                    ((TextView) findViewById(R.id.tv_num)).setText(""+mNum);
                }
                break;
            case R.id.submit:
                createOrder();
                break;
            case R.id.receive_address:
                Intent intent = new Intent(this,AddreeMangeAc.class);
                intent.putExtra("isCheckAddr",true);
                // Request code 18 is matched in onActivityResult to read back the chosen address.
                startActivityForResult(intent,18);
                break;
            case R.id.jifen_show:
                // This branch simply inverts the flag; the following lines resync the selected
                // state, the label and the visibility.
                if (mIsJifenShow){
                    mIsJifenShow = false;
                }else {
                    mIsJifenShow=true;
                }
                findViewById(R.id.jifen_show).setSelected(mIsJifenShow);
                ((TextView) findViewById(R.id.jifen_show)).setText(mIsJifenShow ? "展开" : "收起");
                findViewById(R.id.jifen_layout).setVisibility(mIsJifenShow?View.GONE:View.VISIBLE);
                break;
            case R.id.jifen_select:
                // Choosing points always clears the coupon choice, mirroring what notify does for
                // COUPON_SELECT.
                mCouponSelect=false;
                mJifenSelect=true;
                mCouponLayout.setSelectFalse();
                findViewById(R.id.jifen_select).setSelected(true);
                break;
            case R.id.coupon_show:
                if (mIsCouponShow){
                    mIsCouponShow = false;
                }else {
                    mIsCouponShow=true;
                }
                findViewById(R.id.coupon_show).setSelected(mIsCouponShow);
                ((TextView) findViewById(R.id.coupon_show)).setText(mIsCouponShow ? "展开" : "收起");
                findViewById(R.id.coupon_layout).setVisibility(mIsCouponShow?View.GONE:View.VISIBLE);
                break;
        }
    }


    /**
     * Sends the token, fkId, uid and selected-area JSON. On code 200 it caches the response and,
     * when the receiver id is non-empty, sets mReceiverId and shows the address. It also hands the
     * coupon list to the layout; any other code leaves the screen unchanged.
     */
    private void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("fkId", mSeatAreaBean.get(0).getFkId());
        map.put("uid", getLoginUserId());
        map.put("json", getOrderJosn());
        ApiManager.getApiService().getOrderInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<SureOrderInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<SureOrderInfoBean> sureOrderInfoBeanBaseBean) {
                        // When gotoLogin reports true for this response, nothing else runs.
                        if (gotoLogin(sureOrderInfoBeanBaseBean)) {
                            return;
                        }
                        if (sureOrderInfoBeanBaseBean.getCode() == 200) {
                            mSureOrderInfoBeanBaseBean = sureOrderInfoBeanBaseBean;
                            // With an empty receiver id, mReceiverId stays null, and createOrder
                            // will ask the user to pick an address first.
                            if (!TextUtils.isEmpty(sureOrderInfoBeanBaseBean.getData().receiverInfo.id)) {
                                SureOrderInfoBean.ReceiverInfo receiverInfo = sureOrderInfoBeanBaseBean.getData().receiverInfo;
                                mReceiverId = sureOrderInfoBeanBaseBean.getData().receiverInfo.id;
                                ((TextView) findViewById(R.id.receive_address)).setText("配送至 " + receiverInfo.pname + " " + receiverInfo.cname + " " + receiverInfo.aname + " "
                                        + receiverInfo.uadd);
                            }
                            mCouponLayout.setCoupon(sureOrderInfoBeanBaseBean.getData().result);
                        }
                    }
                });

    }

    /**
     * Builds the seat payload from areas with a positive selectNum. For example, areas A with
     * selectNum 2 and B with 0 yield [{"id":A's id,"number":2}].
     */
    private String getOrderJosn() {
        JSONArray jsonArray = new JSONArray();
        for (SeatAreasBean.DataBean.ResultBean seatAreaResult : mSeatAreaBean) {
            if (seatAreaResult.selectNum > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", seatAreaResult.getId());
                    jsonObject.put("number", seatAreaResult.selectNum);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();

    }

    private String mReceiverId;
    private int mNum;
    /**
     * Needs a receiver id, then sends the order with a usetype: 1 for neither choice, 2 for points
     * with useIntegral, or 3 for a coupon with cid. A code-200 reply carries the order id on to
     * payInfo.
     */
    private void createOrder() {
        String useringal = mUserJifenEdit.getText().toString();
        // The address can come from order info or from the address picker, and without it no
        // request is sent.
        if (mReceiverId == null) {
            toast("请选择收货地址");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("json", getOrderJosn());
            map.put("fk_id", mSeatAreaBean.get(0).getFkId());
            map.put("uid", getLoginUserId());
            map.put("type", mComeType);
            if (mJifenSelect == false && mCouponSelect == false) {
                map.put("usetype",  "1");
            } else if (mJifenSelect) {
                if (!(TextUtils.isEmpty(mUserJifenEdit.getText().toString()))
                ) {
                    // Compares the entered points with the server's myScore. For example, 500
                    // entered against a myScore of "300" shows a toast and returns before any
                    // request. Before order info has come the server checks the points alone.
                    if (mSureOrderInfoBeanBaseBean != null && Integer.parseInt(mUserJifenEdit.getText().toString()) > Integer.parseInt(mSureOrderInfoBeanBaseBean.data.myScore)) {
                        toast("填写积分不正确");
                        return;
                    }
                }
                String jifenText = mUserJifenEdit.getText().toString();
                map.put("usetype",  "2");
                // Empty text sends 0 as the integral amount.
                map.put("useIntegral", TextUtils.isEmpty(jifenText)?0:mUserJifenEdit.getText().toString());
            } else if (mCouponSelect) {
                map.put("usetype",  "3");
                // The cid value is the qid of the coupon at the index CouponLayout reports as
                // selected.
                map.put("cid", mSureOrderInfoBeanBaseBean.getData().result.get(mCouponLayout.getSelect()).qid);
            }
            map.put("receiverId", mReceiverId);
            // The dialog stays up across createOrder and payInfo. It is dismissed when either
            // fails or when showPayPop opens the popup.
            PromptUtils.showProgressDialog(this, "正在生成订单...", false, false);
            ApiManager.getApiService().createOrder(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            PromptUtils.dismissProgressDialog();
                            toast(e.toString());
                        }

                        @Override
                        public void onNext(String s) {
                            // Hides the keyboard left open by the points field before the response
                            // is handled.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mUserJifenEdit.getWindowToken(), 0);
                            if (gotoLogin(s)) {
                                return;
                            }
                            String code;
                            String msg;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                code = jsonObject.getString("code");
                                msg = jsonObject.getString("msg");
                                // The code is read as a string here, unlike the int codes in the
                                // BaseBean responses.
                                if (!code.equals("200")) {
                                    PromptUtils.dismissProgressDialog();
                                    toast(msg);
                                } else {
                                    String orderId = jsonObject.getString("orderId");
                                    // mOid keeps the order id; the same value is passed straight
                                    // to payInfo.
                                    mOid = orderId;
                                    payInfo(orderId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                PromptUtils.dismissProgressDialog();
                                toast(e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Builds the popup from the current total and the pay-info money, then routes the chosen type:
     * "1" to balance, "2" to WeChat and "3" to Alipay with the oid. The popup dismisses itself
     * after dispatching.
     */
    private void showPayPop(final String oid,final BaseBean<PayInfoBean> data) {

        mPayTypePop = new PayTypePop(this, String.valueOf(mTotalMoney),data.getData().money,new PayTypePop.OnPayTypeSelect() {
            @Override
            public void onPayType(String type) {
                //1余额 2微信 3支付宝
                if (type.equals("1")) {
                    yuePayOrder(oid,type);
                } else if (type.equals("2")) {
                    wechatPay(data);
                } else if (type.equals("3")) {
                    alipay(data.getData().Alipay,oid);
                }
                mPayTypePop.dismiss();
            }
        });
        mPayTypePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The progress dialog from createOrder ends here, once the popup is visible.
        PromptUtils.dismissProgressDialog();

    }

    /**
     * Pays from balance with paytype "1". On code 200 it opens OrderListAc with index 0 and
     * finishes; otherwise it shows the server message.
     */
    private void yuePayOrder(String oid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("oid", oid);
        map.put("uid", getLoginUserId());
        map.put("paytype", type);
        ApiManager.getApiService().yuePayOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (gotoLogin(baseBean)) {
                            return;
                        }
                        if (baseBean.code != 200) {
                            PromptUtils.dismissProgressDialog();
                            toast(baseBean.msg);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("index",0);
                            gotoActivity(OrderListAc.class,intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Requests pay info for the new order with an empty third argument. On code 200 it adopts
     * orderMoney as the total when present, so the popup shows the server's amount.
     */
    public void payInfo(final String orderId) {

        ApiManager.getApiService().getPayInfo(token, orderId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<PayInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptUtils.dismissProgressDialog();
                        toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<PayInfoBean> data) {
                        if (gotoLogin(data)) {
                            return;
                        }
                        if (data.code != 200) {
                            PromptUtils.dismissProgressDialog();
                            toast(data.msg);
                        } else {

                            if (!StringUtils.isEmpty(data.getData().orderMoney)){
                                mTotalMoney=Double.parseDouble(data.getData().orderMoney);
                            }
                            showPayPop(orderId,data);
                        }
                    }
                });
    }


    /**
     * 微信支付：
     * 采用服务端签名的支付方式
     */
    private void wechatPay(BaseBean<PayInfoBean> payInfoBean) {
        Map<String, String> param = new HashMap<>();
        param.put("appid", payInfoBean.getData().WeChat.appid);
        param.put("partnerid", payInfoBean.getData().WeChat.partnerid);
        param.put("prepayid", payInfoBean.getData().WeChat.prepayid);
        param.put("noncestr", payInfoBean.getData().WeChat.noncestr);
        param.put("timestamp", payInfoBean.getData().WeChat.timestamp);
        param.put("package", payInfoBean.getData().WeChat._package);
        param.put("sign", payInfoBean.getData().WeChat.sign);
        //服务端支付
        PayUtil payUtil = new PayUtil(this);
        payUtil.serverSignPay(param);
    }

    /**
     * 支付宝
     */
    private void alipay(String payinfo,String oid) {
        // Hands the server-provided Alipay order string and the oid to AliPayUtils.payV2.
        new AliPayUtils(this,oid).payV2(payinfo);
    }

    @Override
    public void notify(IssueKey key, Object value) {
        if (key == IssueKey.COUPON_SELECT) {
            mCouponSelect = true;
            mJifenSelect= false;
            findViewById(R.id.jifen_select).setSelected(false);
        }else if (key == IssueKey.PAY_REUSLT) {
            mPayTypePop.dismiss();
            // An "ok" result opens OrderListAc with index 0, and any other string opens it with
            // index 1; both paths then finish.
            if (((String)value).equals("ok")) {
                Intent intent = new Intent();
                intent.putExtra("index",0);
                gotoActivity(OrderListAc.class,intent);
            }else{
                Intent intent = new Intent();
                intent.putExtra("index",1);
                gotoActivity(OrderListAc.class,intent);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen must not take a later screen's coupon or payment events.
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18&&resultCode==RESULT_OK){
            AddreeMangeBean addrBean = (AddreeMangeBean) data.getSerializableExtra("data");
            mReceiverId=String.valueOf(addrBean.getId());
            ((TextView) findViewById(R.id.receive_address)).setText("配送至: "+addrBean.getPname()+" "+addrBean.getCname()+" "+addrBean.getAname()+" "+addrBean.getUadd()
            +"\n              "+addrBean.getUname()+" "+addrBean.getUmobile());
        }
    }
}
