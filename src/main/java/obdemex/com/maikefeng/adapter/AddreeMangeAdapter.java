/*
 * Shows the user's saved addresses in item_address rows and sends every tap on a row back to the
 * hosting AddreeMangeAc. Each listener reads holder.getAdapterPosition() when it fires, so the
 * host gets the row's current index even if rows moved or were removed after binding. The edit
 * icon calls updateAddress, and the label and dot both call setDefaultAddr. A long press calls
 * delAddr and a plain tap calls checkItemView.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.my.AddreeMangeAc;

public class AddreeMangeAdapter extends BaseRecyclerAdapter<AddreeMangeBean>
{
    public AddreeMangeAdapter(Activity activity, List<AddreeMangeBean> listData, boolean isCheckAddr)
    {
        super(activity, listData);
        this.isCheckAddr = isCheckAddr;
    }

    /**
     * Set only by the boolean constructor; the constructor taking a listener leaves it false.
     */
    boolean isCheckAddr;

    public AddreeMangeAdapter(Activity activity, List<AddreeMangeBean> listData, RecylerViewClicListern listern)
    {
        super(activity, listData, listern);
    }


    @Override
    public int getViewId()
    {
        return R.layout.item_address;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final AddreeMangeBean bean)
    {
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_name_tel = (TextView) holder.getView(R.id.tv_user_name_tel);
        TextView tv_chck = (TextView) holder.getView(R.id.tv_set_defalut);
        ImageView iv_red = (ImageView) holder.getView(R.id.iv_red);

        // A row counts as default only when getIsdefault() is exactly "1". Null or any other value
        // gives the non-default label, the gray dot and the black text colour, and the same test
        // picks all three.
        tv_chck.setText("1".equals(bean.getIsdefault())?"默认地址":"设为默认地址");
        iv_red.setBackgroundDrawable("1".equals(bean.getIsdefault())?getActivity().getResources().getDrawable(R.mipmap.ic_dot_red) :getActivity().getResources().getDrawable(R.mipmap.ic_dot_gray)   );

        tv_chck.setTextColor(getActivity().getResources().getColor(
                "1".equals(bean.getIsdefault())?R.color.app_view_font_red: R.color.app_view_font_balck
        ));
        // The three name parts are joined with no separator, then a space and getUadd(); parts
        // "A", "B", "C" and "D" give "ABC D".
        tv_address.setText(bean.getPname()+bean.getCname()+bean.getAname()+" "+bean.getUadd());
        tv_name_tel.setText(bean.getUname()+"\t"+bean.getUmobile());
        // Every callback casts getActivity() to AddreeMangeAc, so on any other host the first tap
        // throws ClassCastException.
        holder.getView(R.id.iv_update).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((AddreeMangeAc)getActivity()).updateAddress(holder.getAdapterPosition());
            }
        });
        // The label and the dot run the same action, so tapping either one makes this row the
        // default.
        tv_chck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((AddreeMangeAc)getActivity()).setDefaultAddr(holder.getAdapterPosition());

            }
        });
        iv_red.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((AddreeMangeAc)getActivity()).setDefaultAddr(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.rl_content).setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                ((AddreeMangeAc)getActivity()).delAddr(holder.getAdapterPosition());
                // Consumed, so releasing the press does not also click (and pick) the row.
                return true;
            }
        });
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((AddreeMangeAc)getActivity()).checkItemView(holder.getAdapterPosition());
            }
        });
    }
}
