/*
 * Fills this LinearLayout with one row per seat area. Each row shows the price, the selected
 * count, and minus and plus buttons. The buttons change selectNum directly on the beans in the
 * list passed in, so the caller's list holds the chosen counts. After each change a
 * SEAT_AREA_NUM_CHANGE notice goes to WatchedImp watchers, so they can recompute from that list.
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
import obdemex.com.maikefeng.bean.SeatAreasBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;

public class SeatAreaLayout extends LinearLayout {
    public SeatAreaLayout(Context context) {
        super(context);
    }

    public SeatAreaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatAreaLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAreas(List<SeatAreasBean.DataBean.ResultBean> seatAreaResultList) {
        removeAllViews();
        for (int i = 0; i < seatAreaResultList.size(); i++) {
            // Declared final so the button listeners capture this row's own view and bean.
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.seat_area_item, null);
            final SeatAreasBean.DataBean.ResultBean seatAreaResult = seatAreaResultList.get(i);
            ((TextView) view.findViewById(R.id.price)).setText(seatAreaResult.getPrice());
            ((TextView) view.findViewById(R.id.num)).setText(seatAreaResult.getSelectNum() + "");
            view.findViewById(R.id.cut).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the count at zero or above. A tap at zero changes nothing and sends no
                    // notice.
                    if (seatAreaResult.selectNum > 0) {
                        seatAreaResult.selectNum--;
                        ((TextView) view.findViewById(R.id.num)).setText(seatAreaResult.selectNum+"");
                        WatchedImp.getInstance().notifyWatchers(IssueKey.SEAT_AREA_NUM_CHANGE, "");
                    }
                }
            });

            view.findViewById(R.id.add).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The upper bound is the seats still unsold: a total of 100 with 97 sold
                    // allows at most 3.
                    if (seatAreaResult.selectNum < seatAreaResult.getTotalNumber() - seatAreaResult.getSelloutNumber()) {
                        seatAreaResult.selectNum++;
                        ((TextView) view.findViewById(R.id.num)).setText( seatAreaResult.selectNum+"");
                        WatchedImp.getInstance().notifyWatchers(IssueKey.SEAT_AREA_NUM_CHANGE, "");
                    }
                }
            });
            addView(view);
        }
    }

}
