package com.lanvovia.xjmc.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * What a confirm dialog shows: the message, an optional title, the button texts and the button
 * listeners. DialogUtils.showConfirmDialog builds and shows the Dialog; the cancel button is shown
 * only when it has a text or a listener. A button without a listener just closes the dialog.
 */
public class ConfirmDialog {
	String message;
	String title;
	String confirmText;
	String cancelText;
	View.OnClickListener positiveListener;
	View.OnClickListener negativeListener;
	DialogInterface.OnKeyListener keyListener;
	DialogInterface.OnDismissListener dismissListener;
	Dialog dialog;

	public ConfirmDialog(String message) {
		this(message, null, null, null);
	}

	public ConfirmDialog(String message, String confirmText) {
		this(message, null, confirmText, null);
	}

	public ConfirmDialog(String message, String confirmText, String cancelText) {
		this(message, null, confirmText, cancelText);
	}

	public ConfirmDialog(String message, String title, String confirmText, String cancelText) {
		this.message = message;
		this.title = title;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
	}

	public void setPositiveListener(View.OnClickListener listener) {
		this.positiveListener = listener;
	}

	public void setNegativeListener(View.OnClickListener listener) {
		this.negativeListener = listener;
	}

	public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		this.keyListener = listener;
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	/** Closes the dialog built from this description, if it is showing. */
	public void dismiss() {
		DialogUtils.dismissDialog(dialog);
	}

	/** The dialog's own action when its button has no listener of its own: it closes. */
	public void perform() {
		dismiss();
	}
}
