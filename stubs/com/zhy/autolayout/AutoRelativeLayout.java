// Stand-in for AutoLayout's AutoRelativeLayout: the design size is the device size (see
// AutoLayoutConifg.useDeviceSize), so there is nothing to rescale and it is a plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
