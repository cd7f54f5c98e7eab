// Stand-in for UnionPay's UPSaftyKeyboard: only the keyboard's show/hide/editor state, reported to
// its listeners through the repo's own UPSaftyKeyboard$1 message callback. No keys are drawn.
// (No anonymous classes here: their class files would be named UPSaftyKeyboard$1 too.)
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

public class UPSaftyKeyboard {
    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorListener;
    int mode;
    boolean showing;
    private final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboard$1(this));

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnEditorListener(OnEditorListener listener) {
        editorListener = listener;
    }

    public void show() {
        showing = true;
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        handler.sendEmptyMessage(1);
    }

    static void finishHide(UPSaftyKeyboard keyboard) {
        keyboard.showing = false;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorListener {
        void onEditorChanged(int mode);
    }
}
