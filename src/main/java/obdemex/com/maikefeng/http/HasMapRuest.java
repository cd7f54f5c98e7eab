/*
 * Builds a fresh HashMap of request parameters for each server call, one static method per
 * request, with keys spelled exactly as the server reads them. Each method only copies its
 * arguments under fixed keys. Nothing is validated or encoded, and null arguments are stored as
 * null values, because HashMap accepts them. The caller owns the returned map and may add entries
 * to it.
 */
package obdemex.com.maikefeng.http;

import java.util.HashMap;

/**
 * Parameter maps for the requests that take a map; the keys are the ones the server reads.
 */
public class HasMapRuest {

    //app_user_order_list
    public static HashMap<String, Object> getOrderList(String token, String uid, String type, int page, int pageSize) {
        // A new map is made per call, so a caller can add or change entries without affecting any
        // other request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("type", type);
        // page and pageSize are autoboxed to Integer, so the map holds numbers rather than
        // strings; for example, page 1 and pageSize 10 are stored as Integer 1 and Integer 10.
        map.put("page", page);
        map.put("pageSize", pageSize);
        return map;
    }

    //app_user_order_details
    public static HashMap<String, Object> getOrderDetial(String token, String orderId, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The order id goes under the key oid, not orderId.
        map.put("oid", orderId);
        map.put("type", type);
        return map;
    }

    //app_zijin_list
    public static HashMap<String, Object> getUserId(String token, String uid, int page, int pageSize) {
        // These are the same keys as getOrderList, without type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return map;
    }

    //app_pw_login_Third
    public static HashMap<String, Object> getThirdLogin(String openid, String type, String nickName, String iconUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);
        map.put("nickName", nickName);
        map.put("iconUrl", iconUrl);
        return map;
    }

    //app_pw_login_phoneBd
    public static HashMap<String, Object> BindPhone(String uid, String phone, String password, String yzm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("phone", phone);
        map.put("password", password);
        map.put("yzm", yzm);
        return map;
    }

    //app_updatauserinfo (HttpUtil.updateUserInfo adds the token)
    public static HashMap<String, Object> updateUserLogo(String uid, String imgPath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("img", imgPath);
        return map;
    }

    //app_updatauserinfo
    public static HashMap<String, Object> getUpdateUser(String uid, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // The name is stored under lname, and only uid and lname are put in this map.
        map.put("lname", name);
        return map;
    }

    //app_authentication
    public static HashMap<String, Object> authentication(String uid, String realName, String code, String cardCode, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // realName is sent as uname, code as yzm and cardCode as idCard; all are Strings, so
        // swapping code and cardCode at a call site compiles but puts each value under the other's
        // key.
        map.put("uname", realName);
        map.put("yzm", code);
        map.put("idCard", cardCode);
        map.put("phone", phone);
        return map;
    }

    //app_updatauserinfo
    public static HashMap<String, Object> getUpdateAddr(String uid, String pro, String city) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("province", pro);
        map.put("city", city);
        return map;
    }

    //app_user_order_details
    public static HashMap<String, Object> orderDetail(String uid, String id, String type, String token) {
        HashMap<String, Object> map = new HashMap<>();
        // This map has the same oid, type and token keys as getOrderDetial, plus uid.
        map.put("uid", uid);
        map.put("oid", id);
        map.put("type", type);
        map.put("token", token);
        return map;
    }
}
