/*
 * A FrameLayout whose measured size keeps a fixed width-to-height ratio, read from XML attributes
 * or set in code. One side comes from the parent's measure spec and the other is derived from the
 * ratio. Both are then passed to FrameLayout as EXACTLY specs.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import obdemex.com.maikefeng.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {

    private static final float DEFAULT_ASPECT_RATIO = 1F;

    private static final int FIX_WIDTH = 0;
    private static final int FIX_HEIGHT = 1;

    private float mAspectRatio = DEFAULT_ASPECT_RATIO;
    private int mOrientation = FIX_WIDTH;

    public FixedAspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatio);
        // An aspectFix of 0 keeps the width and 1 keeps the height. Without the attributes, the
        // width is kept and the ratio is 1, which gives a square.
        mOrientation = a.getInt(R.styleable.FixedAspectRatio_aspectFix, FIX_WIDTH);
        mAspectRatio = a.getFloat(R.styleable.FixedAspectRatio_aspectRatio, DEFAULT_ASPECT_RATIO);
        a.recycle();
        setWillNotDraw(true);
    }


    /**
     * Requests no new layout, so the new ratio applies at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less skips the override, and the layout measures normally.
        if (mAspectRatio > 0) {
            float newWidth = 0;
            float newHeight = 0;
            switch (mOrientation) {
                case FIX_WIDTH:
                    newWidth = MeasureSpec.getSize(widthMeasureSpec);
                    // For example, a width of 1080 with a ratio of 1.5 gives a height of 720.
                    newHeight = newWidth / mAspectRatio;
                    break;
                case FIX_HEIGHT:
                    newHeight = MeasureSpec.getSize(heightMeasureSpec);
                    // For example, a height of 600 with a ratio of 1.5 gives a width of 900.
                    newWidth = newHeight * mAspectRatio;
                    break;
            }

            // The casts truncate, so a derived 720.6 becomes exactly 720.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) newWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) newHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
