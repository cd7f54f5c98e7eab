/*
 * Pairs view creation with UpdateUI, which binds position data into the view.
 */
package obdemex.com.interfaces;

import android.content.Context;
import android.view.View;

public  interface Holder<T extends Object>{

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);

}
