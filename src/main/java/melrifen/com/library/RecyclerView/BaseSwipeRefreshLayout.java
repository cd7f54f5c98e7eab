/*
 * Lays out one content view between a fixed-height header and footer and moves them with vertical
 * drags. Touch events flow from onInterceptTouchEvent and onTouchEvent into startDrag, which picks
 * pull or push once the finger passes the touch slop. moveDrag then turns each move into
 * mPullOffset or mPushOffset plus listener callbacks, and finishDrag decides on release whether
 * refreshing or loading starts. onLayout reads the two offsets to shift the content and slide the
 * header and footer in. mDrag, mDownY and mLastEnable carry the state of one gesture between touch
 * events.
 */
package melrifen.com.library.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view, with a header above it and a footer below it. Dragging down while the
 * content can't scroll up reveals the header (pull to refresh); dragging up while it can't scroll
 * down reveals the footer (push to load more). Releasing past the header/footer height starts
 * the refresh or load, which stays shown until setRefreshing(false) / setLoadMore(false).
 */
public class BaseSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /**
     * mDrag stays NONE until startDrag picks a direction; it then holds PULL (header) or PUSH
     * (footer) until finishDrag, a cancel or the next down resets it.
     */
    static final int DRAG_NONE = 0, DRAG_PULL = 1, DRAG_PUSH = 2;
    /**
     * Finger travel is halved before it becomes an offset, so a 120 px drag reveals 60 px of
     * header.
     */
    static final float DRAG_RATE = 0.5f;

    View mHeaderView, mFooterView;
    OnPullRefreshListener mPullListener;
    OnPushLoadMoreListener mPushListener;
    SwipeRefreshEnum mRefreshingBoth = SwipeRefreshEnum.BOTH;
    /**
     * Height of the header and footer, and the distance that must be dragged to trigger.
     */
    final int mSlotHeight;
    /**
     * Travel a drag must exceed before startDrag commits to a direction.
     */
    final int mTouchSlop;
    boolean mRefreshing, mLoadMore;
    /**
     * Visible part of the header / footer; the content moves by the same amount.
     */
    int mPullOffset, mPushOffset;
    int mDrag = DRAG_NONE;
    float mDownY;
    /**
     * Whether the previous move was past the trigger height; null means nothing has been reported
     * yet in this drag.
     */
    Boolean mLastEnable;

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 dp in pixels, e.g. 150 at density 3; the cast truncates.
        mSlotHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushListener = listener;
    }

    public void setHeaderView(View view) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mSlotHeight));
    }

    public void setFooterView(View view) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mSlotHeight));
    }

    /**
     * Which edges can be dragged: BOTH, TOP (refresh only), BOTTOM (load more only) or NONE.
     */
    public void setmRefreshingBoth(SwipeRefreshEnum refreshingBoth) {
        mRefreshingBoth = refreshingBoth;
    }

    /**
     * Shows (true) or hides (false) the header; does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // A full slot keeps the header wholly visible while refreshing; 0 puts it back entirely
        // above the top padding.
        mPullOffset = refreshing ? mSlotHeight : 0;
        requestLayout();
    }

    /**
     * Shows (true) or hides (false) the footer; does not call onLoadMore.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        mPushOffset = loadMore ? mSlotHeight : 0;
        requestLayout();
    }

    /**
     * The content is the first child that is neither the header nor the footer.
     */
    View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured with this view's own specs, and its size plus padding becomes
        // this view's size. Header and footer are measured afterwards at exactly the inner width
        // and the slot height, so they never change this view's size.
        View target = getTarget();
        int width = 0, height = 0;
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width = target.getMeasuredWidth();
            height = target.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(mSlotHeight, MeasureSpec.EXACTLY);
        if (mHeaderView != null) mHeaderView.measure(w, h);
        if (mFooterView != null) mFooterView.measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), right = r - l - getPaddingRight();
        int top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            // Pull moves the content down and push moves it up; with no padding and mPullOffset
            // 75, the content's top is at 75.
            int y = top + mPullOffset - mPushOffset;
            target.layout(left, y, left + target.getMeasuredWidth(), y + target.getMeasuredHeight());
        }
        // The header's bottom edge follows the pull offset: at 0 the whole header sits above the
        // top padding, and at mSlotHeight it is fully shown.
        if (mHeaderView != null) mHeaderView.layout(left, top + mPullOffset - mSlotHeight, right, top + mPullOffset);
        // Mirror of the header: the footer's top edge is mPushOffset above the bottom padding, so
        // at 0 it lies wholly below it.
        if (mFooterView != null) mFooterView.layout(left, bottom - mPushOffset, right, bottom - mPushOffset + mSlotHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture is taken from the children only after startDrag has chosen a direction;
        // returning true then sends the rest of the gesture to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) startDrag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Also reached when no child took the down event, so the drag is started and moved
                // here directly; returning true keeps receiving the gesture.
                if (mDrag == DRAG_NONE) startDrag(ev.getY() - mDownY);
                if (mDrag != DRAG_NONE) moveDrag(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
        }
        return true;
    }

    void startDrag(float dy) {
        View target = getTarget();
        // No new drag starts while a refresh or load is showing, or when there is no content.
        if (target == null || mRefreshing || mLoadMore) return;
        boolean top = mRefreshingBoth == SwipeRefreshEnum.BOTH || mRefreshingBoth == SwipeRefreshEnum.TOP;
        boolean bottom = mRefreshingBoth == SwipeRefreshEnum.BOTH || mRefreshingBoth == SwipeRefreshEnum.BOTTOM;
        // A pull needs a downward move beyond the slop, the top edge enabled, and content already
        // at its top (it cannot scroll up).
        if (dy > mTouchSlop && top && !target.canScrollVertically(-1)) {
            mDrag = DRAG_PULL;
            // Shifting mDownY by the slop makes the distance start at zero: with slop 24, a finger
            // 30 px below the down point gives 6.
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && bottom && !target.canScrollVertically(1)) {
            mDrag = DRAG_PUSH;
            mDownY -= mTouchSlop;
        } else {
            return;
        }
        // Forces the first onPullEnable/onPushEnable(false) so the header/footer text resets
        mLastEnable = null;
    }

    void moveDrag(float dy) {
        // Distance is dy for a pull or -dy for a push, times DRAG_RATE, clamped to
        // 0..2*mSlotHeight. With slot 150: dy 400 gives 200; dy 800 gives 400, capped at 300; a
        // pull that moves back above the start gives 0.
        int distance = (int) Math.max(0, Math.min((mDrag == DRAG_PULL ? dy : -dy) * DRAG_RATE, mSlotHeight * 2));
        boolean enable = distance >= mSlotHeight;
        // The enable callback fires on the first move of a drag and again each time the distance
        // crosses mSlotHeight in either direction.
        boolean changed = mLastEnable == null || mLastEnable != enable;
        mLastEnable = enable;
        if (mDrag == DRAG_PULL) {
            mPullOffset = distance;
            if (mPullListener != null) {
                mPullListener.onPullDistance(distance);
                if (changed) mPullListener.onPullEnable(enable);
            }
        } else {
            mPushOffset = distance;
            if (mPushListener != null) {
                mPushListener.onPushDistance(distance);
                if (changed) mPushListener.onPushEnable(enable);
            }
        }
        requestLayout();
    }

    void finishDrag() {
        if (mDrag == DRAG_PULL) {
            // Released at or beyond the slot height: setRefreshing(true) snaps the header to full
            // height before onRefresh. Otherwise setRefreshing(false) hides it and no callback
            // runs.
            boolean start = mPullOffset >= mSlotHeight;
            setRefreshing(start);
            if (start && mPullListener != null) mPullListener.onRefresh();
        } else if (mDrag == DRAG_PUSH) {
            boolean start = mPushOffset >= mSlotHeight;
            setLoadMore(start);
            if (start && mPushListener != null) mPushListener.onLoadMore();
        }
        // Cleared after the release so the next move must pass startDrag again.
        mDrag = DRAG_NONE;
    }
}
