/*
 * A FileProvider subclass that adds nothing, so it keeps all FileProvider behaviour.
 */
package obdemex.com.maikefeng.util;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
