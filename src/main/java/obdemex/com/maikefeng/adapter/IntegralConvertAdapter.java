/*
 * Shows goods for exchange in item_integral_convert cells, each with a square cover image, a name
 * and a price in points. Both constructors compute the image size once, as half the screen width
 * after a 45dp margin, and every bound cell reuses that one LayoutParams object. Taps on the image
 * (goods list) and on the exchange button go to the same listener with the row position. The
 * listener tells them apart by the view passed in.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import melrifen.com.library.tool.FPixTool;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.IntegralConvertBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

public class IntegralConvertAdapter extends BaseRecyclerAdapter<IntegralConvertBean> {
    /**
     * This field is separate from the listener passed to the base class. With the two-argument
     * constructor it stays null, so both tap handlers do nothing.
     */
    RecylerViewClicListern listern;
    LinearLayout.LayoutParams params;

    public IntegralConvertAdapter(Activity activity, List<IntegralConvertBean> listData) {
        super(activity, listData);
        // For example, on a 1080px-wide screen where 45dp is 135px, the side is (1080 - 135) / 2 =
        // 472px after integer division.
        int wh = (FPixTool.getDeviceW(activity) - FPixTool.dp2px(activity, 45)) / 2;
        params = new LinearLayout.LayoutParams(wh, wh);
    }

    public IntegralConvertAdapter(Activity activity, List<IntegralConvertBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
        this.listern = listern;
        int wh = (FPixTool.getDeviceW(activity) - FPixTool.dp2px(activity, 45)) / 2;
        params = new LinearLayout.LayoutParams(wh, wh);
    }

    @Override
    public int getViewId() {
        return R.layout.item_integral_convert;
    }

    @Override
    public void bindView(final RecyclerViewHolder holder, IntegralConvertBean bean) {
        ImageView iv_bg = (ImageView) holder.getView(R.id.iv_goos_head);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_convert = (TextView) holder.getView(R.id.tv_convert);
        TextView tv_integral = (TextView) holder.getView(R.id.tv_integral);
        iv_bg.setLayoutParams(params);
        ImageLoadUtil.getIntance().loadImage(bean.getLogo(), iv_bg);
        tv_name.setText(bean.getName());
        // The price is followed by the points unit.
        tv_integral.setText(bean.getMall_price() + "积分");
        //商品列表
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listern != null) {
                    listern.clickListern(holder.getAdapterPosition(), v);
                }
            }
        });
        //立即兑换
        tv_convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listern != null) {
                    listern.clickListern(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
