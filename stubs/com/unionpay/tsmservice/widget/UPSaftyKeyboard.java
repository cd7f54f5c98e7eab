// Stand-in for UnionPay's UPSaftyKeyboard: just the listeners, the editor mode and the hide step that
// the repo's own UPSaftyKeyboard$1 message callback reaches. No keys are drawn.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorListener;
    int mode;

    static void finishHide(UPSaftyKeyboard keyboard) {
        // Nothing is drawn, so nothing is left to take down.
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
