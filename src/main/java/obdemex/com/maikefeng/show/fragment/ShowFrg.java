/*
 * Shows a paged, filterable list of shows for the current city, with a scrollable row of type
 * titles above it. Choosing a title, a tab, a watcher event or a new city sets the filter fields
 * and the page, and then getService sends them with the city and token to the show list request.
 * The reply fills listData, which the adapter reads. Pull-to-refresh resets the page to 1 and
 * load-more increments it; a page 1 reply replaces the list, while later pages append to it.
 */
package obdemex.com.maikefeng.show.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.MainActivity;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.ZhongChouAc;
import obdemex.com.maikefeng.adapter.ShowAdapter;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.home.CityListActivity;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.manage.LocationCityManage;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class ShowFrg extends BaseFragment implements Watcher, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    //演出类型
    @BindView(R.id.ll_show_line)
    LinearLayout ll_line;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    @BindView(R.id.title_content)
    LinearLayout title_content;

    @BindView(R.id.scroll_view)
    HorizontalScrollView mHorizontalScrollView;
    /**
     * Title labels. Their order fixes the index that checkView maps to a filter, and mViews holds
     * one inflated view per label at the same index.
     */
    private String[] mShowType = {"全部类型", "演唱会", "音乐节", "更多演出", "演出众筹", "自由竞价", "限时折扣", "捡漏"};
    private View mViews[] = new View[mShowType.length];
    /**
     * Scroll x of the first title, set only in changTextLocation when position 0 is chosen.
     */
    private int firstTitleLeft;
    /**
     * Title index to select at start or on a SHOW_FM event. It is read from the "index" argument,
     * with 0 as the default.
     */
    int mPosition = 0;

    List<ShowBean> listData = new ArrayList<>();
    /**
     * type and zt_status are the two filters sent by getService; checkView sets at most one of
     * them to a non-empty value.
     */
    String type = "";
    /**
     * mCity stays empty until setCity or getService reads the located city. setCity compares the
     * located city against it to skip refetching when the city has not changed.
     */
    private String zt_status, mCity = "";

    @Override
    protected int getViewId() {
        return R.layout.fg_show;
    }

    @Override
    protected void initView() {
        // Fields must be bound before initViews and layoutTitle use them, and getArguments must be
        // non-null here.
        ButterKnife.bind(this, getView());
        // This registration is undone in onDestroy.
        WatchedImp.getInstance().addWatcher(this);
        mPosition = getArguments().getInt("index", 0);
        // initViews runs first so that setCity fills mCity before the checkView call in
        // layoutTitle sends its request.
        initViews();
        layoutTitle();
    }

    void initViews() {
        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(new ShowAdapter(getActivity(), listData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                // zt_status 3 opens ZhongChouAc with the whole bean serialized. Status 4 opens the
                // web page with extra is_show and is_detail flags, and any other status opens it
                // without them. The title extra carries the status number as text.
                if (listData.get(postion).getZt_status() == 3) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", listData.get(postion));
                    intent.putExtras(bundle);
                    gotoActivity(ZhongChouAc.class, intent);
                } else if (listData.get(postion).getZt_status() == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "showDetail");
                    intent.putExtra("title", "" + listData.get(postion).getZt_status());
                    intent.putExtra("is_show", "yes");
                    intent.putExtra("is_detail", "no");
                    intent.putExtra("is_collect", listData.get(postion).getIs_collection());
                    intent.putExtra("id", "" + listData.get(postion).getId());
                    gotoActivity(WebviewAc.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", "showDetail");
                    intent.putExtra("title", "" + listData.get(postion).getZt_status());
                    intent.putExtra("id", "" + listData.get(postion).getId());
                    intent.putExtra("is_collect", listData.get(postion).getIs_collection());
                    gotoActivity(WebviewAc.class, intent);
                }
            }
        }));
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // The next page keeps the current filters, and requestOk appends its results.
                page++;
                getService();
            }

            @Override
            public void onRefresh() {
                page = 1;
                getService();
            }
        });
        // The loop is bounded by the child count of ll_line but also indexes ll_tab, so ll_tab
        // needs at least as many children. Each tab's tag holds its index for checkView, and the
        // first tab starts selected.
        for (int i = 0; i < ll_line.getChildCount(); i++) {
            ll_tab.getChildAt(i).setSelected(i == 0);
            ll_line.getChildAt(i).setBackgroundResource(i == 0 ? R.color.app_view_font_red : R.color.app_view_bg_gray);
            ll_tab.getChildAt(i).setTag(i);
            ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkView((int) view.getTag());
                }
            });
        }

        setCity();
        // The city label is in the activity's layout, so it is looked up there; its taps reach
        // onClick below.
        getActivity().findViewById(R.id.tv_show_city).setOnClickListener(this);
    }

    /**
     * 生成演出类型标题栏
     */
    void layoutTitle() {
        for (int i = 0; i < mShowType.length; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_title_item, null);
            ((TextView) view.findViewById(R.id.type_name)).setText(mShowType[i]);
            title_content.addView(view);
            mViews[i] = view;
            // Effectively final copy, so each listener keeps its own index.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkView(finalI);
                }
            });
        }
        // Selecting the start title also sends the first request with that title's filters.
        checkView(mPosition);
    }

    /**
     * 将标题栏滚动到选中项附近
     */
    private void changTextLocation(int position) {
        int x = mViews[position].getLeft();
        // Half the item's left edge: for example, a title whose left edge is at 400 px scrolls the
        // row to 200.
        int xs = (int) (x * 0.5);
        // The left of item 0 is recorded only when item 0 is selected. Until then firstTitleLeft is
        // 0, so selecting item 1 scrolls back to the start.
        if (position == 0) {
            firstTitleLeft = mViews[position].getLeft();
        }
        if (position == 1) {
            mHorizontalScrollView.smoothScrollTo(firstTitleLeft, 0);
        } else {
            mHorizontalScrollView.smoothScrollTo(xs, 0);
        }
    }

    /**
     * Highlights the chosen title, maps its index to the type and zt_status filters, and reloads
     * from page 1. index must be within 0..7, because changTextLocation reads mViews[index] first.
     */
    void checkView(int index) {
        changTextLocation(index);
        for (int i = 0; i < mShowType.length; i++) {
            mViews[i].findViewById(R.id.type_name).setSelected(i == index);
            mViews[i].findViewById(R.id.bottom_line).setBackgroundResource(i == index ? R.color.app_view_font_red : R.color.app_view_bg_gray);
        }

        if (index == 0) { //全部类型
            type = "";
            zt_status = "";
        } else if (index == 1) { //演唱会
            type = "828";
            zt_status = "";
        } else if (index == 2) { //音乐节
            type = "829";
            zt_status = "";
        } else if (index == 3) { //更多演出
            type = "830";
            zt_status = "";
        } else if (index == 4) { //演出众筹
            type = "";
            zt_status = "3";
        } else if (index == 5) { //自由竞价
            type = "";
            zt_status = "4";
        } else if (index == 6) { //限时折扣
            type = "";
            zt_status = "5";
        } else if (index == 7) { //捡漏
            type = "";
            zt_status = "6";
        }
        // A new filter always restarts at page 1, so requestOk replaces the list instead of
        // appending to it.
        page = 1;
        getService();
    }

    @Override
    public void getService() {
        // Falls back to the located city when no city has been set yet.
        if (TextUtils.isEmpty(mCity)) {
            mCity = LocationCityManage.getInstance().getCity();
        }
        HttpUtil.getInstance().getShowList(SpUtil.getIntance(getContext()).getToken(), getUserId(), page, type, zt_status, mCity, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only first-page loads show the loading dialog.
                if (page == 1) {
                    showLoadingDialog();
                }
            }

            @Override
            public void requestOk(String reponse) {
                // If gotoLogin handles the reply, the list is left unchanged.
                if (gotoLogin(reponse)) {
                    return;
                }

                // Clearing here, after the reply arrives, keeps the old rows on screen while page
                // 1 loads.
                if (page == 1) {
                    listData.clear();
                }

                List<ShowBean> showBeen = GsonUtil.json2List(MessagePase.getListData(reponse), ShowBean[].class);
                if (showBeen != null && showBeen.size() > 0) {
                    listData.addAll(showBeen);
                }
                // The view state is judged on the whole list, so a later page that returns nothing
                // still keeps the success view. For example, 10 rows plus an empty page 2 stays at
                // 10 rows.
                if (listData != null && listData.size() > 0) {
                    loadSuccessView();
                } else {
                    loadNoData();
                }

                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
                // listData is left as it was when the request fails.
                loadFail();
            }

            @Override
            public void over() {
                // Ends the swipe refresh and closes the dialog opened in start.
                super.over();
                swip.setRefreshOver();
                stopLoadDialog();
            }
        });
    }

    /**
     * Lets outside code pick a title; an index past the last title is ignored.
     */
    public void selectIndexView(int index) {
        if (mViews == null || mViews.length <= index) {
            return;
        }
        checkView(index);
    }

    /**
     * Reloads from page 1 only when the located city differs from mCity, and shows the city in the
     * activity's label. The host activity must be MainActivity.
     */
    public void setCity() {
        String city = LocationCityManage.getInstance().getCity();
        if (!mCity.equals(city)) {
            mCity = city;
            ((TextView) ((MainActivity) getActivity()).findViewById(R.id.tv_show_city)).setText(city);
            page = 1;
            getService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addWatcher in initView, so the shared WatchedImp stops notifying this
        // fragment.
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    public void notify(IssueKey issueKey, Object o) {
        if (issueKey == IssueKey.SHOW_FM) {
            // SHOW_FM carries the title index as an Integer. LOCATION_CITY_RESULT triggers
            // setCity, which reloads only if the located city changed.
            mPosition = (int) o;
            checkView(mPosition);
        } else if (issueKey == IssueKey.LOCATION_CITY_RESULT) {
            setCity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_city:
                // The city label is the only view registered with this listener.
                gotoActivity(CityListActivity.class);
                break;
        }
    }
}
