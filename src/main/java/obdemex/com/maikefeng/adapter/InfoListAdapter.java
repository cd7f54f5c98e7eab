/*
 * Binds each InfoListBean to an item_info_list row, filling the title, creation time and content
 * views, and reports taps on the row's content area to the click listener inherited from
 * BaseRecyclerAdapter. The two constructors only pass the activity, list and optional listener to
 * the base class.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.InfoListBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class InfoListAdapter extends BaseRecyclerAdapter<InfoListBean> {
    public InfoListAdapter(Activity context, List<InfoListBean> listData) {
        super(context, listData);
    }

    public InfoListAdapter(Activity context, List<InfoListBean> listData, RecylerViewClicListern listern) {
        super(context, listData, listern);
    }


    @Override
    public int getViewId() {
        return R.layout.item_info_list;
    }

    @Override
    public void bindView(final RecyclerViewHolder holder, InfoListBean bean) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_nitic_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_notic_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_notic_content);
        tv_content.setText(bean.getContent());
        tv_name.setText(bean.getTitle());
        tv_time.setText(bean.getCreate_time());
        // The position is read when the tap happens, not at bind time, so it reflects later
        // inserts or removals; with no listener the tap does nothing.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listern != null) {
                    listern.clickListern(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
