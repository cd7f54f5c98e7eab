/*
 * Lists regions by getRegionName() in item_city_change rows, showing selected ones in red.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.CityAreaBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class CityChangeAdpapter extends BaseRecyclerAdapter<CityAreaBean>
{
    public CityChangeAdpapter(Activity activity, List<CityAreaBean> listData)
    {
        super(activity, listData);
    }

    public CityChangeAdpapter(Activity activity, List<CityAreaBean> listData, RecylerViewClicListern listern)
    {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId()
    {
        return R.layout.item_city_change;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, CityAreaBean bean)
    {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(bean.getRegionName());
        // Colour follows bean.isCheck when the row binds: red when true, gray otherwise. A change
        // to isCheck shows only after the owner notifies the adapter, for example with
        // notifyDataSetChanged().
        tv_name.setTextColor(getActivity().getResources().getColor(
                bean.isCheck ? R.color.app_view_font_red : R.color.app_view_font_gray));

    }
}
