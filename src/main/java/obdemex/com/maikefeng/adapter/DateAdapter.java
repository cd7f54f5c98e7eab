/*
 * Draws a month grid of day cells, each a square sized so seven fit across the screen. A cell
 * shows its day number and a marker when that day is in the list given to setmHasShowDateList. Its
 * background depends on isToday and isHavaTag. When built with isClick true, tapping a current or
 * future non-blank day reports the cell's position to the hosting CalendarShowAc.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melrifen.com.library.tool.FPixTool;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.CalendarShowAc;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.DateBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class DateAdapter extends BaseRecyclerAdapter<DateBean>
{
    RelativeLayout.LayoutParams params;
    boolean isClick;

    public DateAdapter(Activity activity, List<DateBean> listData)
    {
        this(activity,listData,false);
    }

    public DateAdapter(Activity activity, List<DateBean> listData, boolean isClick)
    {
        super(activity, listData);
        // Side is (screen width - 30) / 7 with integer division, so 1080 px gives 150 px. One
        // LayoutParams instance is shared by every cell.
        int wh = (FPixTool.getDeviceW(activity) - 30) / 7;
        params = new RelativeLayout.LayoutParams(wh, wh);
        this.isClick=isClick;
    }

    /**
     * This constructor never sets isClick, so cells built through it take no taps.
     */
    public DateAdapter(Activity activity, List<DateBean> listData, RecylerViewClicListern listern)
    {
        super(activity, listData, listern);
        int wh = (FPixTool.getDeviceW(activity) - 30) / 7;
        params = new RelativeLayout.LayoutParams(wh, wh);
    }


    @Override
    public int getViewId()
    {
        return R.layout.textview;
    }

    private List<Integer> mHasShowDateList;

    @Override
    public void bindView(RecyclerViewHolder holder, final DateBean bean)
    {
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        ImageView ivShow = (ImageView) holder.getView(R.id.tv_is_show);
        tv_day.setLayoutParams(params);
        tv_day.setText(TextUtils.isEmpty(bean.day) ? "" : bean.day);
        tv_day.setTextColor(bean.textColor);

        // The marker shows only when the list is non-empty, the day is non-blank and listed, and
        // the day is not beforeDay; with list [5, 12], day "12" shows it. A non-blank day must
        // parse as an int.
        if (mHasShowDateList != null && mHasShowDateList.size() > 0)
        {
            if (TextUtils.isEmpty(bean.day))
            {
                ivShow.setVisibility(View.INVISIBLE);
            } else if (mHasShowDateList.contains(Integer.parseInt(bean.day)))
            {
                if (bean.beforeDay) ivShow.setVisibility(View.INVISIBLE);
                else ivShow.setVisibility(View.VISIBLE);
            } else
                ivShow.setVisibility(View.INVISIBLE);
        } else
        {
            ivShow.setVisibility(View.INVISIBLE);
        }



        // Today gets the tag image if tagged and gray if not; other days get the tag image if
        // tagged and white if not.
        if (bean.isToday ) tv_day.setBackgroundResource(bean.isHavaTag?R.mipmap.icon_sign_tag:R.color.app_view_font_gray1);
        else tv_day.setBackgroundResource(!bean.isHavaTag ?R.color.White:R.mipmap.icon_sign_tag);


        if (isClick)
        {
            tv_day.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!bean.beforeDay && !TextUtils.isEmpty(bean.day))
                        ((CalendarShowAc) getActivity()).calerClick(holder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Keeps the caller's list reference and rebinds every cell, so later edits to that list show
     * at the next rebind.
     */
    public void setmHasShowDateList(List<Integer> mHasShowDateList)
    {
        this.mHasShowDateList = mHasShowDateList;
        notifyDataSetChanged();
    }
}
