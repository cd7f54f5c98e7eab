/*
 * Shows a city picker: a RecyclerView with a location row and a hot-city row, followed by every
 * city sorted, plus a QuickIndexBar for jumping by letter. The two requests run in sequence.
 * getHotCity fills the hot list and only then calls getService, which loads all cities, sorts
 * them, builds the index letters and refreshes the adapter. Both lists are shared by reference
 * with CityListAdapter, so filling them plus notifyDataSetChanged updates the screen.
 */
package obdemex.com.maikefeng.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.HotCityBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.home.adapter.CityListAdapter;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.AppMainTool;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.view.QuickIndexBar;

public class CityListActivity extends BaseActvity implements QuickIndexBar.OnTouchIndexChangeListener {

    /**
     * Filled by getHotCity. The adapter holds this same list instance.
     */
    private List<HotCityBean> mHotCityBeans = new ArrayList<>();
    /**
     * Filled and kept sorted by getService. onChage searches it, so adapter position = index + 2.
     */
    private List<HotCityBean> mCityListBeans = new ArrayList<>();
    private CityListAdapter mCityListAdapter;
    @BindView(R.id.rv_city_list)
    public RecyclerView mRv_city_list;
    @BindView(R.id.qib_index_bar)
    public QuickIndexBar mQib_index_bar;
    /**
     * Index bar entries: "定" (location), "热" (hot), then the letters taken from the sorted cities.
     */
    private List<String> mLetterDatas;
    private Unbinder mButterKnifeBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        mButterKnifeBinder = ButterKnife.bind(this);
        initTitle("城市列表");
        mQib_index_bar.setOnTouchIndexChangeListener(this);
        mCityListAdapter = new CityListAdapter(this, mHotCityBeans, mCityListBeans);
        mRv_city_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv_city_list.setAdapter(mCityListAdapter);
        getHotCity();
    }

    private void getHotCity() {
        HttpUtil.getInstance().getHotCity(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
            }

            @Override
            public void requestOk(String reponse) {
                // Parses only when gotoLogin returns false, and the city request is chained only
                // on that path, so a failure here skips the full list.
                if (!gotoLogin(reponse)) {
                    List<HotCityBean> hotCityBeans = GsonUtil.json2List(MessagePase.getListData(reponse), HotCityBean[].class);
                    mHotCityBeans.addAll(hotCityBeans);
                    getService();
                }
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
            }
        });
    }

    @Override
    public void getService() {
        HttpUtil.getInstance().getPovinceCityArea(token, "3", new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // The loading dialog appears only when the base-class page is 1, and over() closes
                // it.
                if (page == 1) {
                    showLoadingDialog();
                }
            }

            @Override
            public void requestOk(String reponse) {
                // A screen already left has its views unbound (onDestroy).
                if (!isDestroyed() && !gotoLogin(reponse)) {
                    List<HotCityBean> cityListBeen = GsonUtil.json2List(MessagePase.getListData(reponse), HotCityBean[].class);
                    mCityListBeans.addAll(cityListBeen);
                    // Sorting relies on HotCityBean's natural ordering. The letters and the
                    // onChage search are built from this sorted order.
                    Collections.sort(mCityListBeans);
                    mLetterDatas = AppMainTool.getLetter(mCityListBeans);
                    // 索引栏前两项：定位、热门
                    mLetterDatas.add(0, "热");
                    mLetterDatas.add(0, "定");
                    mQib_index_bar.setData(mLetterDatas);
                    mCityListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mButterKnifeBinder.unbind();
    }

    @Override
    public void onChage(String word) {
        // Positions 0 and 1 are the location and hot-city rows, so city i sits at i + 2. Example:
        // the first "B" city at index 5 scrolls to 7.
        if (word.equals("定")) {
            mRv_city_list.scrollToPosition(0);
        } else if (word.equals("热")) {
            mRv_city_list.scrollToPosition(1);
        } else {
            for (int i = 0; i < mCityListBeans.size(); i++) {
                HotCityBean hotCityBean = mCityListBeans.get(i);
                // Takes the first character of the short English name. An empty name would throw
                // here.
                String shortnameEn = hotCityBean.getRegionShortnameEn().substring(0, 1);
                // The list is sorted, so the first match is the start of that letter's block.
                if (word.equals(shortnameEn)) {
                    mRv_city_list.scrollToPosition(i + 2);
                    return;
                }
            }
        }
    }
}
