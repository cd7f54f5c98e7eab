/*
 * Shared integer codes 0x10 to 0x13, one for each open action: camera, photo, video and NFC.
 */
package melrifen.com.library.constants;

public class FConstants {
    /**
     * 打开相机
     */
    public static final int OPEN_CAMERA = 0x10;

    public static final int OPEN_PHOTO = 0x11;

    public static final int OPEN_VIDEO = 0x12;

    public static final int OPEN_NFC = 0x13;
}
