package obdemex.com.maikefeng.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of ZoomImageAc; the pinch zoom and drag come from PinchImageView.
 */
public class ZoomImageView extends PinchImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
