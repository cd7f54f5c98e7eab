/*
 * Loads images into ImageView widgets with Glide through one shared instance, turning paths that
 * do not start with "http" into full URLs on a fixed image host. Placeholder and error drawables
 * share one default resource and can be replaced through initDefalutImage.
 */
package obdemex.com.maikefeng.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import obdemex.com.maikefeng.R;

public class ImageLoadUtil {
    static ImageLoadUtil loadUtil;

    int resFail = R.drawable.img_default_bg;
    int resLoad = R.drawable.img_default_bg;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static ImageLoadUtil getIntance() {
        if (loadUtil == null) {
            loadUtil = new ImageLoadUtil();
        }
        return loadUtil;
    }

    public ImageLoadUtil isGif() {
        return loadUtil;
    }

    /**
     * 初始加载图样
     *
     * @param resLoad 加载资源的图片
     * @param resFail 加载失败后的图片
     */
    public void initDefalutImage(int resLoad, int resFail) {
        this.resLoad = resLoad;
        this.resFail = resFail;
    }

    /**
     * Avatar variant: scales to a 100 by 100 centre crop and, unlike loadImage, sets no
     * placeholder or error drawable. Null or empty paths reach Glide unchanged.
     */
    public void loadHeadImage(String imageUrl, ImageView iv) {
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            imageUrl = "http://www.image-host.example/" + imageUrl;
        }

        Glide.with(iv.getContext()).load(imageUrl).centerCrop().override(100, 100).into(iv);

    }

    public void loadImage(String imageUrl, ImageView iv) {
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            imageUrl = "http://www.image-host.example/" + imageUrl;
        }
        Glide.with(iv.getContext()).load(imageUrl).placeholder(resLoad).error(resFail).into(iv);

    }

    public void clearCash(Context context) {
        Glide.get(context).clearDiskCache();
    }

}
