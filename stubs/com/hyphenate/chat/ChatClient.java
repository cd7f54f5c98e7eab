// Stand-in for the Hyphenate helpdesk SDK's ChatClient: no chat server is reached. Registered users
// live in memory, and callbacks run at once on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    // Error codes as the SDK numbers them.
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_ALREADY_EXIST = 203;
    static final int USER_NOT_FOUND = 204;

    private static final ChatClient INSTANCE = new ChatClient();
    private final Map<String, String> users = new HashMap<>();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    /**
     * This does nothing in this stub. In the SDK it switches on debug log output.
     */
    public void setDebugMode(boolean debugMode) {
    }

    /**
     * This is only true after a login in this process. The SDK also remembers a login from an
     * earlier launch of the app.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void register(String user, String pwd, Callback callback) {
        if (users.containsKey(user)) {
            callback.onError(USER_ALREADY_EXIST, "user already exist");
            return;
        }
        users.put(user, pwd);
        callback.onSuccess();
    }

    public void login(String user, String pwd, Callback callback) {
        if (!users.containsKey(user)) {
            callback.onError(USER_NOT_FOUND, "user not found");
        } else if (!users.get(user).equals(pwd)) {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
        } else {
            currentUser = user;
            callback.onSuccess();
        }
    }

    public static class Options {
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }
}
