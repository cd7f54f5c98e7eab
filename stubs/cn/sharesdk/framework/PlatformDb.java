// Stand-in for ShareSDK's PlatformDb: the platform's signed-in user on this device. The user id is
// made once per platform and kept in SharedPreferences; the nickname and icon come from the stand-in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {
    private final Context context;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.context = context;
        this.platformName = platformName;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("sharesdk_stand_in", Context.MODE_PRIVATE);
    }

    void signIn() {
        if (getUserId() == null) {
            prefs().edit().putString(platformName, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * Null until showUser has signed the user in.
     */
    public String getUserId() {
        return prefs().getString(platformName, null);
    }

    public String getUserName() {
        String id = getUserId();
        return id == null ? null : platformName + "_" + id.substring(0, 6);
    }

    /**
     * The app's own launcher icon.
     */
    public String getUserIcon() {
        return getUserId() == null ? null : "android.resource://" + context.getPackageName() + "/mipmap/ic_launcher";
    }
}
