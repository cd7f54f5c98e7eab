/*
 * Declares helpers an implementer supplies: context and activity lookup, toast and log output, a
 * varargs emptiness check, keyboard hiding and screen height.
 */
package melrifen.com.library.interfaces;

import android.app.Activity;
import android.content.Context;

public interface BaseUtilInterface {

    public Context getContext();
    public void toast(String msg);
    public void log(String msg);
    public Activity getActivity();
    public boolean isEmpty(String... values);
    public void hideKeyboard();
    public int getScreemHeight(boolean is2Dimen);

}
