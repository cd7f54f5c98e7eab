/*
 * Result list for a keyword search. The keyword arrives as extra "keyWord", and getService fetches
 * one page at a time into listData. The same list is shown by ShowAdapter. Pull-to-refresh resets
 * the inherited page counter to 1, while load-more increments it, and both refetch. Each fetch
 * also records the keyword in the "key" history that ShowSearchAc displays. A tapped item opens a
 * screen chosen by its zt_status.
 */
package obdemex.com.maikefeng.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.ZhongChouAc;
import obdemex.com.maikefeng.adapter.ShowAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class ShowSearchListAc extends BaseActvity {
    @BindView(R.id.et_show_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    /**
     * The adapter holds this exact list, so it is only cleared and appended to in place, never
     * reassigned.
     */
    List<ShowBean> listData = new ArrayList<>();
    /**
     * Current keyword, used both in the request and in the saved history.
     */
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search_list);
        ButterKnife.bind(this);
        // Taken as passed, untrimmed; only a search from this screen trims it.
        key = getIntent().getStringExtra("keyWord");
        et_search.setText(key);
        initView();
        getService();
    }

    void initView() {

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        ShowAdapter adapter = new ShowAdapter(getActivity(), listData, new RecylerViewClicListern() {
            @Override
            public void clickListern(final int postion, View view) {

                // Status 3 opens the crowdfunding screen with the whole bean, and status 4 opens
                // the web view with is_show and is_detail flags. Any other status opens the web
                // view with the collection flag under the extra "is_collect".
                if (listData.get(postion).getZt_status() == 3) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", listData.get(postion));
                    intent.putExtras(bundle);
                    gotoActivity(ZhongChouAc.class, intent);
                } else if (listData.get(postion).getZt_status() == 4) {
                    Intent it = new Intent();
                    it.putExtra("type", "showDetail");
                    // The title extra is the status number as a string, e.g. 4 becomes "4"; the
                    // else branch does the same.
                    it.putExtra("title", "" + listData.get(postion).getZt_status());
                    it.putExtra("is_show", "yes");
                    it.putExtra("is_detail", "no");
                    it.putExtra("is_collect", listData.get(postion).getIs_collection());
                    it.putExtra("id", "" + listData.get(postion).getId());
                    gotoActivity(WebviewAc.class, it);
                } else {
                    Intent it = new Intent();
                    it.putExtra("type", "showDetail");
                    it.putExtra("title", "" + listData.get(postion).getZt_status());
                    it.putExtra("id", "" + listData.get(postion).getId());
                    it.putExtra("is_collect", listData.get(postion).getIs_collection());
                    gotoActivity(WebviewAc.class, it);
                }
            }
        });
        rcv.setAdapter(adapter);
        // page decides what the response does: page 1 replaces the list and shows the dialog, and
        // any later page appends.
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

    }

    @OnClick({R.id.btn_search, R.id.iv_show_search_list_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the trimmed text is kept, so " bag " is searched and stored as "bag".
                key = et_search.getText().toString().trim();
                // A new keyword starts again from page 1.
                page = 1;
                getService();
                break;
            case R.id.iv_show_search_list_back:
                finish();
                break;
        }

    }


    @Override
    public void getService() {
        // contains is a substring test on the whole joined string. With "shoes" saved, key "bag"
        // gives "bag;shoes". Key "sho" changes nothing because it occurs inside "shoes". Load-more
        // repeats this step, but the check stops duplicates.
        String value = SpUtil.getIntance(this).get("key");
        if (value == null) {
            value = key;
        } else {
            if (!value.contains(key)) {
                value = key + ";" + value;
            }
        }
        SpUtil.getIntance(this).save("key", value);

        HttpUtil.getInstance().getShowListSearch(token, getLoginUserId(), page, key, "", "", new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only the first page shows a blocking dialog; load-more relies on the swipe
                // layout's own indicator.
                if (page == 1) {
                    showLoadingDialog();
                }
            }

            @Override
            public void requestOk(String reponse) {
                // The list is emptied before the gotoLogin check, so a first-page response that
                // gotoLogin catches leaves the old rows out of the list.
                if (page == 1) {
                    listData.clear();
                }
                // 网络请求成功
                // 解析数据
                if (gotoLogin(reponse)) {
                    return;
                }

                // MessagePase.getListData extracts the list part of the response, and GsonUtil
                // maps it to ShowBean objects.
                List<ShowBean> list = GsonUtil.json2List(MessagePase.getListData(reponse), ShowBean[].class);
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                    loadSuccessView();
                } else {
                    // An empty first page switches to the no-data view. An empty later page only
                    // shows a toast, and page stays at the incremented value.
                    if (page == 1) {
                        loadNoData();
                    }
                    toast("暂无数据");
                }
                // The whole list is redrawn, because it may have been cleared or appended to.
                rcv.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void requestFail(String msg) {
                // 网络失败，或者解析失败
                toast(msg);
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                // Ends both the swipe indicator and the loading dialog opened in start.
                swip.setRefreshOver();
                stopLoadDialog();
            }
        });
    }
}
