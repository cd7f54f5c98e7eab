/*
 * Shows the logged-in user's bank cards in a list and reloads them in three cases: on create, on
 * pull-to-refresh, and when a BIND_BANK_CARD_OK issue reaches it through the WatchedImp singleton.
 * Each load sends the token and user id through HttpUtil and replaces the whole list with the
 * parsed response. The activity registers as a watcher in onCreate and removes itself in
 * onDestroy. The title's right button opens BindBankCardAc, which raises the issue that triggers
 * the reload here.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.BankListAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BankListBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class BankListAc extends BaseActvity   implements Watcher {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    BankListAdapter adapter;
    /**
     * This is the same list instance the adapter receives, so it is cleared and refilled in place
     * and never reassigned; otherwise notifyDataSetChanged would redraw a stale list.
     */
    List<BankListBean> listData=new ArrayList<>();
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_bank_list);
       // Registration is paired with removeWatcher in onDestroy, so the watcher set does not keep
       // a finished activity.
       WatchedImp.getInstance().addWatcher(this);
       // rcv and swip stay null until this bind runs, so it must come before initViews.
       ButterKnife.bind(this);
       initTitleAndRightView("我的银行卡","绑定", R.color.app_view_font_red );
       initViews();
   }
    void initViews(){
        swip.setLoadMore(false);
        adapter=new BankListAdapter(this,listData);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
        // Repeated after setmRefreshingBoth so load-more ends up off whatever that call sets; only
        // pull-to-refresh stays active.
        swip.setLoadMore(false);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                getBankList();
            }
        });
        // First load, without waiting for a pull.
        getBankList();
    }
    void getBankList(){
        HttpUtil.getInstance().sendRequest(ApiManager.getApiService().getBankCard(token,getLoginUserId()), new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                // The list is touched only when gotoLogin returns false for this response.
                if(!gotoLogin(reponse)){
                    listData.clear();
                    // Parsed as an array of BankListBean, then swapped in for the old contents, so
                    // cards removed on the server disappear too.
                    List<BankListBean> bankListBeen= MessagePase.paserListObject(reponse,BankListBean[].class);
                    listData.addAll(bankListBeen);
                    // An empty result shows the no-data view instead of a blank list.
                    if(listData.size()>0)
                        loadSuccessView();
                    else
                        loadNoData();
                    rcv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
                // Stops both indicators a load can start: the dialog from start() and the
                // pull-to-refresh spinner.
                swip.setRefreshing(false);
                swip.setLoadMore(false);
            }
        });
    }
    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        gotoActivity(BindBankCardAc.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    public void notify(IssueKey issueKey, Object msg) {
        // Other issue keys are ignored; only a successful bind reloads the list.
        if(issueKey==IssueKey.BIND_BANK_CARD_OK)
            getBankList();
    }
}
