/*
 * Shows the push-message list. initView fills listData with eight default-constructed MyPushBean
 * objects and then attaches MyPushAdapter over that list. getService and both swipe callbacks
 * leave the list unchanged, so those eight rows are all the shown code ever displays.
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

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.MyPushAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MyPushBean;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class MyPushListAc extends BaseActvity implements RecylerViewClicListern {
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swp;
    List<MyPushBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ButterKnife.bind(this);
        initTitle("我的推送");
        initView();
        getService();

    }


    void initView() {
        // The objects are added before the adapter is created, so the first layout already shows
        // eight rows.
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        listData.add(new MyPushBean());
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(new MyPushAdapter(this, listData));
        // The swipe layout is set to NONE, and both listener callbacks do nothing.
        swp.setmRefreshingBoth(SwipeRefreshEnum.NONE);
        swp.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    public void getService() {

    }


    @Override
    public void clickListern(int postion, View view) {
        // Shows the tapped position as a toast; for example, position 3 gives "click====3".
        toast("click====" + postion);
    }
}
