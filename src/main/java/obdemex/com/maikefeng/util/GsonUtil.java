package obdemex.com.maikefeng.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static Gson gson = new Gson();

    /**
     * An empty string (what MessagePase gives for a missing key) parses to null.
     */
    public static <T> T json2Object(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    /**
     * Returns a modifiable list; an empty string gives an empty list.
     */
    public static <T> List<T> json2List(String json, Class<T[]> clazz) {
        List<T> list = new ArrayList<>();
        T[] array = json2Object(json, clazz);
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    public static String object2String(Object object) {
        return gson.toJson(object);
    }

    /**
     * The value of a top-level key as Gson reads it into a map: a JSON string gives a String, a
     * JSON number a Double, a missing key null.
     */
    public static Object getKeyMap(String json, String key) {
        Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        return map.get(key);
    }
}
