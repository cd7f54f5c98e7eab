// Stand-in for ShareSDK's Platform: no third-party app or server is reached. showUser signs in this
// device's user of the platform (see PlatformDb) and share reports success; the listener is called
// on the main thread, as the app's callbacks update the UI.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** The last share sent through a stand-in platform, and its content (for checks). */
    public static Platform lastSharer;
    public static ShareParams lastShared;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        db = new PlatformDb(MobSDK.getContext(), name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        db.signIn();
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        lastSharer = this;
        lastShared = params;
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        if (listener == null) {
            return;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
