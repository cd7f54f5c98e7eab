/*
 * Fills this LinearLayout with one row per coupon result and tracks which row the user picked.
 * setCoupon replaces all existing rows and keeps them in an array. Tapping a row's selector clears
 * every selector, marks the tapped one, records its index and broadcasts COUPON_SELECT through
 * WatchedImp, so watchers can read getSelect.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.SureOrderInfoBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;

public class CouponLayout extends LinearLayout {
    private View[] mViews;
    /**
     * An index into the list last passed to setCoupon. It starts at 0 and setCoupon does not reset
     * it, so it reads 0 until a row is tapped.
     */
    private int mSelect;

    public CouponLayout(Context context) {
        super(context);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCoupon(List<SureOrderInfoBean.Result> results) {
        removeAllViews();
        mViews = new View[results.size()];
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < results.size(); i++) {
            View view = layoutInflater.inflate(R.layout.coupon_item_layout, null);
            ((TextView) view.findViewById(R.id.coupon_name)).setText(results.get(i).name);
            mViews[i] = view;
            // Copied into a final local so that each anonymous listener captures its own row's
            // index.
            final int finalI = i;
            view.findViewById(R.id.coupon_select).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every row before marking one keeps at most a single selector in the
                    // selected state.
                    setSelectFalse();
                    mViews[finalI].findViewById(R.id.coupon_select).setSelected(true);
                    mSelect = finalI;
                    // Sent after mSelect is updated, so a watcher that calls getSelect sees the
                    // new index.
                    WatchedImp.getInstance().notifyWatchers(IssueKey.COUPON_SELECT, "");
                }
            });
            addView(view);
        }
    }

    public void setSelectFalse() {
        if (mViews != null) {

            for (int j = 0; j < mViews.length; j++) {
                mViews[j].findViewById(R.id.coupon_select).setSelected(false);
            }
        }
    }

    public int getSelect() {
        return mSelect;
    }
}
