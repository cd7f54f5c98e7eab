/*
 * Static helpers that pull fields out of a JSON response string with org.json and hand the
 * extracted text to GsonUtil for binding. Single objects are bound from the data member; lists
 * from data.result, or from data itself when result is absent. Each key reader returns an empty
 * string when the key is missing or the content is not a JSON object, and each list reader returns
 * "[]" when data is missing or not an object.
 */
package obdemex.com.maikefeng.bean;

import java.util.List;

import obdemex.com.maikefeng.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePase {

    public static <T> T paserObject(String content, Class<T> object) {
        return GsonUtil.json2Object(getData(content), object);
    }

    public static <T> List<T> paserListObject(String content, Class<T[]> object) {
        return GsonUtil.json2List(MessagePase.getListData(content), object);
    }

    public static BaseBean paserObject(String content){
        BaseBean baseBean =  GsonUtil.json2Object(content, BaseBean.class);
        if (baseBean ==null){
           // A null bind result is replaced by a fallback BaseBean built with a failure message
           // and code 0, so callers never get null from this overload.
           return  new BaseBean<>("请求失败",0);
        }else {
            return baseBean;
        }
    }

    public static <T> T json2object(String content, Class<T> object){
        return GsonUtil.json2Object(content, object);
    }

    public static String getData(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json.has("data")) {
                // opt(...).toString() turns a nested object or array back into JSON text; a JSON
                // null becomes the text "null".
                return json.opt("data").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIsShow(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json.has("isShow")) {
                return json.opt("isShow").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCode(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json.has("code")) {
                return json.opt("code").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getListData(String content) {
        JSONObject json;
        try {
            // Re-parses the data text as an object; an array or the empty string from a missing
            // data key throws and lands in the "[]" fallback.
            json = new JSONObject(getData(content));
            if (json.has("result")) {
                return json.optString("result");
            } else {
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "[]";
    }
    public static String getCityData(String content) {
        JSONObject json;
        try {
            json = new JSONObject(getData(content));
            if (json.has("userCity")) {
                return json.optString("userCity");
            } else {
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "[]";
    }

}
