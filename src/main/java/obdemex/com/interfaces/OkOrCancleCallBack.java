/*
 * Callback with separate confirm and cancel branches, callOk and cancle.
 */
package obdemex.com.interfaces;

public  interface OkOrCancleCallBack {
    void callOk();

    void cancle();
}
