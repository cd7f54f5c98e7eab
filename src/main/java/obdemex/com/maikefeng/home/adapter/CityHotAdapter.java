/*
 * Shows the hot-city list: each HotCityBean becomes one item_hot_city row, and the row's name text
 * is the bean's region name.
 */
package obdemex.com.maikefeng.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.HotCityBean;

public class CityHotAdapter extends BaseQuickAdapter<HotCityBean,BaseViewHolder> {


    /**
     * The list goes straight to the base adapter as its data, and each row is filled in convert.
     */
    public CityHotAdapter(@Nullable List<HotCityBean> hotCityBeans) {
        super(R.layout.item_hot_city, hotCityBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCityBean hotCityBean) {
        helper.setText(R.id.tv_name, hotCityBean.getRegionName());
    }
}
