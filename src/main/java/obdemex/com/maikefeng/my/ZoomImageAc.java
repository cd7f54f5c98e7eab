/*
 * Shows one picture full screen in a ZoomImageView, using the "path" extra. Paths starting with
 * "http" are loaded through ImageLoadUtil, and any other path is decoded as a local file. A back
 * view closes the screen.
 */
package obdemex.com.maikefeng.my;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.view.ZoomImageView;

/**
 * 查看图片放大
 */

public class ZoomImageAc extends BaseActvity {


    /**
     * Looked up by hand in initview rather than through ButterKnife, so it is set only after
     * setContentView.
     */
    ZoomImageView iv_zoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        initview();
    }

    void initview() {
        iv_zoom = (ZoomImageView) findViewById(R.id.iv_zoom);
        String pth = getIntent().getStringExtra("path");
        // An empty or missing path only shows a toast; the method goes on to wire the back button
        // anyway.
        if (TextUtils.isEmpty(pth)) {
            toast("图片路径不正确,无法查看");
        } else {
            // The prefix test also catches "https" URLs; any other string is treated as a file
            // path.
            if (pth.startsWith("http")) {
                ImageLoadUtil.getIntance().loadImage(pth, iv_zoom);
            } else {
                // BitmapFactory.decodeFile returns null for an unreadable file, which leaves the
                // view without an image.
                iv_zoom.setImageBitmap(BitmapFactory.decodeFile(pth));
            }
        }
        // The back view just closes the screen, whether or not an image was shown.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
