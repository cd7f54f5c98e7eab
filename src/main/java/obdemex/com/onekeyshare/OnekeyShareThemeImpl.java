/*
 * Shows the share chooser and carries out the chosen share. show picks a page for the current
 * orientation and hands it this object. The page later calls share with a platform name, and share
 * builds web-page parameters from the shared map and toasts the outcome.
 */
package obdemex.com.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import obdemex.com.onekeyshare.themes.classic.PlatformPage;
import obdemex.com.onekeyshare.themes.classic.land.PlatformPageLand;
import obdemex.com.onekeyshare.themes.classic.port.PlatformPagePort;

/**
 * The classic share theme: a platform page for the screen orientation, and the share itself.
 */
public class OnekeyShareThemeImpl {

    /**
     * This is the same map the constructor received, so values put into it before share runs are
     * the ones that get sent.
     */
    protected HashMap<String, Object> shareParamsMap;

    public OnekeyShareThemeImpl(HashMap<String, Object> shareParamsMap) {
        this.shareParamsMap = shareParamsMap;
    }

    public void show(Context context) {
        PlatformPage page;
        // Only landscape gets the landscape page; portrait and every other orientation value get
        // the portrait page.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            page = new PlatformPageLand(this);
        } else {
            page = new PlatformPagePort(this);
        }
        page.show(context);
    }

    /**
     * Shares the collected web page to the named platform and toasts the outcome.
     */
    public void share(final Context context, String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Every share is sent as a web page. A key that was never set gives null for its field,
        // and a non-String value would fail the cast.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle((String) shareParamsMap.get("title"));
        sp.setTitleUrl((String) shareParamsMap.get("titleUrl"));
        sp.setText((String) shareParamsMap.get("text"));
        sp.setImageUrl((String) shareParamsMap.get("imageUrl"));
        sp.setUrl((String) shareParamsMap.get("url"));
        // The listener is installed before share is called, so the complete, error and cancel
        // callbacks each show their own toast on the captured context.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(sp);
    }
}
