/*
 * Serves a list of ready-made views to a ViewPager, one page per list item. instantiateItem
 * attaches the view at that position and returns the view itself as the page key, isViewFromObject
 * matches keys by identity, and destroyItem detaches the view again.
 */
package melrifen.com.library.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter whose pages are the given views.
 */
public class FBaseViewPageAdapter extends PagerAdapter {
    List<View> listView;

    public FBaseViewPageAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listView.get(position);
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // its position is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
