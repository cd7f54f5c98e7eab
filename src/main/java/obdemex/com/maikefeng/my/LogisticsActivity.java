/*
 * Shows logistics details: a header with the carrier line and route fields above a swipeable list
 * of tracking entries. initViews builds the adapter, inflates the header and looks up its child
 * views, adds the header to the recycler, configures the swipe layout, then calls getService.
 * getService makes an RxJava request on the io scheduler and delivers the results on the main
 * thread. The loading dialog is shown in onStart and stopped in onCompleted or onError. onNext
 * writes the carrier and number into the header, appends the entries to listData and attaches the
 * adapter.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.LogisticsListAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.LogisticsBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsActivity extends BaseActvity {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    /**
     * These header views are looked up by hand in initViews, not by ButterKnife. In the shown
     * code, only tvLogisticsCode receives text.
     */
    ImageView ivLogo;
    TextView tvTitle;
    TextView tvOrderNum;
    TextView tvLogisticsCode;
    TextView tvLogi_1;
    TextView tvLogi_2;
    TextView tvLogi_3;
    TextView tvLogi_4;
    ImageView ivDot_1;
    ImageView ivDot_2;
    ImageView ivDot_3;
    ImageView ivDot_4;
    TextView tvStartCity;
    TextView tvEndCity;

    private LogisticsListAdapter mAdapter;
    List<LogisticsBean.ListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        initTitleAndRightView("物流详情", "", R.color.app_view_font_red);
        initViews();
    }

    private void initViews() {
        mAdapter = new LogisticsListAdapter(this, listData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {

            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is inflated with no parent, so its children must be found through headerView
        // itself before it is added to the recycler.
        View headerView = View.inflate(this, R.layout.activity_logistics_include, null);

        tvOrderNum = (TextView) headerView.findViewById(R.id.tv_order_num);
        ivLogo = (ImageView) headerView.findViewById(R.id.iv_logo);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvLogisticsCode = (TextView) headerView.findViewById(R.id.tv_logistics_code);
        tvLogi_1 = (TextView) headerView.findViewById(R.id.tv_logi_1);
        tvLogi_2 = (TextView) headerView.findViewById(R.id.tv_logi_2);
        tvLogi_3 = (TextView) headerView.findViewById(R.id.tv_logi_3);
        tvLogi_4 = (TextView) headerView.findViewById(R.id.tv_logi_4);
        ivDot_1 = (ImageView) headerView.findViewById(R.id.iv_dot_1);
        ivDot_2 = (ImageView) headerView.findViewById(R.id.iv_dot_2);
        ivDot_3 = (ImageView) headerView.findViewById(R.id.iv_dot_3);
        ivDot_4 = (ImageView) headerView.findViewById(R.id.iv_dot_4);
        tvStartCity = (TextView) headerView.findViewById(R.id.tv_start_city);
        tvEndCity = (TextView) headerView.findViewById(R.id.tv_end_city);

        // The header is added before any adapter is set; the adapter is attached only after the
        // first successful response.
        rcv.addHeaderView(headerView);
        rcv.setItemViewSwipeEnabled(true);
        // The swipe listener below changes page, but getLogisticsList receives no page value, so
        // those changes do not alter the request.
        swip.setmRefreshingBoth(SwipeRefreshEnum.NONE);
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

    @Override
    public void getService() {
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // view and toast calls in them require.
        ApiManager
                .getApiService()
                .getLogisticsList(token, "1987")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<LogisticsBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // In RxJava 1, onStart runs on the thread that calls subscribe, before any
                        // item arrives.
                        showLoadingDialog("加载数据中...");
                    }

                    @Override
                    public void onCompleted() {
                        stopLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In Rx, onError and onCompleted never both fire, so each path stops the
                        // dialog itself.
                        stopLoadDialog();
                        toast(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<LogisticsBean> baseBean) {
                        // When gotoLogin returns true, the response is dropped without a toast or
                        // a list change.
                        if (gotoLogin(baseBean)) return;
                        if (baseBean.code != 200) {
                            toast(baseBean.msg);
                        } else {
                            // The header text is company and number joined by a colon; for
                            // example, company "ABC" and number "123" give "ABC:123".
                            tvLogisticsCode.setText(baseBean.getData().getCompany() + ":" + baseBean.getData().getNo());

                            List<LogisticsBean.ListBean> listBeen = baseBean.getData().getList();
                            if (listBeen != null) {
                                // Entries are appended to listData without a clear. A null list
                                // adds nothing, but the header text above is still updated.
                                listData.addAll(listBeen);
                            }

                            loadNoOrOkData(listData);

                            // The adapter was built over listData, so setting it and notifying
                            // shows the accumulated rows. Later successes set the same adapter
                            // again.
                            rcv.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
