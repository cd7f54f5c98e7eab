/*
 * Pages a fixed list of fragments through the activity's support FragmentManager, with list
 * indices as page positions.
 */
package melrifen.com.library.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter over a fixed list of fragments.
 */
public class FFragmentPageAdapter extends FragmentPagerAdapter {
    List<Fragment> listFg;

    public FFragmentPageAdapter(FragmentActivity activity, List<Fragment> listFg) {
        super(activity.getSupportFragmentManager());
        this.listFg = listFg;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance every time, so one fragment belongs to exactly one
        // position.
        return listFg.get(position);
    }

    @Override
    public int getCount() {
        return listFg.size();
    }
}
