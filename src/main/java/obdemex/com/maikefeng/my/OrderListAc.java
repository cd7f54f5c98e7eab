/*
 * Shows the signed-in user's orders in a swipeable, pull-to-refresh list filtered by status tab,
 * and lets the user delete an order, confirm receipt or pay for it. onCreate, tab clicks, refresh
 * and onResume all lead to getService, which fetches one page for the current `type` filter and
 * `page` number; checkView sets both before calling it. Responses rebuild or extend listData, the
 * list shared with mAdapter, so it is changed in place rather than replaced. Payment runs
 * getOrderInfo, then payInfo, then showPayPop, which sends the chosen method down the balance,
 * WeChat or Alipay path.
 */
package obdemex.com.maikefeng.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.OrderListAdapter;
import obdemex.com.maikefeng.alipay.AliPayUtils;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.OrderDetailsBean;
import obdemex.com.maikefeng.bean.OrderListBean;
import obdemex.com.maikefeng.bean.PayInfoBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HasMapRuest;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.PromptUtils;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;
import obdemex.com.maikefeng.view.pop.PayTypePop;
import obdemex.com.maikefeng.wxpay.PayUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 我的订单页面
* */
public class OrderListAc extends BaseActvity {

    /**
     * The four view fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    /**
     * Holds one underline view per tab; the loops walk ll_tab using ll_line's child count, so both
     * containers need the same number of children in the same order.
     */
    @BindView(R.id.ll_show_line)
    LinearLayout ll_line;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    private PayTypePop mPayTypePop;
    private OrderListAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, which is why later code only clears,
     * appends to or removes from it.
     */
    List<OrderListBean> listData = new ArrayList<>();
    /**
     * Status filter sent with list and detail requests; the empty string means all orders, and
     * checkView sets the other codes.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding has to happen before initViews, which uses every bound view.
        ButterKnife.bind(this);
        initTitle("我的订单");
        // initViews must run before checkView, because the list callback of getService attaches
        // mAdapter, which is created here.
        initViews();
        //用来判断  从那个按钮点过来的
        int index = getIntent().getIntExtra("index", 0);

        // 这个方法根据index更改显示页
        checkView(index);
    }

    void initViews() {
        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));


        // A row tap opens OrderDetailAc with the order's id, total and type as strings; isPay is
        // "1" only when the order state is 1.
        mAdapter = new OrderListAdapter(this, listData, new RecylerViewClicListern() {
            //跳转详情参数

            @Override
            public void clickListern(int postion, View view) {
                Intent intent = new Intent();
                intent.putExtra("id", "" + listData.get(postion).getId());
                if (listData.get(postion).getState() == 1) {
                    intent.putExtra("isPay", "1");// 1 待付款
                } else {
                    intent.putExtra("isPay", "2");// 隐藏，不用做判读
                }
                intent.putExtra("mTotalMoney", "" + listData.get(postion).getTotal());
                intent.putExtra("orderType", "" + listData.get(postion).getType());
                gotoActivity(OrderDetailAc.class, intent);
            }
        });
        rcv.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.White), 0, 20, -1));
        // The menu creator adds a single right-side item, so any menu click is treated as delete
        // for that row's adapter position.
        rcv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();//关闭被点击的菜单。

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                //删除订单
                delOrder(adapterPosition);
            }
        });
        // Every row gets the same red delete item on its right swipe menu, 80dp wide and 160dp
        // tall.
        rcv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
                deleteItem.setText("删除");
                deleteItem.setHeight(FPixTool.dp2px(getActivity(), 160));
                deleteItem.setWidth(FPixTool.dp2px(getActivity(), 80));
                deleteItem.setTextColor(getResources().getColor(R.color.White));
                //这里添加一个菜单，可以根据实际情况添加，添加的顺序就是菜单从左到右的菜单顺序。
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        // Pull-down resets to page 1 so getService clears the list first; load-more raises the
        // page so the new response is appended.
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                page++;
                getService();
            }

            @Override
            public void onRefresh() {
                page = 1;
                getService();
            }
        });

        //初始化标签
        for (int i = 0; i < ll_line.getChildCount(); i++) {
            // Tab 0 starts selected with a red underline; each tab stores its index as its tag so
            // the click listener can pass it to checkView.
            ll_tab.getChildAt(i).setSelected(i == 0 ? true : false);
            ll_line.getChildAt(i).setBackgroundResource(i == 0 ? R.color.app_view_font_red : R.color.app_view_bg_gray);
            ll_tab.getChildAt(i).setTag(i);
            ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkView((int) v.getTag());
                }
            });
        }
    }

    /**
     * The position is read again after the dialog and again after the server replies, first to get
     * the order id and then to remove the row.
     */
    public void delOrder(int index) {
        // The negative button is labelled delete and does the removal; the positive button is
        // labelled cancel and does nothing. Removal asks the server and drops the row once it answers.
        new AlertDialog.Builder(this).setTitle("确定删除?").setMessage("删除后将无法恢复").setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deteleOrder(listData.get(index).getId(), index);
            }
        }).setPositiveButton("取消", null).show();
    }

    /**
     * Fetches the order's details under the current filter; code 206 only shows the server
     * message, otherwise the detail's actual price becomes the total passed to payInfo to start
     * payment.
     */
    public void getOrderInfo(final String id) {
        HttpUtil.getInstance().orderDetail(new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;
                OrderDetailsBean bean = MessagePase.json2object(reponse, OrderDetailsBean.class);
                String mTotalMoney;
                if (bean.getCode() == 206) {
                    Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    mTotalMoney = bean.getUserOrderDetails().getCtualPrice();
                    payInfo(id, mTotalMoney);
                }
            }
        }, HasMapRuest.orderDetail(getLoginUserId(), id, type, token));
    }


    /**
     * Highlights the chosen tab, maps its index to a filter code and reloads from page 1; for
     * example index 2 gives type "6". An index outside 0 to 4 keeps the previous type but still
     * reloads.
     */
    void checkView(int index) {
        for (int i = 0; i < ll_line.getChildCount(); i++) {
            ll_tab.getChildAt(i).setSelected(i == index ? true : false);
            ll_line.getChildAt(i).setBackgroundResource(i == index ? R.color.app_view_font_red : R.color.app_view_bg_gray);
        }
        //根据i 请求服务器
        if (index == 0) {//全部
            type = "";
        } else if (index == 1) {//待付款
            type = "1";
        } else if (index == 2) {//已付款
            type = "6";
        } else if (index == 3) {//已完成
            type = "3";
        } else if (index == 4) {//评价完成
            type = "7";
        }
        page = 1;
        getService();
    }

    /**
     * Shows a loading dialog at start; on success a page-1 response replaces the list, a later
     * page adds to it. For example 10 orders on page 1, then 10 more on page 2, give 20 rows. A
     * null parse result adds nothing, and loadNoOrOkData receives the whole accumulated list.
     */
    @Override
    public void getService() {
        //获取 订单列表
        HttpUtil.getInstance().getOrderList(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;

                // Clearing only on page 1 is what makes later pages append.
                if (page == 1) listData.clear();

                List<OrderListBean> orderListBeans = MessagePase.paserListObject(reponse, OrderListBean[].class);
                if (orderListBeans != null) listData.addAll(orderListBeans);

                loadNoOrOkData(listData);


                // The adapter is set again on each response; the first successful response is what
                // attaches it to the RecyclerView.
                rcv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
                // Runs after success or failure, so both the loading dialog and the pull or load
                // indicator always end.
                swip.setRefreshOver();
            }
        }, getLoginUserId(), type, page);
    }

    //删除订单
    private void deteleOrder(int oid,int position) {
        // On success the row is taken out of listData by position and the list redrawn, without
        // fetching again from the server.
        HttpUtil.getInstance().deleteOrder(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;
                listData.remove(position);
                rcv.getAdapter().notifyDataSetChanged();
                toast("删除成功");
            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        }, oid);
    }

    /**
     * @param oid 订单id
     *            确认收货
     */
    public void sureOrder(int oid) {
        // On a "200" reply the list reloads from page 1 under the current filter; a session check
        // through gotoLogin comes first.
        HttpUtil.getInstance().sureOrder(token, new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;


                // getString throws JSONException when code or msg is missing, so such a reply is
                // only printed and the list stays as it was.
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // The code is compared as a string, so "200" succeeds and anything else shows
                    // msg. On success the list reloads from page 1 with the same filter.
                    if (!code.equals("200")) {
                        PromptUtils.dismissProgressDialog();
                        toast(msg);
                    } else {
                        page = 1;
                        getService();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        }, getLoginUserId(), oid);
    }

    /*
 *  获取  付款信息
 * */
    public void payInfo(final String orderId, String mTotalMoney) {
        // Requests payment data on an IO thread and handles it on the main thread; code 200 opens
        // the payment popup with the given total, any other code shows the server message, and
        // errors show the exception text.
        ApiManager.getApiService().getPayInfo(token, "" + orderId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<PayInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActvity) getActivity()).toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<PayInfoBean> payInfoBeanBaseBean) {
                        BaseActvity activity = (BaseActvity) getActivity();
                        if (activity.gotoLogin(payInfoBeanBaseBean)) return;
                        if (payInfoBeanBaseBean.code == 200) {
                            showPayPop("" + orderId, payInfoBeanBaseBean, mTotalMoney);
                        } else {
                            ((BaseActvity) getActivity()).toast(payInfoBeanBaseBean.msg);

                        }
                    }
                });

    }

    //显示支付
    private void showPayPop(final String oid, final BaseBean<PayInfoBean> payInfoBeanBaseBean, String mTotalMoney) {
        // The popup gets the total and the account balance from the pay data; type "1" pays from
        // balance, "2" uses WeChat, "3" uses Alipay, and the popup closes after any choice.
        mPayTypePop = new PayTypePop(
                (BaseActvity) getActivity(),
                //总价格
                String.valueOf(mTotalMoney),
                //余额
                payInfoBeanBaseBean.getData().money,
                new PayTypePop.OnPayTypeSelect() {
                    @Override
                    public void onPayType(String type) {
                        if (type.equals("1")) {
                            yuePayOrder(oid, type);
                        } else if (type.equals("2")) {
                            wechatPay(payInfoBeanBaseBean);
                        } else if (type.equals("3")) {
                            alipay(payInfoBeanBaseBean.getData().Alipay, oid);
                        }
                        mPayTypePop.dismiss();
                    }
                });
        mPayTypePop.showAtLocation(((BaseActvity) getActivity()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The progress dialog is closed only after the popup is shown.
        PromptUtils.dismissProgressDialog();
    }

    /*
 * 余额支付接口调用
 * */
    private void yuePayOrder(final String oid, final String type) {
        // On code 200 opens OrderDetailAc for the order with orderType and isPay both "2" and
        // closes this list; any other code shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("token", ((BaseActvity) getActivity()).token);
        map.put("oid", oid);
        map.put("uid", ((BaseActvity) getActivity()).getLoginUserId());
        map.put("paytype", type);
        ApiManager.getApiService().yuePayOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActvity) getActivity()).toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        BaseActvity activity = (BaseActvity) getActivity();
                        if (activity.gotoLogin(s)) return;
                        if (s.code == 200) {
                            ((BaseActvity) getActivity()).startActivity(new Intent(((BaseActvity) getActivity()), OrderDetailAc.class)
                                    .putExtra("id", oid)
                                    .putExtra("orderType", "2")
                                    .putExtra("isPay", "2"));
                            ((BaseActvity) getActivity()).finish();

                        } else {
                            ((BaseActvity) getActivity()).toast(s.msg);
                        }
                    }
                });
    }

    private void wechatPay(BaseBean<PayInfoBean> payInfoBeanBaseBean) {
        // Copies the seven server-signed WeChat fields under WeChat's own key names; the package
        // value sits in _package because package is a Java keyword.
        Map<String, String> map = new HashMap<>();
        map.put("appid", payInfoBeanBaseBean.getData().WeChat.appid);
        map.put("partnerid", payInfoBeanBaseBean.getData().WeChat.partnerid);
        map.put("prepayid", payInfoBeanBaseBean.getData().WeChat.prepayid);
        map.put("noncestr", payInfoBeanBaseBean.getData().WeChat.noncestr);
        map.put("timestamp", payInfoBeanBaseBean.getData().WeChat.timestamp);
        map.put("package", payInfoBeanBaseBean.getData().WeChat._package);
        map.put("sign", payInfoBeanBaseBean.getData().WeChat.sign);
        new PayUtil(((BaseActvity) getActivity())).serverSignPay(map);
    }

    private void alipay(String payinfo, String oid) {
        // Hands the server's Alipay order string and the order id to AliPayUtils.
        new AliPayUtils(((BaseActvity) getActivity()), oid).payV2(payinfo);
    }


    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen returns, so changes made in the detail or payment
        // screens show up; on first launch this runs right after the request started by onCreate.
        super.onResume();
        page = 1;
        getService();
    }

}
