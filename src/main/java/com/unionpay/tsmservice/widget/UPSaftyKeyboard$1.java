/*
 * Dispatches handler messages to the keyboard's show, hide and editor-change listeners.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback {
	final UPSaftyKeyboard keyboard;

	UPSaftyKeyboard$1(UPSaftyKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	// 0: keyboard shown, 1: keyboard hidden, 2: active editor changed
	@Override
	public final boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
		case 0:
			if (keyboard.showListener != null)
				keyboard.showListener.onShow();
			break;
		case 1:
			if (keyboard.hideListener != null)
				keyboard.hideListener.onHide();
			// Runs even without a hide listener, after that listener is notified.
			UPSaftyKeyboard.finishHide(keyboard);
			break;
		case 2:
			if (keyboard.editorListener != null) {
				// Mode updates only when an editor listener is set; otherwise arg1 is dropped.
				keyboard.mode = msg.arg1;
				keyboard.editorListener.onEditorChanged(keyboard.mode);
			}
			break;
		default:
			// False lets the Handler fall back to its own handleMessage.
			handled = false;
			break;
		}
		return handled;
	}
}
