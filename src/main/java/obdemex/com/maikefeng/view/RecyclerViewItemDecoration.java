/*
 * Draws RecyclerView dividers with a single Paint. getItemOffsets reserves a band of thickness
 * pixels below each item, and also to its right in grid mode. onDraw then strokes a line through
 * the middle of that band for each child that is currently laid out. Both methods read the mode
 * and thickness set in the constructor.
 */
package obdemex.com.maikefeng.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of one color and thickness (px), solid or dashed.
 * Mode 0: a line under every item (vertical list). Mode 2: a line under and right of every
 * item (grid).
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 2;

    private int mode;
    private int thickness;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewItemDecoration(int mode, int color, int thickness, int dashWidth, int dashGap) {
        this.mode = mode;
        this.thickness = thickness;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // A zero or negative dashWidth leaves the line solid; dashGap is only used when dashWidth
        // is positive.
        if (dashWidth > 0) {
            paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any mode other than MODE_GRID, including MODE_LIST, reserves only the bottom band.
        outRect.set(0, 0, mode == MODE_GRID ? thickness : 0, thickness);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float half = thickness / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The stroke is centred half a thickness below the item's bottom edge, so it fills the
            // reserved band: with thickness 4 it sits 2 px down and covers 0 to 4 px.
            float bottom = child.getBottom() + lp.bottomMargin + half;
            if (mode == MODE_GRID) {
                float right = child.getRight() + lp.rightMargin + half;
                c.drawLine(child.getLeft(), bottom, child.getRight() + thickness, bottom, paint);
                c.drawLine(right, child.getTop(), right, child.getBottom() + thickness, paint);
            } else {
                // In list mode the line spans the parent's width inside its padding, not the
                // child's width.
                c.drawLine(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            }
        }
    }
}
