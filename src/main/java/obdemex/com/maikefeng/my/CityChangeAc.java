/*
 * Lets the user pick a province, then a city, then a district from three lists, and returns the
 * three chosen CityAreaBean objects as an activity result. Provinces come from CityUtil locally,
 * while cities and districts are fetched through getChildAddr using the parent's region id.
 * Tapping an entry marks it checked, resets the lower selections, updates the address text and
 * loads the next level. Each response replaces the lists at and below its level. The 完成 title
 * button returns a result only once a district is chosen.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.CityChangeAdpapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.CityAreaBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.CityUtil;

/**
 * 用户修改地址信息
 */
public class CityChangeAc extends BaseActvity {

    @BindView(R.id.rcv_pro)
    RecyclerView rcv_pro;

    @BindView(R.id.rcv_city)
    RecyclerView rcv_city;

    @BindView(R.id.rcv_area)
    RecyclerView rcv_area;

    @BindView(R.id.tv_change_city)
    TextView tv_addr;
    /**
     * Each list is handed to its adapter by reference, so later loads change it in place with
     * clear and addAll and then notify the adapter; reassigning a list after initView would detach
     * it from its view.
     */
    List<CityAreaBean> listProv = new ArrayList<>();
    List<CityAreaBean> listAreaData = new ArrayList<>();
    List<CityAreaBean> listCityData = new ArrayList<>();

    /**
     * The current province, city and district choice; a null city or area means that level is not
     * chosen yet, and each tap resets the levels below it.
     */
    CityAreaBean pro, city, area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_change);
        ButterKnife.bind(this);
        initTitleAndRightView("选择地址","完成");
        // getProv replaces listProv, so it must run before initView builds the province adapter
        // around that list.
        getProv();
        initView();
    }

    void initView(){
        rcv_pro.setLayoutManager(new LinearLayoutManager(CityChangeAc.this));
        rcv_city.setLayoutManager(new LinearLayoutManager(CityChangeAc.this));
        rcv_area.setLayoutManager(new LinearLayoutManager(CityChangeAc.this));
        rcv_pro.setAdapter(new CityChangeAdpapter(this, listProv, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                pro = listProv.get(postion);
                city = null;
                area = null;
                tv_addr.setText(pro.getRegionName());
                getCityData(listProv.get(postion).getRegionId());
            }
        }));

        rcv_city.setAdapter(new CityChangeAdpapter(this, listCityData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                city = listCityData.get(postion);
                area = null;
                // pro is non-null here because the city list only fills after a province tap has
                // set it; the same holds for city at the district level.
                tv_addr.setText(pro.getRegionName() + " " + city.getRegionName());
                getAreaData(listCityData.get(postion).getRegionId());
            }
        }));

        rcv_area.setAdapter(new CityChangeAdpapter(this, listAreaData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                area = listAreaData.get(postion);
                tv_addr.setText(pro.getRegionName() + " " + city.getRegionName() + " " + area.getRegionName());
                // Marks only the tapped district as checked and redraws the district list.
                for(CityAreaBean bean:listAreaData){
                    bean.isCheck = (bean.getRegionId() == area.getRegionId());
                }
                rcv_area.getAdapter().notifyDataSetChanged();
            }
        }));
    }
    void getProv(){
        listProv = CityUtil.getALlProvince(getActivity());
    }

    void getCityData(String regionId){
        /**
         * 更改一级城市的选中状态
         */
        for(CityAreaBean bean:listProv){
            // Compares ids as integers, so "05" matches "5"; a non-numeric id throws
            // NumberFormatException. Only the tapped province stays checked.
            bean.isCheck = (Integer.parseInt(bean.getRegionId()) == Integer.parseInt(regionId));
        }
        rcv_pro.getAdapter().notifyDataSetChanged();
        getCiayArea(2,regionId);
    }

    void getAreaData(String regionId){
        for(CityAreaBean bean:listCityData){
            bean.isCheck = (Integer.parseInt(bean.getRegionId()) == Integer.parseInt(regionId));
        }
        rcv_city.getAdapter().notifyDataSetChanged();
        getCiayArea(3,regionId);
    }

    /**
     * type picks which level the response fills: 1 replaces all three lists, 2 the city and
     * district lists, 3 only the district list, so lower levels are emptied when a higher one
     * reloads. id is the parent region id sent to getChildAddr.
     */
    void getCiayArea(final int type, String id){
        HttpUtil.getInstance().getChildAddr(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // When gotoLogin returns true the response is not parsed and the lists stay as
                // they were.
                if(gotoLogin(reponse)) return;

                List<CityAreaBean> cityAreaBeans = MessagePase.paserListObject(reponse,CityAreaBean[].class);
                if(type == 1){
                    listProv.clear();
                    listCityData.clear();
                    listAreaData.clear();
                    listProv.addAll(cityAreaBeans);
                    rcv_pro.getAdapter().notifyDataSetChanged();
                    rcv_city.getAdapter().notifyDataSetChanged();
                    rcv_area.getAdapter().notifyDataSetChanged();
                }else if(type == 2){
                    listCityData.clear();
                    listAreaData.clear();
                    listCityData.addAll(cityAreaBeans);
                    rcv_city.getAdapter().notifyDataSetChanged();
                    rcv_area.getAdapter().notifyDataSetChanged();

                }else if(type == 3){
                    listAreaData.clear();
                    listAreaData.addAll(cityAreaBeans);
                    rcv_area.getAdapter().notifyDataSetChanged();
                }


            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
            }
        },id);
    }

    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        // area is null until a district is tapped and is reset by any province or city tap, so a
        // result is returned only with all three levels chosen.
        if(area == null){
            toast("请选择省市区的地址");
        }else {
            // The result carries the three beans under the keys pro, city and area with RESULT_OK;
            // finish then closes the picker.
            Intent intent = new Intent();
            intent.putExtra("pro", pro);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
