/*
 * Builds a city-picker list with three row kinds chosen by position: the located city, a nested
 * three-column grid of hot cities, and every city from the full list with a letter header above
 * the first city of each letter. Tapping a name in any row, or a hot-city cell, publishes that
 * city name to the watchers and finishes the activity. Both lists are held by reference and read
 * at bind time.
 */
package obdemex.com.maikefeng.home.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.HotCityBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.manage.LocationCityManage;

/**
 * 城市列表 适配器: position 0 is the located city, position 1 the hot cities grid, then every city
 * (CityListActivity's index bar scrolls to i + 2). A tapped city is sent as CITY_LOCATION and the
 * activity finishes.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;

    private Activity activity;
    private List<HotCityBean> hotCitys;
    private List<HotCityBean> allCitys;

    public CityListAdapter(Activity activity, List<HotCityBean> hotCitys, List<HotCityBean> allCitys) {
        this.activity = activity;
        this.hotCitys = hotCitys;
        this.allCitys = allCitys;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position 0 to TYPE_LOCATION and 1 to TYPE_HOT because those constants equal the
        // positions; every later position is TYPE_CITY, e.g. position 7 gives 2.
        return position < TYPE_CITY ? position : TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows come before the cities, so an empty city list still gives 2 rows.
        return allCitys.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_LOCATION) {
            return new CityHolder(inflater.inflate(R.layout.item_city_list_location, parent, false));
        } else if (viewType == TYPE_HOT) {
            return new HotHolder(inflater.inflate(R.layout.item_city_list_hot, parent, false));
        }
        return new CityHolder(inflater.inflate(R.layout.item_city_list_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotHolder) {
            ((HotHolder) holder).rv_hot.getAdapter().notifyDataSetChanged();
            return;
        }
        CityHolder cityHolder = (CityHolder) holder;
        // The located row has no letter view, so it returns before the header logic below.
        if (position == 0) {
            cityHolder.tv_name.setText(LocationCityManage.getInstance().getCurrentCity());
            return;
        }
        // Undoes the two leading rows: position 2 is city 0, and position 5 is city 3.
        int index = position - 2;
        HotCityBean bean = allCitys.get(index);
        cityHolder.tv_name.setText(bean.getRegionName());
        // The letter heads the first city of each letter; the list is sorted by CityListActivity.
        String letter = bean.getRegionShortnameEn().substring(0, 1);
        // Example: short names "beijing", "baoding", "changsha" at indexes 0 to 2 show B above the
        // first, nothing above the second and C above the third. Each short name needs at least
        // one character for substring(0, 1).
        if (index == 0 || !letter.equals(allCitys.get(index - 1).getRegionShortnameEn().substring(0, 1))) {
            cityHolder.tv_letter.setVisibility(View.VISIBLE);
            cityHolder.tv_letter.setText(letter);
        } else {
            cityHolder.tv_letter.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the watchers (MainActivity) the chosen city and closes the city list.
     */
    void selectCity(String city) {
        // Every watcher gets the name as plain text under CITY_LOCATION, and only after that does
        // the list screen finish.
        WatchedImp.getInstance().notifyWatchers(IssueKey.CITY_LOCATION, city);
        activity.finish();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        TextView tv_name;

        CityHolder(View itemView) {
            super(itemView);
            // tv_city_list_letter exists only in item_city_list_city, so it is null for the
            // located-city row.
            tv_letter = (TextView) itemView.findViewById(R.id.tv_city_list_letter);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the name back from the label, so the located row sends whatever
                    // getCurrentCity returned when it was bound.
                    selectCity(tv_name.getText().toString());
                }
            });
        }
    }

    class HotHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_hot;

        HotHolder(View itemView) {
            super(itemView);
            rv_hot = (RecyclerView) itemView.findViewById(R.id.rv_city_list_hot);
            rv_hot.setLayoutManager(new GridLayoutManager(activity, 3));
            rv_hot.setNestedScrollingEnabled(false);
            rv_hot.setAdapter(new CityHotAdapter(hotCitys));
            // CityHotAdapter has no click callback, so each grid cell gets its listener when it is
            // attached.
            rv_hot.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter position is used as an index into hotCitys, the list
                            // CityHotAdapter was built from; NO_POSITION, returned when the cell
                            // has no bound position, is skipped.
                            int index = rv_hot.getChildAdapterPosition(v);
                            if (index != RecyclerView.NO_POSITION) {
                                selectCity(hotCitys.get(index).getRegionName());
                            }
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // Drops the listener so a detached cell holds no click handler until it is
                    // attached again.
                    view.setOnClickListener(null);
                }
            });
        }
    }
}
