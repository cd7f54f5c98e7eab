/*
 * Loads the province, city and area lists from three JSON asset files, parsing each into
 * CityAreaBean objects through MessagePase. The three loaders differ only in the asset name. Each
 * returns a new list, which is empty when the asset text is null or empty.
 */
package obdemex.com.maikefeng.util;

import android.content.Context;
import android.text.TextUtils;

import melrifen.com.library.tool.FileUtil;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.bean.CityAreaBean;
import obdemex.com.maikefeng.bean.MessagePase;

public class CityUtil {

    public static List<CityAreaBean> getALlProvince(Context context) {
        List<CityAreaBean> listAll = new ArrayList<>();
        String data = FileUtil.getStringFromAssets(context, "province.json");
        // Empty or missing asset text skips parsing, so callers get an empty list rather than
        // null.
        if (!TextUtils.isEmpty(data)) {
            listAll.addAll(MessagePase.paserListObject(data,
                    CityAreaBean[].class));
        }
        return listAll;
    }

    public static List<CityAreaBean> getALlCity(Context context) {
        List<CityAreaBean> listAll = new ArrayList<>();
        String data = FileUtil.getStringFromAssets(context, "city.json");
        if (!TextUtils.isEmpty(data)) {
            listAll.addAll(MessagePase.paserListObject(data,
                    CityAreaBean[].class));
        }
        return listAll;
    }

    public static List<CityAreaBean> getALlArea(Context context) {
        List<CityAreaBean> listAll = new ArrayList<>();
        String data = FileUtil.getStringFromAssets(context, "area.json");
        if (!TextUtils.isEmpty(data)) {
            listAll.addAll(MessagePase.paserListObject(data,
                    CityAreaBean[].class));
        }
        return listAll;
    }
}
