package com.lanvovia.xjmc.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back-key handler for the retry dialog: it stops all downloads and consumes the key but dismisses
 * nothing itself. Other keys get default handling.
 */
class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
	final UpdateDialogController controller;

	BackKeyListener(UpdateDialogController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.controller.stopDownloads();
			return true;
		default:
			return false;
		}
	}
}
