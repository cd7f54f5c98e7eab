/*
 * Holds two city names in a lazily created singleton: the current city, which falls back to a
 * fixed default name when unset, and a chosen city, which falls back to an empty string. Only
 * setting the chosen city notifies watchers, with an empty payload, so they must read getCity
 * themselves.
 */
package obdemex.com.maikefeng.manage;

import android.text.TextUtils;

import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;

/**
 * Describe: 定位城市管理
 */

public class LocationCityManage  {

    public  String mCurrentCity;
    public  String mCity;
    /**
     * volatile, with the null check repeated inside the lock, so threads racing on first use share
     * one instance.
     */
    private static  volatile LocationCityManage sLocationCityManage;

    public static LocationCityManage getInstance(){
        if (sLocationCityManage==null){
            synchronized (LocationCityManage.class){
                if (sLocationCityManage==null){
                    sLocationCityManage=new LocationCityManage();
                }

            }
        }

        return  sLocationCityManage;
    }
    public  void setCity(String city){
        mCity=city;
        WatchedImp.getInstance().notifyWatchers(IssueKey.LOCATION_CITY_RESULT,"");
    }
    public  void setCurrentCity(String currentCity){
        mCurrentCity=currentCity;
    }
    public String getCurrentCity(){
        return  TextUtils.isEmpty(mCurrentCity)?"上海市":mCurrentCity;
    }
    public String getCity(){
        return  TextUtils.isEmpty(mCity)?"":mCity;
    }

    private LocationCityManage() {
    }
}
