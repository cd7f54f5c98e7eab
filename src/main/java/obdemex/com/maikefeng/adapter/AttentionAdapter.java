/*
 * Lists followed or collected items with a logo, a name and a start time, and lets the user
 * reorder them in edit mode. isEditOver shows or hides the up/down arrows. An arrow tap calls up
 * or down, which animate the move with notifyItemMoved. They then pass the direction and the
 * pre-move index to upOrDown when the host is a CollectionAc or AttentionAc. This class never
 * reorders the list itself. Tapping a row opens WebviewAc for the item's getFk_id().
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import melrifen.com.library.tool.FToastUtil;
import melrifen.com.library.view.CircleImageView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.AttentionBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.my.AttentionAc;
import obdemex.com.maikefeng.my.CollectionAc;

public class AttentionAdapter extends BaseRecyclerAdapter<AttentionBean>
{
    /**
     * Picks the WebviewAc "type" extra: "star" when true, "showDetail" when false. The constructor
     * taking a listener leaves it false.
     */
    boolean isAtten;

    public AttentionAdapter(Activity activity, List<AttentionBean> listData, boolean isAtten)
    {
        super(activity, listData);
        this.isAtten = isAtten;
    }

    boolean isEdit;

    /**
     * Rebinds every row so the arrows switch between VISIBLE and INVISIBLE; INVISIBLE keeps their
     * space in the layout.
     */
    public void isEditOver(boolean isEdit)
    {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public AttentionAdapter(Activity activity, List<AttentionBean> listData, RecylerViewClicListern listern)
    {
        super(activity, listData, listern);
    }


    @Override
    public int getViewId()
    {
        return R.layout.item_attention;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final AttentionBean bean)
    {
        CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_atten_head);
        TextView tv_name = (TextView) holder.getView(R.id.tv_atten_name);
        TextView tvTime= (TextView) holder.getView(R.id.tv_time);
        ImageLoadUtil.getIntance().loadImage(bean.getLogo(),iv_head);

        // Under CollectionAc the title follows the name after a space; under any other host only
        // the name shows.
        if (getActivity() instanceof CollectionAc){
            tv_name.setText(bean.getName()+" "+bean.getTitle());
        }else{
            tv_name.setText(bean.getName());
        }

        tvTime.setText(bean.getStart_time());

        // The arrows pass the position read at tap time, so repeated moves start from the row's
        // current place.
        holder.getView(R.id.iv_atten_up).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){
                up(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.iv_atten_down).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){
                down(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.iv_atten_down).setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.iv_atten_up).setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), WebviewAc.class);
                intent.putExtra("type", isAtten ? "star" : "showDetail");
                intent.putExtra("id", "" + bean.getFk_id());
                intent.putExtra("is_collect", "1");
                intent.putExtra("isTrue", true);
                intent.putExtra("title", bean.getName());
                intent.putExtra("is_show", "yes");
                intent.putExtra("is_detail", "no");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Index 0 only shows a toast. Otherwise index 3, for example, animates to 2 and the host gets
     * upOrDown(true, 3).
     */
    public void up(int index)
    {
        if (index == 0) FToastUtil.show(getActivity(), "已经到顶部了");
        else
        {
            notifyItemMoved(index, index - 1);
            if (getActivity() instanceof CollectionAc)
                ((CollectionAc) getActivity()).upOrDown(true, index);
            if (getActivity() instanceof AttentionAc)
                ( (AttentionAc) getActivity()).upOrDown(true, index);
        }
    }

    /**
     * Mirrors up: the last index (getItemCount() - 1) only shows a toast, while index 3 animates
     * to 4 and the host gets upOrDown(false, 3).
     */
    public void down(int index)
    {
        if (index == getItemCount() - 1) FToastUtil.show(getActivity(), "已经到底部了");
        else
        {
            notifyItemMoved(index, index + 1);
            if (getActivity() instanceof CollectionAc)
                ((CollectionAc) getActivity()).upOrDown(false, index);
            if (getActivity() instanceof AttentionAc)
                ((AttentionAc) getActivity()).upOrDown(false, index);
        }
    }

}
