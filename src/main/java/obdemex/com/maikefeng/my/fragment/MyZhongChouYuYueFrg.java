/*
 * Lists MyYuYueZhongChouBean.Result rows in pages inside a swipe-refresh layout. A pull down
 * reloads from page 1, and a pull up asks for the next page. initView wires the adapter to
 * myYuYueZhongChouDatas, requests page 1, and then attaches the refresh listener. Each path
 * updates mPage before calling getYuYueZhongChouData, whose callbacks rebuild or extend the same
 * list and move mPage back when a request fails.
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
import obdemex.com.maikefeng.adapter.MyZhongChouYuYueAdapter;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.MyYuYueZhongChouBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.MyUtils;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class MyZhongChouYuYueFrg extends BaseFragment {
    @BindView(R.id.rv_my_zhongchou_yuyue)
    SwipeMenuRecyclerView mRv_my_zhongchou_yuyue;
    @BindView(R.id.swip_my_zhongchou_yuyue)
    AppSwipeRefreshLayout swip_my_zhongchou_yuyue;
    private MyZhongChouYuYueAdapter myZhongChouYuYueAdapter;
    /**
     * Page to request next, starting at 1; the listener writes it and the callbacks read it.
     */
    private int mPage = 1;
    private List<MyYuYueZhongChouBean.Result> myYuYueZhongChouDatas = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.my_zhongchou_yuyue_view;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getView());

        myZhongChouYuYueAdapter = new MyZhongChouYuYueAdapter(getActivity(), myYuYueZhongChouDatas);
        mRv_my_zhongchou_yuyue.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv_my_zhongchou_yuyue.setAdapter(myZhongChouYuYueAdapter);
        // This first load runs before the listener exists, so it uses page 1.
        getYuYueZhongChouData();

        swip_my_zhongchou_yuyue.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // The page is increased before the request; requestFail takes it back, so the
                // next load-more asks for the failed page again. An empty page is not taken back.
                mPage += 1;
                getYuYueZhongChouData();
            }

            @Override
            public void onRefresh() {
                mPage = 1;
                getYuYueZhongChouData();
            }
        });
    }

    private void getYuYueZhongChouData() {
        // mPage is turned into a string for the request, for example 2 becomes "2".
        HttpUtil.getInstance().getMyYuYueZhongChouData(SpUtil.getIntance(getContext()).getToken(), getUserId(), mPage + "", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                MyYuYueZhongChouBean myYuYueZhongChouBean = new Gson().fromJson(reponse, MyYuYueZhongChouBean.class);
                // Code 99 goes to the login screen; the list and view state stay unchanged.
                if (myYuYueZhongChouBean.getCode() == 99) {
                    MyUtils.getInstance().gotoLogin(getActivity(), myYuYueZhongChouBean.getCode());
                } else {
                    if (mPage == 1) {
                        // Clearing only on page 1 makes a refresh replace the rows while load-more
                        // keeps them.
                        myYuYueZhongChouDatas.clear();
                    }
                    // An empty later page keeps the rows already loaded; only an empty list shows
                    // the no-data view.
                    List<MyYuYueZhongChouBean.Result> result = myYuYueZhongChouBean.getPage().getResult();
                    if (result != null && result.size() > 0 || myYuYueZhongChouDatas.size() > 0) {
                        loadSuccessView();
                    } else {
                        loadNoData();
                    }
                    // Example: page 3 with four rows adds those four at the end; a null or empty
                    // page 3 adds none.
                    if (result != null && result.size() > 0) {
                        myYuYueZhongChouDatas.addAll(result);
                    }
                    myZhongChouYuYueAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                // mPage never drops below 1, so a failed first load is asked for again as page 1.
                if (mPage > 1) {
                    mPage -= 1;
                }
                toast("请求失败，请返回重试");
            }

            @Override
            public void over() {
                super.over();
                // Stops the swipe layout's refresh state when the request is over.
                swip_my_zhongchou_yuyue.setRefreshOver();
            }
        });
    }
}
