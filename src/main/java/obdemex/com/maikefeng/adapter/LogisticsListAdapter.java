/*
 * Shows logistics tracking entries in item_logistics_list rows. Each entry's datetime is split
 * into separate date and time views, shown next to its remark.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.LogisticsBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class LogisticsListAdapter extends BaseRecyclerAdapter<LogisticsBean.ListBean> {
    public LogisticsListAdapter(Activity activity, List<LogisticsBean.ListBean> listData) {
        super(activity, listData);
    }

    public LogisticsListAdapter(Activity activity, List<LogisticsBean.ListBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_logistics_list;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, LogisticsBean.ListBean bean) {
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvDescribe = (TextView) holder.getView(R.id.tv_describe);
        TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
        ImageView ivLine = (ImageView) holder.getView(R.id.iv_line);
        // The datetime must contain a space: the text before the first space goes to the date view
        // and the next piece to the time view. With no space, split returns one element and
        // split[1] throws. Two spaces in a row would make split[1] an empty string.
        String[] split = bean.getDatetime().split(" ");
        tvTime.setText(split[1]);
        tvDate.setText(split[0]);
        tvDescribe.setText(bean.getRemark());
    }
}
