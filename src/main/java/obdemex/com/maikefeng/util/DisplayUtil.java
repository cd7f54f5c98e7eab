/*
 * Converts dp to whole pixels by screen density, rounding: 10 dp at density 1.5 gives 15.
 */
package obdemex.com.maikefeng.util;

import obdemex.com.maikefeng.MyApp;

public class DisplayUtil {

    public static int dip2px(int dp) {
        float density = MyApp.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
