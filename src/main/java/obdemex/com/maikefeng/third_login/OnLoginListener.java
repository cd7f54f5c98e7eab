/*
 * Two boolean callbacks: one takes user info, the other a display name and a map.
 */
package obdemex.com.maikefeng.third_login;

import java.util.HashMap;

public interface OnLoginListener {
    boolean onRegister(UserInfoShare userInfo);

    boolean onLogin(String displayName, HashMap<String, Object> hashMap);
}
