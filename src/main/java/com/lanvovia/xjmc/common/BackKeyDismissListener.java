/*
 * Back-key handler for the download progress dialog: it dismisses the dialog and stops all
 * downloads, returning true to consume the key. All other keys return false.
 */
package com.lanvovia.xjmc.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements android.content.DialogInterface.OnKeyListener {
	final UpdateDialogController controller;

	BackKeyDismissListener(UpdateDialogController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.controller.dismissProgress();
			this.controller.stopDownloads();
			return true;
		default:
			return false;
		}
	}
}
