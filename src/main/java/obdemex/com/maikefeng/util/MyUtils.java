/*
 * Lazily created singleton whose only action shows a toast and opens the login screen when given
 * code 99.
 */
package obdemex.com.maikefeng.util;

import android.content.Context;
import android.content.Intent;

import melrifen.com.library.tool.FToastUtil;

import obdemex.com.maikefeng.LoginAc;

public class MyUtils {
    private static MyUtils myUtils;


      /*
       * ========================================================================
       * 单例
       * ========================================================================
       */

    public static MyUtils getInstance() {
        if (myUtils == null) {
            myUtils = new MyUtils();
        }

        return myUtils;
    }
    public void gotoLogin(Context context, int code) {
        // Any other code is ignored; for 99 the toast shows before LoginAc starts.
        if (code == 99) {
            FToastUtil.show(context,"只能在一个手机登录");
            context.startActivity(new Intent(context, LoginAc.class));
        }
    }
}
