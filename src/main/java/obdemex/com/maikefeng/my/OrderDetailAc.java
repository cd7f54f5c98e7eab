/*
 * Shows one order's details in a WebView page and lets the user pay for it when the caller allows.
 * onCreate reads id, orderType, isPay and mTotalMoney from the intent, shows btn_pay only when
 * isPay is "1", then calls getService. getService loads the page and requests the order detail to
 * refresh mTotalMoney. A tap on btn_pay runs payInfo, whose 200 reply opens PayTypePop. The type
 * chosen there routes to yuePayOrder, wechatPay or alipay.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.alipay.AliPayUtils;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.OrderDetailsBean;
import obdemex.com.maikefeng.bean.PayInfoBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HasMapRuest;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.view.pop.PayTypePop;
import obdemex.com.maikefeng.wxpay.PayUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailAc extends BaseActvity {
    /**
     * From the "orderType" extra; sent with both the page load and the detail request.
     */
    String type;
    String id;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    /**
     * "1" shows the pay button; any other value hides it.
     */
    String isPay;
    private PayTypePop mPayTypePop;
    /**
     * Total passed to the pay popup; starts from the intent and is replaced by the detail reply's
     * price.
     */
    String mTotalMoney;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initTitle("订单详情");
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("orderType");
        isPay=getIntent().getStringExtra("isPay");
        mTotalMoney= getIntent().getStringExtra("mTotalMoney");
        // Found by hand, not bound by ButterKnife, so this must follow setContentView.
        webView = (WebView) findViewById(R.id.webview);
        //是否有支付按钮
        if (isPay.equals("1")) {
            btn_pay.setVisibility(View.VISIBLE);
        } else {
            btn_pay.setVisibility(View.GONE);
        }
        // Set up before getService, which loads the page into it.
        initWevview(webView);
        getService();
    }

    @OnClick(R.id.btn_pay)
    public void click(View view) {
        // Pays for the order id taken from the intent.
        if (view==btn_pay){
            payInfo(id);
        }
    }

    @Override
    public void getService() {
        super.getService();
        // The page is selected by user id, order type, order id and token in the query string.
        String url = "http://www.shop.example/appH5/order_dt.html?uid=" + getLoginUserId() + "&type=" + type + "&oid=" + id + "&token=" + token;
        webView.loadUrl(url);
        HttpUtil.getInstance().orderDetail(new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)){
                }else {
                    OrderDetailsBean bean= MessagePase.json2object(reponse,OrderDetailsBean.class);
                    // Overwrites the intent value only when the reply is not a login redirect.
                    mTotalMoney=bean.getUserOrderDetails().getCtualPrice();
                }

            }
        }, HasMapRuest.orderDetail(getLoginUserId(),id,type,token));
    }

    private void showPayPop(final String orderId, final BaseBean<PayInfoBean> payInfoBeanBaseBean) {
        // The popup gets two amounts: the order total and the money field from the pay info.
        mPayTypePop = new PayTypePop(this, mTotalMoney, payInfoBeanBaseBean.getData().money, new PayTypePop.OnPayTypeSelect() {
            @Override
            public void onPayType(String type) {
                //余额
                if (type.equals("1")) {
                    // Type "1" is also sent to the server as paytype.
                    yuePayOrder(orderId, type);
                    //微信
                } else if (type.equals("2")) {
                    wechatPay(payInfoBeanBaseBean);
                    //支付宝
                } else if (type.equals("3")) {
                    alipay(payInfoBeanBaseBean.getData().Alipay);
                }
                // Dismissed after any choice, including a type that matches no branch.
                mPayTypePop.dismiss();
            }
        });
        mPayTypePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void yuePayOrder(String oid, final String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("uid", getLoginUserId());
        map.put("paytype", type);
        map.put("token", token);
        ApiManager.getApiService().yuePayOrder(map)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BaseBean result) {
                        // A true result means the reply was handled as a login redirect.
                        if (gotoLogin(result)){
                        }else {
                            if (result.code != 200) {
                                toast(result.msg);
                            } else {
                                // Hiding the button after success keeps the order from being paid
                                // again from this screen.
                                btn_pay.setVisibility(View.GONE);
                                toast("余额支付成功");
                            }
                        }

                    }
                });
    }
    private void payInfo(final String orderId) {
        ApiManager.getApiService().getPayInfo(token, orderId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<PayInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<PayInfoBean> payInfoBeanBaseBean) {
                        if (gotoLogin(payInfoBeanBaseBean)){
                        }else {
                            if (payInfoBeanBaseBean.code != 200) {
                                toast(payInfoBeanBaseBean.msg);
                            } else {
                                // The popup opens only on code 200, and orderId is carried through
                                // for balance payment.
                                showPayPop(orderId, payInfoBeanBaseBean);
                            }
                        }

                    }
                });
    }
    private void wechatPay(BaseBean<PayInfoBean> payInfoBeanBaseBean) {
        // Copies the server-provided signed fields one for one; _package becomes the "package" key
        // because package is a reserved word in Java.
        Map<String, String> map = new HashMap<>();
        map.put("appid", payInfoBeanBaseBean.getData().WeChat.appid);
        map.put("partnerid", payInfoBeanBaseBean.getData().WeChat.partnerid);
        map.put("prepayid", payInfoBeanBaseBean.getData().WeChat.prepayid);
        map.put("noncestr", payInfoBeanBaseBean.getData().WeChat.noncestr);
        map.put("timestamp", payInfoBeanBaseBean.getData().WeChat.timestamp);
        map.put("package", payInfoBeanBaseBean.getData().WeChat._package);
        map.put("sign", payInfoBeanBaseBean.getData().WeChat.sign);
        new PayUtil(this).serverSignPay(map);
    }

    private void alipay(String payinfo) {
        // Passes the intent's order id along with the pay info string from the server.
        new AliPayUtils(this,id).payV2(payinfo);
    }
}
