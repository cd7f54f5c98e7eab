package obdemex.com.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/**
 * One-key share: collects what to share, then show() offers the platforms and shares to the
 * one picked.
 */
public class OnekeyShare {

    private HashMap<String, Object> params = new HashMap<String, Object>();

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * Sharing here never signs in first, so there is no single-sign-on step to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        new OnekeyShareThemeImpl(params).show(context);
    }
}
