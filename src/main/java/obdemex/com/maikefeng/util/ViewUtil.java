package obdemex.com.maikefeng.util;

import android.widget.EditText;

public class ViewUtil {

    /**
     * The text of the field without leading and trailing blanks.
     */
    public static String getEdittextString(EditText editText) {
        return editText.getText().toString().trim();
    }
}
