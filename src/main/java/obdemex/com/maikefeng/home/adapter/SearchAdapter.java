/*
 * Lists cities by name and implements Filterable so that typed text narrows the list. Matching
 * runs against allData, the result replaces the shown data, and a bound TextView is toggled when
 * nothing matches.
 */
package obdemex.com.maikefeng.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.CityBean;

/**
 * City list adapter whose filter replaces the adapter's own data with the matches; each filter
 * searches the whole list it was built with.
 */
public class SearchAdapter extends BaseQuickAdapter<CityBean,BaseViewHolder> implements Filterable {

    private TextView tvResult;
    private List<CityBean> allData;

    public SearchAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_city, data);
        // allData is read from getData() right after super stores the list. Later setNewData calls
        // from publishResults swap the shown data, while filters keep reading this reference.
        allData = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }

    /**
     * Must be called before any filter result is published, because publishResults sets tvResult's
     * visibility.
     */
    public void bindResultView(TextView tvResult) {
        this.tvResult = tvResult;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<CityBean> filterList = new ArrayList<>();
                for (CityBean city : allData) {
                    // A city matches if its pinyin starts with the text or its name contains it.
                    // For example, "bei" matches pinyin "beijing" and "京" matches name "北京". An
                    // empty constraint matches every city.
                    if (city.getPinyin().startsWith(constraint.toString()) || city.getName().contains(constraint)) {
                        filterList.add(city);
                    }
                }
                FilterResults result=new FilterResults();
                result.count=filterList.size();
                result.values=filterList;
                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                setNewData((ArrayList<CityBean>) results.values);
                // The result view is visible only when there are zero matches; otherwise it is
                // INVISIBLE, which keeps its layout space.
                tvResult.setVisibility(results.count == 0 ? View.VISIBLE : View.INVISIBLE);
                notifyDataSetChanged();
            }
        };
    }
}
