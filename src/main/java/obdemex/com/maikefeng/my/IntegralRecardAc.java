/*
 * Shows a paged list of points records. onCreate binds the views, sets up the recycler and the
 * swipe layout for both pull-to-refresh and load-more, then asks for the first page. getService
 * sends the token, the login user id and the inherited page counter to HttpUtil. Its callback
 * replaces the rows on page 1 and appends them on later pages. Because the adapter holds the same
 * listData instance, notifyDataSetChanged is what makes these changes visible.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.IntegralRecarAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.IntegralRecarBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class IntegralRecardAc extends BaseActvity {
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    /**
     * Shared with the adapter by reference, so every update mutates this list in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    List<IntegralRecarBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_recard);
        ButterKnife.bind(this);
        initTitle("积分记录");
        initView();
        getService();
    }

    void initView() {
        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(new IntegralRecarAdapter(this, listData));
        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so after the first load a pull-up asks
                // for page 2, then 3, and so on.
                page++;
                getService();
            }

            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, which makes the success path clear the old rows.
                page = 1;
                getService();
            }
        });
    }

    @Override
    public void getService() {
        HttpUtil.getInstance().getIntegralList(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only page 1 (first load or refresh) shows the blocking dialog; load-more
                // requests do not.
                if (page == 1) showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                // Rows are processed only when gotoLogin returns false for the raw response.
                if (!gotoLogin(reponse)) {
                    // Clearing happens here rather than in onRefresh, so old rows stay on screen
                    // until the new page has arrived.
                    if (page == 1) listData.clear();
                    List<IntegralRecarBean> list = MessagePase.paserListObject(reponse, IntegralRecarBean[].class);
                    // On page 1, a null or empty result gives no toast and simply falls through to
                    // the empty state below.
                    if (list != null && list.size() > 0) {
                        listData.addAll(list);
                    } else if (page > 1) {
                        toast(" 没有更多积分记录数据了");
                    }
                    // The view state depends on the total number of rows, not on this page. For
                    // example, an empty page 3 after 20 loaded rows still shows the success view.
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
                // Only the message goes to loadFail; the page counter is left as it is.
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                // over() runs after both success and failure, so the dialog and both spinners are
                // always stopped here.
                stopLoadDialog();
                swip.setRefreshing(false);
                swip.setLoadMore(false);
            }
        }, getLoginUserId(), page);
    }
}
