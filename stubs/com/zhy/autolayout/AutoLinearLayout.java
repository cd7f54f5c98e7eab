// Stand-in for AutoLayout's AutoLinearLayout: the design size is the device size (see
// AutoLayoutConifg.useDeviceSize), so there is nothing to rescale and it is a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
