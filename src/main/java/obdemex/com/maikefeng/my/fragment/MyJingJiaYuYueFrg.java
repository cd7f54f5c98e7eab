/*
 * Lists MyYuYueJingJiaBean.Result rows page by page inside a swipe-refresh layout. Pulling down
 * fetches a fresh first page, and pulling up fetches the next page. initView builds the adapter
 * over myYuYueJingJiaDatas, loads page 1, and then installs the refresh listener. Both listener
 * paths set mPage and call getMyYuYueJingJiaData, whose callbacks clear or extend that same list
 * and step mPage back on failure.
 */
package obdemex.com.maikefeng.my.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.MyJingJiaYuYueAdapter;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.MyYuYueJingJiaBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.MyUtils;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class MyJingJiaYuYueFrg extends BaseFragment {
    @BindView(R.id.rv_my_jingjia_yuyue)
    SwipeMenuRecyclerView rv_my_jingjia_yuyue;
    @BindView(R.id.swip_my_jingjia_yuyue)
    AppSwipeRefreshLayout swip_my_jingjia_yuyue;
    private MyJingJiaYuYueAdapter myJingJiaYuYueAdapter;
    /**
     * Next page to request, counted from 1; shared by the listener and the response callbacks.
     */
    private int mPage = 1;
    private List<MyYuYueJingJiaBean.Result> myYuYueJingJiaDatas = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.my_jingjia_yuyue_view;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getView());

        myJingJiaYuYueAdapter = new MyJingJiaYuYueAdapter(getActivity(), myYuYueJingJiaDatas);
        rv_my_jingjia_yuyue.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_my_jingjia_yuyue.setAdapter(myJingJiaYuYueAdapter);
        // The first request is sent before the listener is set, so it always asks for page 1.
        getMyYuYueJingJiaData();

        swip_my_jingjia_yuyue.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // The page is increased before the request; requestFail takes it back, so the
                // next load-more asks for the failed page again. An empty page is not taken back.
                mPage += 1;
                getMyYuYueJingJiaData();
            }

            @Override
            public void onRefresh() {
                mPage = 1;
                getMyYuYueJingJiaData();
            }
        });
    }

    private void getMyYuYueJingJiaData() {
        // The page is sent as a decimal string, for example "3".
        HttpUtil.getInstance().getMyYuYueJngJiaData(SpUtil.getIntance(getContext()).getToken(), getUserId(), mPage + "", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                MyYuYueJingJiaBean myYuYueJingJiaBean = new Gson().fromJson(reponse, MyYuYueJingJiaBean.class);
                // Code 99 sends the user to login and leaves the list and views untouched.
                if (myYuYueJingJiaBean.getCode() == 99) {
                    MyUtils.getInstance().gotoLogin(getActivity(), myYuYueJingJiaBean.getCode());
                } else {
                    if (mPage == 1) {
                        // A refresh empties the list before the new first page is added, so no old
                        // rows remain.
                        myYuYueJingJiaDatas.clear();
                    }
                    // An empty later page keeps the rows already loaded; only an empty list shows
                    // the no-data view.
                    List<MyYuYueJingJiaBean.Result> result = myYuYueJingJiaBean.getPage().getResult();
                    if (result != null && result.size() > 0 || myYuYueJingJiaDatas.size() > 0) {
                        loadSuccessView();
                    } else {
                        loadNoData();
                    }
                    // Example: a page 2 with three rows appends them after page 1's rows; a null
                    // or empty page 2 adds nothing.
                    if (result != null && result.size() > 0) {
                        myYuYueJingJiaDatas.addAll(result);
                    }
                    myJingJiaYuYueAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                // The guard keeps mPage at 1 or above, so a failed first page is asked for again
                // as page 1.
                if (mPage > 1) {
                    mPage -= 1;
                }
                toast("请求失败，请返回重试");
            }

            @Override
            public void over() {
                super.over();
                // Ends the swipe layout's refresh state once the request has finished.
                swip_my_jingjia_yuyue.setRefreshOver();
            }
        });
    }
}
