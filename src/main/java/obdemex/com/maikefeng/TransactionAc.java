/*
 * Shows a paged list of the user's payment records. onCreate binds the views, attaches an adapter
 * over the shared listData and requests the first page. Pull-down refresh resets page to 1 and
 * pull-up load more increments it, and both then call getService. The success callback clears
 * listData only when page is 1, appends the parsed records and notifies the adapter, and over()
 * ends the swipe layout's refreshing state.
 */
package obdemex.com.maikefeng;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.adapter.TransactionAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.TransactionBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * 交易明细
 */

public class TransactionAc extends BaseActvity {

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned, and each
     * change must be followed by notifyDataSetChanged.
     */
    List<TransactionBean> listData = new ArrayList<>();


    @BindView(R.id.recyclerView)
    RecyclerView rcv;

    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        // Binding must come before initView, because rcv and swip are null until then.
        ButterKnife.bind(this);
        initTitle("交易明细");
        initView();
        getService();
    }

    void initView() {
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(new TransactionAdapter(this, listData));
        rcv.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.grey), 1, 1, -1));
        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // page is inherited from BaseActvity and is advanced before the request, so that
                // page 1 becomes 2 and the new rows are appended.
                page++;
                getService();
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback drop the old rows before adding the
                // fresh first page.
                page = 1;
                getService();
            }
        });
    }

    @Override
    public void getService() {
        super.getService();
        // Asks for page number page with 20 records per page for the logged-in user, using the
        // value of page at the moment of this call.
        HttpUtil.getInstance().getPayRecord(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) {
                    return;
                }
                // Only the first page replaces the data. For example, page 3 adds up to 20 records
                // after the 40 already shown.
                if (page == 1) {
                    listData.clear();
                }
                List<TransactionBean> data = MessagePase.paserListObject(reponse, TransactionBean[].class);
                // A null parse result leaves the list as it was.
                if (data != null) {
                    listData.addAll(data);
                }
                // Receives the whole accumulated list, not just this page.
                loadNoOrOkData(listData);
                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                swip.setRefreshOver();
            }
        }, getLoginUserId(), page, 20);
    }
}
