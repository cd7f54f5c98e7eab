/*
 * Title bar built on HeadView that shows a white background, a back icon on the left and black
 * title and right-hand text by default. Only the three-argument constructor applies the background
 * and icon directly. Views made with the other two constructors get them when
 * initHeadTitle(String) is called.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import melrifen.com.library.view.HeadView;

import obdemex.com.maikefeng.R;

public class TitleHeadView extends HeadView {
    public TitleHeadView(Context context) {
        super(context);
    }

    public TitleHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTitleBg();
    }

    @Override
    public void initHeadLeftTitle(String msg) {
        super.initHeadLeftTitle(msg);
    }

    @Override
    public void initHeadTitle(String msg, int resColor) {
        super.initHeadTitle(msg, resColor);
    }

    /**
     * Uses black as the title colour, then applies the white background and back icon again. A
     * single call is therefore enough to style a view made by any constructor.
     */
    public void initHeadTitle(String msg) {
        super.initHeadTitle(msg, R.color.Black);
        initTitleBg();
    }

    @Override
    public void initTitleRightView(String rightMsg, int resColor, View.OnClickListener clickListener) {
        super.initTitleRightView(rightMsg, resColor, clickListener);
    }

    /**
     * Goes through the overridden three-argument version with black text, so the colour default
     * stays in one place.
     */
    public void initTitleRightView(String rightMsg, View.OnClickListener clickListener) {
        initTitleRightView(rightMsg, R.color.Black, clickListener);
    }

    /**
     * Package-private. Passing an empty string with the icon resource makes the left view show
     * only the back icon.
     */
    void initTitleBg() {
        setTitleBg(R.color.White);
        initLeftViewResOrText(R.mipmap.icon_back, "");
    }
}
