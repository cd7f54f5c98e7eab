/*
 * setPages hands the creator and the data list to a new adapter on the inner ViewPager. The
 * adapter builds one Holder per page on demand and routes each page's tap to onItemClickListener
 * with that page's position. Turning state lives in turning and turningTime: startTurning sets
 * them and posts turnTask, which advances one page and reposts itself while turning stays true.
 * stopTurning clears the flag and the queued post. dispatchTouchEvent only moves the queued post
 * and never the flag, so a touch delays turning without ending it.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.CBViewHolderCreator;
import obdemex.com.interfaces.Holder;
import obdemex.com.interfaces.OnItemClickListener;

/**
 * Banner: a ViewPager of pages made by Holders, turning by itself every startTurning(ms) and
 * wrapping from the last page back to the first. A touch pauses the turning until it ends.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private ViewPager viewPager;
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The move wraps by modulo: with 3 pages, page 2 goes to (2+1)%3 = 0. With 0 or 1 page
            // it skips the move but still reposts, so pages set later start turning.
            if (turning && datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
            }
            if (turning) {
                // Reposting from inside the task is what makes turning repeat.
                postDelayed(turnTask, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        this.creator = creator;
        // The list is held, not copied; the adapter reads it on each getCount and instantiateItem.
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void startTurning(long time) {
        // Stopping first removes any queued turnTask, so calling startTurning twice never leaves
        // two chains running at once.
        stopTurning();
        turningTime = time;
        turning = true;
        postDelayed(turnTask, time);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down removes the queued turn but leaves turning set, so the page does not
            // change under the finger.
            removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            removeCallbacks(turnTask);
            // On release the full interval starts over, and only when turning is set, so a stopped
            // banner stays stopped.
            postDelayed(turnTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh Holder per page, since a holder keeps its own view and cannot serve two
            // pages.
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            // position is captured per page and the listener is read at tap time, so setting it
            // after setPages still works.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to View.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
