/*
 * Shows a dialog listing four share platforms and passes the tapped platform's name to the theme's
 * share. show stores the context and then calls onCreate, which needs that context for both the
 * dialog and the adapter's rows. Subclasses decide the row layout through newAdapter.
 */
package obdemex.com.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import obdemex.com.onekeyshare.OnekeyShareThemeImpl;

/**
 * The platform chooser: a dialog listing the platforms; picking one shares to it.
 */
public abstract class PlatformPage {

    protected OnekeyShareThemeImpl impl;
    /**
     * Null until show runs; getContext passes it on to the adapter.
     */
    protected Context context;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void show(Context context) {
        this.context = context;
        onCreate();
    }

    public void onCreate() {
        // Insertion order is row order, so the dialog's which index is the same position that
        // getItem reads.
        ArrayList<Object> cells = new ArrayList<Object>();
        cells.add(Wechat.NAME);
        cells.add(WechatMoments.NAME);
        cells.add(QQ.NAME);
        cells.add(SinaWeibo.NAME);
        final PlatformPageAdapter adapter = newAdapter(cells);
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getItem returns the platform name string stored at that row, which share
                        // uses to look up the platform.
                        impl.share(context, (String) adapter.getItem(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public Context getContext() {
        return context;
    }

    public void requestPortraitOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void requestLandscapeOrientation() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * A context that is not an Activity leaves the orientation unchanged and raises no error.
     */
    private void requestOrientation(int orientation) {
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
