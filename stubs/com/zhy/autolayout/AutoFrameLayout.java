// Stand-in for AutoLayout's AutoFrameLayout: the design size is the device size (see
// AutoLayoutConifg.useDeviceSize), so there is nothing to rescale and it is a plain FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
