/*
 * Static helpers for city lists and status icons. One method maps a status code to a mipmap
 * resource id. Others return fixed hot-city and city name lists, and key each city by the first
 * character of its pinyin. The last collects the distinct first letters of English short names.
 */
package obdemex.com.maikefeng.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.CityBean;
import obdemex.com.maikefeng.bean.HotCityBean;

public class AppMainTool {
	/**
	 * Returns 0 when context is null; otherwise context is only checked, never used. Codes 1, 2,
	 * 6, 7 and 8 give font_spz, code 3 gives font_zcz, and codes 4 and 5 give font_jjz.
	 */
	public static int getShowTypeResid(Context context,int status) {
		int drawbleid  = 0;
		if(context == null){
		}else{
			switch (status) {
			case 1:
				drawbleid = R.mipmap.font_spz;
				break;
			case 2:
				drawbleid = R.mipmap.font_spz;
				break;
			case 3:
				drawbleid = R.mipmap.font_zcz;
				break;
			case 4:
				drawbleid = R.mipmap.font_jjz;
				break;
			case 5:
				drawbleid = R.mipmap.font_jjz;
				break;
			case 6:
				drawbleid = R.mipmap.font_spz;
				break;
			case 7:
				drawbleid = R.mipmap.font_spz;
				break;
			case 8:
				drawbleid = R.mipmap.font_spz;
				break;
			default:
				// unknown status is passed through unchanged
				drawbleid = status;
				break;
			}
		}
		return drawbleid;
	}

	public static List<String> getHotCities(){
		List<String> cities = new ArrayList<>();
		cities.add("北京");
		cities.add("上海");
		cities.add("广州");
		cities.add("成都");
		cities.add("深圳");
		return cities;
	}
	public static List<CityBean> getCities() {
		String[] cityName = {
				"长沙", "北京", "杭州", "广州", "武汉",
				"重庆", "上海", "深圳", "长春",
				"乌鲁木齐", "哈尔滨", "郑州", "成都", "大连",
				"南昌", "兰州", "齐齐哈尔", "汕头", "苏州",
				"拉萨", "南京", "呼和浩特", "厦门", "合肥",
				"沈阳", "张家界", "贵州", "宁夏", "济南",
				"天津", "石家庄", "西安", "澳门"
		};
		List<CityBean> list = new ArrayList<>();
		for (int i = 0; i < cityName.length; i++) {
			// Each city gets its name, its pinyin initial from getCity, and a false flag.
			list.add(new CityBean(cityName[i], getCity(cityName[i]),false));
		}
		return list;
	}

	public static String getCity(String cityName) {
		String pinYin = StringUtil.transformPinYin(cityName);
		// A null or empty pinyin is returned as it is; otherwise only its first character is kept.
		if(pinYin!=null&&pinYin.length()>=1){
			pinYin = pinYin.substring(0,1);
		}
		return pinYin;
	}

	public static List<String> getLetter(List<HotCityBean> mDatas) {
		List<String> datas = new ArrayList<String>();

		for (HotCityBean city : mDatas) {
			// Each short English name must be non-null and non-empty for substring(0, 1). Letters
			// keep the order in which they first appear, with duplicates dropped.
			if (!datas.contains(city.getRegionShortnameEn().substring(0, 1))) {
				datas.add(city.getRegionShortnameEn().substring(0, 1));
			}
		}
		return datas;
	}
}
