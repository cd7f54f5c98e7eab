/*
 * Shows a pageable list of coupons of one kind, chosen by the isHava flag that getIntance stores
 * in the arguments. initView binds the views and attaches PrivilegeAdapter to listData. It then
 * wires pull-to-refresh and load-more to the inherited page counter and fetches. getService
 * requests one page, replaces the list on page 1 or appends on later pages, then notifies the
 * adapter. over stops the refresh indicator.
 */
package obdemex.com.maikefeng.my.fragment;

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
import obdemex.com.maikefeng.adapter.PrivilegeAdapter;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.PrivilegeBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class PrivilegeFrg extends BaseFragment implements Watcher {

    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    /**
     * The adapter is built on this list object, so the list is only cleared and appended, never
     * reassigned. Every change is followed by notifyDataSetChanged.
     */
    List<PrivilegeBean> listData = new ArrayList<>();
    boolean isHava;


    /**
     * The fragment must be created here: initView reads isHava from this arguments Bundle, and
     * getArguments would be null after a plain constructor.
     */
    public static PrivilegeFrg getIntance(boolean isHava) {
        PrivilegeFrg fg = new PrivilegeFrg();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHava", isHava);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getViewId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void initView() {
        WatchedImp.getInstance().addWatcher(this);

        ButterKnife.bind(this, getView());
        isHava = getArguments().getBoolean("isHava");

        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(new PrivilegeAdapter(getActivity(), listData, isHava));
        // Both gestures are on. Refresh resets page to 1 and load more advances it, so two
        // load-mores after opening request pages 2 and 3.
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

    @Override
    public void getService() {
        super.getService();
        // The request sends the token, the user id, type "1" when isHava is true or "2" otherwise,
        // and the current page.
        HttpUtil.getInstance().myCouponsList(SpUtil.getIntance(getActivity()).getToken(), new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // Page 1 means a fresh list, so old items are dropped before the new ones are
                    // added; later pages append.
                    if (page == 1) {
                        listData.clear();
                    }
                    List<PrivilegeBean> privilegeBeans = MessagePase.paserListObject(reponse, PrivilegeBean[].class);
                    listData.addAll(privilegeBeans);
                    // Passes the whole accumulated list, not only this page, to the base class's
                    // empty-or-loaded display.
                    loadNoOrOkData(listData);
                    rcv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                loadFail();
            }

            @Override
            public void over() {
                super.over();
                swip.setRefreshOver();
            }
        }, getUserId(), isHava ? "1" : "2", page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    public void notify(IssueKey issueKey, Object value) {

    }
}
