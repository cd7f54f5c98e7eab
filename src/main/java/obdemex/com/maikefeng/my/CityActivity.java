/*
 * Lets the user pick a province and then a city, and returns both to the caller. Provinces come
 * from CityUtil.getALlProvince. Tapping a province stores it in pro, clears city, marks it
 * checked, and fetches its child regions with type 2 to fill the city list. Tapping a city stores
 * it in city and shows "province city" in tv_addr. The title's "完成" button puts pro and city into
 * the result intent as "pro" and "city" and finishes.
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

public class CityActivity extends BaseActvity {
    @BindView(R.id.rcv_pro)
    RecyclerView rcv_pro;
    @BindView(R.id.rcv_city)
     RecyclerView rcv_city;
    @BindView(R.id.tv_change_city)
    TextView tv_addr;
    List<CityAreaBean> listProv=new ArrayList<>();
    List<CityAreaBean> listAreaData=new ArrayList<>();
    List<CityAreaBean> listCityData=new ArrayList<>();
    /**
     * Current picks; choosing a new province resets city to null, and choosing a city resets area.
     */
    CityAreaBean area,city,pro;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.act_city);
        ButterKnife.bind(this);
        initTitleAndRightView("选择地址","完成");
        // getProv replaces the listProv reference, so it must run before initView hands listProv
        // to the province adapter; reversed, the adapter would keep the old empty list.
        getProv();
        initView();
 }
    void initView(){
        rcv_pro.setLayoutManager(new LinearLayoutManager(this));
        rcv_city.setLayoutManager(new LinearLayoutManager(this));
        rcv_pro.setAdapter(new CityChangeAdpapter(this, listProv, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                pro=listProv.get(postion);
                // Cleared so the result never pairs a city with a province it does not belong to.
                city=null;
             tv_addr.setText(pro.getRegionName());
                getCityData(listProv.get(postion).getRegionId());
            }
        }));
        rcv_city.setAdapter(new CityChangeAdpapter(this, listCityData, new RecylerViewClicListern() {
            @Override
            public void clickListern(int postion, View view) {
                city=listCityData.get(postion);
                area=null;
                // pro is non-null here because the city list is filled only after a province tap.
                tv_addr.setText(pro.getRegionName()+" "+city.getRegionName());
            }
        }));
    }
    void getProv(){
        listProv=CityUtil.getALlProvince(getActivity());
    }
    void getCityData(String regionId) {
        for (CityAreaBean bean : listProv) {
             // Ids are compared as integers, so "011" matches "11". Only the tapped province ends
             // with isCheck true.
             bean.isCheck=Integer.parseInt(bean.getRegionId())==Integer.parseInt(regionId);
        }
        rcv_pro.getAdapter().notifyDataSetChanged();
        // Type 2 means the result fills the city list.
        getCiayArea(2,regionId);
    }

    /**
     * type picks the lists to replace. 1 clears all three and refills provinces, 2 refills cities
     * and clears areas, and 3 refills areas only. id is passed as the parent region.
     */
    void getCiayArea(int type,String id){
        HttpUtil.getInstance().getChildAddr(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if(!gotoLogin(reponse)){
                    List<CityAreaBean> cityAreaBeans = MessagePase.paserListObject(reponse,CityAreaBean[].class);
                    if(type==1){
                        listProv.clear();
                        listCityData.clear();
                        listAreaData.clear();
                        listProv.addAll(cityAreaBeans);
                        rcv_pro.getAdapter().notifyDataSetChanged();
                        rcv_city.getAdapter().notifyDataSetChanged();
                    }else if(type==2){
                        listCityData.clear();
                        listAreaData.clear();
                        listCityData.addAll(cityAreaBeans);
                        rcv_city.getAdapter().notifyDataSetChanged();
                    }else if(type==3){
                        listAreaData.clear();
                        listAreaData.addAll(cityAreaBeans);
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                // On failure the lists keep their previous contents; the message only goes to
                // gotoLoginByMsg.
                gotoLoginByMsg(msg);

            }
        }, id);
    }

    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        Intent intent=new Intent();
        // Either extra can be null if the user finishes before tapping a province or a city.
        intent.putExtra("pro",pro);
        intent.putExtra("city",city);
        setResult(RESULT_OK,intent);
        finish();
    }
}
