/*
 * Base HTTP callback with empty start, over and one-argument failure defaults and a toast-showing
 * failure variant, so subclasses need only supply requestOk.
 */
package obdemex.com.maikefeng.http;

import android.app.Activity;

import melrifen.com.library.tool.FToastUtil;

public abstract class MyHttpRequstListern implements HttpRequstListern {
    @Override
    public void requestFail(String msg) {

    }

    /***如果不想重写就的请求这两个方法****/
    public  void requestFail(Activity activity,String msg){
        FToastUtil.show(activity,msg);
    }


    public  void over(){

    };
    public  void  start(){

    }

    @Override
    public abstract void requestOk(String reponse);

}
