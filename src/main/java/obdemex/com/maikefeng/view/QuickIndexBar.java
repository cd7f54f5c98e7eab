/*
 * A vertical index strip. It draws a list of labels, one per equal-height cell, and reports the
 * label under the finger. setData swaps the list and redraws. onSizeChanged records the view size
 * that cell heights are derived from. onDraw paints each label in its cell and enlarges and
 * recolours the touched one. onTouchEvent turns the touch y into a cell index, clamps it into
 * range, and notifies the listener only when the index changes. Lifting the finger clears the
 * highlight.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class QuickIndexBar extends View {
    //定义索引表
    private List<String> indexArr = new ArrayList<>();
    /**
     * One Paint shared by all labels. onDraw resets its colour and size for each label before
     * drawing it.
     */
    private Paint paint;
    private OnTouchIndexChangeListener onTouchIndexChangeListener;
    private int viewW, viewH;
    private int wordSize;
    private int wordTouchSize;
    /**
     * -1 means no label is highlighted. ACTION_UP restores this value.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setColor(Color.parseColor("#616161"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //在尺寸变化之后调用的方法
        super.onSizeChanged(w, h, oldw, oldh);
        viewW = w;
        viewH = h;

    }

    private Paint.FontMetrics mFontMetrics;

    @Override
    protected void onDraw(Canvas canvas) {
        //1.确定每个字符的高
        if (!indexArr.isEmpty()) {
            // Integer division. A height of 530 with 26 labels gives cells of 20, and the 10
            // leftover pixels stay below the last label.
            mTextHeight = viewH / indexArr.size();
        }

        // The float cell height used by onTouchEvent. With an empty list the division gives
        // infinity, so every touch maps to index 0.
        cellH = (float) viewH / indexArr.size();
        //2.绘制索引字符

        for (int i = 0; i < indexArr.size(); i++) {
            if (i == touchIndex) {
                paint.setColor(Color.parseColor("#A63632"));
                paint.setTextSize(dip2px(20));
            } else {
                paint.setColor(Color.parseColor("#616161"));
                paint.setTextSize(dip2px(15));
            }

            mFontMetrics = paint.getFontMetrics();
            // The baseline sits at the cell centre plus the font's bottom metric. With cells of
            // 20, label 2 is drawn at 50 plus that bottom.
            canvas.drawText(indexArr.get(i), viewW / 2, mTextHeight * i + mTextHeight / 2 + mFontMetrics.bottom, paint);
        }
    }


    private float cellH;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int index;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation maps y to a cell: y 45 with cells of 20 gives index 2. A y above the
                // view can give a negative index, which the checks below clamp.
                index = (int) (y / cellH);
                if (index != touchIndex) {
                    //说明手指已经退出此字母
                    touchIndex =  index;
                    // Clamping keeps the index within the list, so a drag past either end keeps
                    // reporting the first or the last label.
                    if (touchIndex >= indexArr.size()) {
                        touchIndex = indexArr.size() - 1;
                    }
                    if (touchIndex < 0) {
                        touchIndex = 0;
                    }
                    invalidate();
                    // The empty check keeps get(0) from running on an empty list, where the
                    // clamping leaves the index at 0.
                    if (onTouchIndexChangeListener != null && !indexArr.isEmpty())
                        onTouchIndexChangeListener.onChage(indexArr.get(touchIndex));
                }
                break;
            case MotionEvent.ACTION_UP:
                touchIndex = -1;
                invalidate();
                break;
        }
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }


    //创建性暴露一个回调的方法,谁要来拿我这个索引表的事件,就由他来进行实现并完成
    public interface OnTouchIndexChangeListener {
        public void onChage(String indexStr);
    }

    public void setOnTouchIndexChangeListener(OnTouchIndexChangeListener onTouchIndexChangeListener) {
        this.onTouchIndexChangeListener = onTouchIndexChangeListener;
    }

    public void setData(List<String> data) {
        // Stores the caller's list itself rather than a copy, then redraws with it.
        indexArr = data;
        invalidate();
    }


    private Context mContext;
    private int mTextHeight;

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 3 gives 45
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

}
