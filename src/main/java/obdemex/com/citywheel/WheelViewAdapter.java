package obdemex.com.citywheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description WheelViewAdapter
 */

public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Gets a View that displays the data at the specified position in the data set.
     *
     * @param index       the position of the item whose data we want within the adapter's
     *                    data set
     * @param convertView suggested {@link View} to reuse if possible
     * @param parent      the parent view
     * @return the View corresponding to the data at the specified position
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Supplies the view for positions with no data, such as padding around the ends of the wheel.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
