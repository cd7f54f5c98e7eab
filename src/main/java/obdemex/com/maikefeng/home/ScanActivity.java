package obdemex.com.maikefeng.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yanzhenjie.permission.AndPermission;

import java.util.EnumMap;
import java.util.Map;

import obdemex.com.maikefeng.base.BaseActvity;

/**
 * 扫一扫: takes a picture with the system camera and reads the QR code in it. HomeFrg gets the
 * code's text under "scan_data" with RESULT_OK; no picture or no code gives RESULT_CANCELED.
 */
public class ScanActivity extends BaseActvity {

    public static final String SCAN_DATA = "scan_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting for the camera's answer.
        if (savedInstanceState == null) {
            if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
                takePicture();
            } else {
                // BaseActvity's @PermissionYes(101) calls takePicture once the camera is allowed.
                AndPermission.with(this).permission(Manifest.permission.CAMERA).requestCode(101).send();
            }
        }
    }

    /**
     * Asks the camera app for a picture without EXTRA_OUTPUT, so it returns a small bitmap under
     * the "data" extra.
     */
    @Override
    public void takePicture() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camerCode);
        } catch (ActivityNotFoundException e) {
            toast("没有可用的相机");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != camerCode) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            String text = bitmap == null ? null : decode(bitmap);
            if (text != null) {
                Intent intent = new Intent();
                intent.putExtra(SCAN_DATA, text);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            toast("未识别到二维码");
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns the text of the QR code in the bitmap, or null when none is found.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
