/*
 * Shows a two-column grid of point-exchange items for one of two areas chosen by the isGood
 * argument, and loads the items page by page. initView binds the views, wires the item click and
 * the pull-to-refresh listener, then calls getService for the first page. Refresh and load-more
 * set page and call getService again, which fills the shared listData. In the ordinary area a tap
 * checks the item's price against the points held by the host IntegralConvertAc, asks for
 * confirmation, and posts an order through createOrder. In the boutique area a tap opens
 * NowConvertAc instead.
 */
package obdemex.com.maikefeng.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obdemex.com.interfaces.OkOrCancleCallBack;
import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.IntegralConvertAdapter;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.IntegralConvertBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.my.IntegralConvertAc;
import obdemex.com.maikefeng.my.NowConvertAc;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class IntegralConvertFrg extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    List<IntegralConvertBean> listData = new ArrayList<>();
    boolean isGood; //是不是精品区兑换

    /**
     * Keeps the area flag in the arguments bundle rather than only in a field, so the flag is
     * still there when the system recreates the fragment; initView reads it back.
     */
    public static IntegralConvertFrg getIntance(boolean isGood) {
        IntegralConvertFrg fg = new IntegralConvertFrg();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGood", isGood);
        fg.setArguments(bundle);
        return fg;
    }


    @Override
    protected int getViewId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getView());
        isGood = getArguments().getBoolean("isGood");
        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces the linear manager set just above, so the list shows as a grid of two columns.
        rcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcv.setAdapter(new IntegralConvertAdapter(getActivity(), listData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                if (!isGood) {
                    // The price arrives as a string; parsing throws on null or non-numeric text,
                    // and the catch below answers that with the same not-enough-points toast.
                    String mallPrice = listData.get(postion).getMall_price();
                    try {
                        //如果当前积分不够 就提示 无法兑换
                        if (Integer.parseInt(mallPrice) > getScore()) {
                            toast("当前积分不够,无法兑换");
                        } else {
                            // Example: a price of 200 with 300 points opens the confirm dialog,
                            // and a price of 500 with 300 points stops at the toast above; equal
                            // values pass.
                            converDialog(listData.get(postion));

                        }
                    } catch (Exception e) {
                        toast("当前积分不够,无法兑换啊");
                    }
                } else {
                    //精品区兑换
                    Intent intent = new Intent(getActivity(), NowConvertAc.class);
                    intent.putExtra("id", listData.get(postion).getId() + "");
                    // Started from the host activity, so request code 18 comes back to that
                    // activity's onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent, 18);

                }
            }
        }));
        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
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
        getService();

    }


    //获取当前积分
    int getScore() {
        // Casts the host activity; this fragment must sit inside IntegralConvertAc, or the cast
        // throws ClassCastException.
        return ((IntegralConvertAc) getActivity()).getScore();
    }

    //更新当前积分 .将会更新父页面的积分
    void updateScore(int score) {
        ((IntegralConvertAc) getActivity()).updateScore(score);
    }

    @Override
    public void getService() {
        // Sends the token, user id, area code ("1" for boutique, "2" otherwise) and the current
        // page; the callbacks below read page again when the reply arrives.
        HttpUtil.getInstance().integralConvertList(SpUtil.getIntance(getActivity()).getToken(), new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only the first page shows the blocking loading dialog; load-more requests show
                // none.
                if (page == 1) {
                    showLoadingDialog();
                }
            }

            @Override
            public void requestOk(String reponse) {
                // When gotoLogin returns true, the reply is dropped and the list stays as it was.
                if (!gotoLogin(reponse)) {
                    if (page == 1) {
                        // Page 1 replaces the list, so a refresh keeps no old rows; later pages
                        // append.
                        listData.clear();
                    }
                    List<IntegralConvertBean> list = MessagePase.paserListObject(reponse, IntegralConvertBean[].class);
                    if (list != null && list.size() > 0) {
                        listData.addAll(list);
                    } else {
                        if (page > 1) {
                            toast("没有更多的数据了");
                        }
                    }

                    // The view state follows the whole list, so an empty later page keeps the
                    // success view.
                    if (listData.size() > 0) {
                        loadSuccessView();
                    } else {
                        loadNoData();
                    }
                    rcv.getAdapter().notifyDataSetChanged();

                }
            }

            @Override
            public void requestFail(String msg) {
                loadFail();
            }

            @Override
            public void over() {
                // Clears the loading dialog and both swipe indicators, whichever of them this
                // request started.
                super.over();
                stopLoadDialog();
                swip.setRefreshing(false);
                swip.setLoadMore(false);
            }
        }, getUserId(), isGood ? "1" : "2", page);
    }

    //兑换对话框
    void converDialog(final IntegralConvertBean bean) {
        DialogFactory.getIntance().showOkOrCancleDialog(getContext(), "积分兑换", "确定兑换优惠券吗?", new OkOrCancleCallBack() {
            @Override
            public void callOk() {
                //创建兑换订单 兑换借口
                createOrder(bean);
            }

            @Override
            public void cancle() {

            }
        });
    }

    private void createOrder(final IntegralConvertBean bean) {


        HashMap<String, Object> map = new HashMap<>();
        // Requests one unit of the chosen item for this user, with type "5" as the order type
        // sent.
        map.put("fk_id", bean.getId());
        map.put("uid", getUserId());
        map.put("type", "5");
        map.put("totalCount", "1");
        HttpUtil.getInstance().pwVocalConcert(SpUtil.getIntance(getActivity()).getToken(), new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {

                if (!gotoLogin(reponse)) {
                    BaseBean obj = MessagePase.paserObject(reponse);
                    // Only code 200 counts as success; other codes end here with no message.
                    if (obj.code == 200) {
                        showDialog();
                        //通知更新我的积分
                        try {
                            // Watchers under INTEGRAL_CONVERT_ get the price as an int; if the
                            // price does not parse, the notice is skipped, although the order
                            // dialog has already been shown.
                            WatchedImp.getInstance().notifyWatchers(IssueKey.INTEGRAL_CONVERT_, Integer.parseInt(bean.getMall_price()));

                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                toast(msg);
            }
        }, map);

    }

    void showDialog() {
        DialogFactory.getIntance().showOkOrCancleDialog(getActivity(), "提示", "是否查看订单", "立即前往", "取消", new OkOrCancleCallBack() {
            @Override
            public void callOk() {
                // The confirm button opens the order list; cancel only closes the dialog.
                gotoActivity(OrderListAc.class);
            }

            @Override
            public void cancle() {

            }
        });

    }

}
