/*
 * createView makes a centre-cropped ImageView and keeps it; UpdateUI then loads the URL given as
 * data into it through ImageLoadUtil, so createView must run first.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import obdemex.com.interfaces.Holder;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

/**
 * A banner page showing the image at a URL.
 */
public class NetworkImageHolderView implements Holder<String> {

    /**
     * One view per holder; a second createView replaces it.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoadUtil.getIntance().loadImage(data, imageView);
    }
}
