/*
 * Pages a list of views and, when constructed, fills the given LinearLayout with one indicator dot
 * per page.
 */
package obdemex.com.maikefeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import melrifen.com.library.base.adapter.FBaseViewPageAdapter;

import java.util.List;

import obdemex.com.maikefeng.R;

public class HomeBannerAdapter extends FBaseViewPageAdapter
{
    LinearLayout linearLayout;
    Context context;

    public HomeBannerAdapter(List<View> listView, LinearLayout linearLayout, Context context)
    {
        super(listView);
        this.linearLayout = linearLayout;
        this.context = context;
        addDots();
    }

    // Adds one indicator dot per page; the first one is highlighted
    public void addDots()
    {
        // getCount() is read once. The layout is never cleared here, so a second call appends
        // another full set of dots.
        int count = getCount();
        for (int i = 0; i < count; i++)
        {
            // Each dot is inflated from the imageview layout without a parent, then appended to
            // linearLayout.
            View childView = LayoutInflater.from(context).inflate(R.layout.imageview, null);
            ImageView imageView = (ImageView) childView.findViewById(R.id.image_view);
            imageView.setImageResource(i == 0 ? R.mipmap.dot_red : R.mipmap.dot_white);
            linearLayout.addView(childView);
        }
    }
}
