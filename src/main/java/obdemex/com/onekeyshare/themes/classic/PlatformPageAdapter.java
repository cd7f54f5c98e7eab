/*
 * Turns the list of platform names into plain text rows for the chooser dialog. Each row is a
 * TextView showing the label for its name. Row height comes from rowHeightDp and the screen
 * density of the page's context.
 */
package obdemex.com.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * One row per platform, labelled with the platform's name; rows are rowHeightDp high.
 */
public class PlatformPageAdapter extends BaseAdapter {

    protected PlatformPage page;
    protected ArrayList<Object> cells;
    private int rowHeightDp;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int rowHeightDp) {
        this.page = page;
        this.cells = cells;
        this.rowHeightDp = rowHeightDp;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Only a newly created row gets its size and padding; a recycled row keeps them and just
        // gets new text.
        if (tv == null) {
            tv = new TextView(page.getContext());
            float density = page.getContext().getResources().getDisplayMetrics().density;
            // Height in pixels is rowHeightDp times density, truncated: 52 dp at density 1.5 gives
            // 78 px, and at 1.33 gives 69 px.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rowHeightDp * density)));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // The 16 dp side padding is converted the same way, so text keeps the same inset on
            // every density.
            tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        }
        tv.setText(label((String) cells.get(position)));
        return tv;
    }

    /**
     * Names other than the four known ones are shown unchanged; a null name matches none of them
     * and returns null.
     */
    static String label(String name) {
        if (Wechat.NAME.equals(name)) {
            return "微信好友";
        } else if (WechatMoments.NAME.equals(name)) {
            return "微信朋友圈";
        } else if (QQ.NAME.equals(name)) {
            return "QQ";
        } else if (SinaWeibo.NAME.equals(name)) {
            return "新浪微博";
        }
        return name;
    }
}
