/*
 * A full-width dialog that shows one image and closes when the image is tapped. Glide loads the
 * image from a path into a PinchImageView. The path travels through the fragment arguments: the
 * one-argument constructor stores it, onCreate reads it back and onCreateDialog loads it. Because
 * it lives in the arguments, the path is restored when the framework recreates the fragment.
 */
package obdemex.com.maikefeng.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import obdemex.com.maikefeng.R;

@SuppressLint("ValidFragment")
public class ImgCheckDF extends DialogFragment implements View.OnClickListener {


    private String mImgPath;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and it
     * restores the saved arguments afterwards.
     */
    public ImgCheckDF() {
    }

    public ImgCheckDF(String mImgPath) {
        Bundle args = new Bundle();
        args.putString("imgPath", mImgPath);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgPath = getArguments().getString("imgPath");
        // Called in onCreate so that the style is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ImgCheckAnim);

        View imgCheckView = View.inflate(getActivity(), R.layout.img_check_view, null);
        PinchImageView piv_img_check = (PinchImageView) imgCheckView.findViewById(R.id.piv_img_check);
        piv_img_check.setOnClickListener(this);
        Glide.with(getActivity()).load(mImgPath).into(piv_img_check);
        dialog.setContentView(imgCheckView);
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A transparent background, so the window paints no frame or colour of its own around the
        // image.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.ImgCheckAnim;  //添加动画
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Centred and stretched to the full width. The height keeps whatever the window already
        // had.
        wlp.gravity = Gravity.CENTER;

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }




    @Override
    public void onClick(View view) {
        // Only the image's id is handled, so tapping anywhere on the image closes the dialog.
        switch (view.getId()) {
            case R.id.piv_img_check:
                dismiss();
                break;
        }
    }
}
