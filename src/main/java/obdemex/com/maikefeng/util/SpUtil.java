/*
 * A key-value store for login and user state, built on FSPUtil's get and save and reached through
 * one lazily created shared instance. Every value is stored as a string under a fixed key, and
 * flags are encoded as empty or non-empty strings. The parsed user record is cached in a static
 * field. It is filled from the stored JSON on the first read and cleared only by clearUserInfo, so
 * saveUserInfo on its own does not replace a bean that is already cached.
 */
package obdemex.com.maikefeng.util;

import android.content.Context;
import android.text.TextUtils;

import melrifen.com.library.savedata.FSPUtil;

import obdemex.com.maikefeng.bean.LoginBean;

public class SpUtil extends FSPUtil {
    final String isFirst = "isFirst";
    final String loginName = "loginName";
    final String loginPwd = "loginPwd";
    final String userInfo = "userInfo";
    final String thirdLogin = "thirdLogin";
    final String userImage = "userImage";
    final String userToken = "token";

    static SpUtil spUtil;

    static LoginBean bean;

    /**
     * The first call creates the instance and initializes FSPUtil with the given context. Later
     * calls ignore their context argument.
     */
    public static SpUtil getIntance(Context context) {
        if (spUtil == null) {
            spUtil = new SpUtil();
            getFIntance(context);
        }
        return spUtil;
    }


    /**
     * Drops the cached bean and blanks the stored password and user JSON, but leaves the login
     * name and token in place.
     */
    public void clearUserInfo() {
        bean = null;
        save(loginPwd, "");
        saveUserInfo("");
    }


    public String getLoginName() {
        return get(loginName);
    }

    /**
     * The key is the prefix joined to the id, so id "42" reads key "userImage42". Each user gets a
     * separate entry.
     */
    public String getUserImage(String id) {
        return get(userImage + id);
    }

    public void setUserImage(String id, String path) {
        save(userImage + id, path);
    }

    public String getLoginPwd() {
        return get(loginPwd);
    }


    /**
     * Any non-empty stored value counts as true, which is why setThirdLogin writes either a marker
     * or an empty string.
     */
    public boolean isThirdLogin() {
        return !TextUtils.isEmpty(get(thirdLogin));
    }

    public void setThirdLogin(boolean isTrue) {
        save(thirdLogin, isTrue ? "dddddddddd" : "");
    }

    public void saveLoginNameAndPwd(String name, String pwd) {
        save(loginName, name);
        save(loginPwd, pwd);
    }

    public void saveToken(String token) {
        save(userToken, token);
    }

    public String getToken() {
        return get(userToken);
    }

    public void saveUserInfo(String data) {
        save(userInfo, data);
    }

    /**
     * Returns null when no user JSON has been stored.
     */
    public LoginBean getUserInfo() {
        if (bean == null) {
            String data = get(userInfo);
            if (!TextUtils.isEmpty(data)) {
                bean = GsonUtil.json2Object(data, LoginBean.class);
            }
        }
        return bean;
    }


    public String getUserId() {
        if (bean == null) {
            String data = get(userInfo);
            if (!TextUtils.isEmpty(data)) {
                bean = GsonUtil.json2Object(data, LoginBean.class);
            }
        }
        // Falls back to an empty string when there is no user. Otherwise the id is concatenated
        // with "" to make it text.
        return bean == null ? "" : bean.getId() + "";
    }

    /**
     * Stays true until setNoFirst stores a non-empty value under the key.
     */
    public boolean isFirst() {
        return TextUtils.isEmpty(get(isFirst));
    }

    public void setNoFirst() {
        save(isFirst, "13");
    }
}
