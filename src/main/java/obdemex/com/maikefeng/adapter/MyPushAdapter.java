/*
 * Binds MyPushBean items to item_my_push rows through BaseRecyclerAdapter, which receives the list
 * and the optional click listener. This class supplies the row layout via getViewId, and in
 * bindView it looks up the row's round head image and name view through the holder.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.widget.TextView;

import melrifen.com.library.view.CircleImageView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.MyPushBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class MyPushAdapter extends BaseRecyclerAdapter<MyPushBean> {
    public MyPushAdapter(Activity activity, List<MyPushBean> listData) {
        super(activity, listData);
    }

    public MyPushAdapter(Activity activity, List<MyPushBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_my_push;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, MyPushBean bean) {
        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
        TextView tvInfoName = (TextView) holder.getView(R.id.tv_info_name);
    }
}
