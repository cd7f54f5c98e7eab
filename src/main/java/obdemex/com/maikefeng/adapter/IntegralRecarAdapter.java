/*
 * Lists points records in item_integral_record rows; each row shows the remark and time together,
 * plus a signed score.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.IntegralRecarBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class IntegralRecarAdapter extends BaseRecyclerAdapter<IntegralRecarBean> {


    public IntegralRecarAdapter(Activity activity, List<IntegralRecarBean> listData) {
        super(activity, listData);
    }

    public IntegralRecarAdapter(Activity activity, List<IntegralRecarBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_integral_record;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, IntegralRecarBean bean) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_integral_name);
        TextView tv_integral = (TextView) holder.getView(R.id.tv_integral);
        tv_name.setText(bean.getRemark() + " " + bean.getCreate_time());
        // Type 1 gets a plus sign and red text; any other type gets a minus sign and black text.
        // So type 1 with score 20 shows "+20", and type 2 shows "-20". Sign and color are both
        // chosen on every bind, so a recycled row never keeps the previous record's color.
        tv_integral.setText((bean.getType() == 1 ? "+" : "-") + bean.getScore() + "");
        tv_integral.setTextColor(getActivity().getResources().getColor(bean.getType() == 1 ? R.color.app_view_font_red : R.color.app_view_font_balck));
    }
}
