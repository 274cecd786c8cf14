/*
 * Key listener for the confirm dialog that consumes no key, so Back and every other key get the
 * dialog's default handling.
 */
package com.lanvovia.xjmc.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PassThroughKeyListener implements android.content.DialogInterface.OnKeyListener {
	final UpdateDialogController controller;

	PassThroughKeyListener(UpdateDialogController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		return false;
	}
}
