/*
 * Shows selectable recommendation entries, each with a name, an avatar and a check mark that
 * reflects the bean's isCheck flag. Taps on the avatar are reported with the row's current
 * position to the host RecommendStarAc through clickListern. This adapter never changes isCheck
 * itself, so the mark changes on the next bind after the bean is updated elsewhere.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melrifen.com.library.view.CircleImageView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.RecommendStarAc;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.RecmmentBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

public class RecmmentAdpater extends BaseRecyclerAdapter<RecmmentBean> {



    public RecmmentAdpater(Activity activity, List<RecmmentBean> listData) {
        super(activity, listData);
    }

    public RecmmentAdpater(Activity activity, List<RecmmentBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_recmment;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final RecmmentBean bean) {
        TextView tv_name= (TextView) holder.getView(R.id.tv_name);
        CircleImageView iv_head= (CircleImageView) holder.getView(R.id.iv_head);
        ImageView iv_head_chech= (ImageView) holder.getView(R.id.iv_head_chech);
        // The mark is set from the flag on every bind, so a recycled row never keeps another
        // entry's mark.
        iv_head_chech.setImageResource(bean.isCheck()? R.mipmap.icon_check: R.mipmap.icon_check_false);

        tv_name.setText(bean.getName());
        ImageLoadUtil.getIntance().loadImage(bean.getLogo(),iv_head);
        // The cast requires the host activity to be RecommendStarAc; in any other activity a tap
        // throws ClassCastException.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( (RecommendStarAc)getActivity()).clickListern(holder.getAdapterPosition());
            }
        });

    }
}
