/*
 * Positive-button handler for the confirm dialog built in showConfirmDialog. It closes that dialog
 * first, then passes the version info to openOrDownload, which installs an existing file or starts
 * the download.
 */
package com.lanvovia.xjmc.common;

import android.view.View;

import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.utils.ConfirmDialog;

class DialogConfirmClickListener implements android.view.View.OnClickListener {
	final UpdateDialogController controller;
	private final ConfirmDialog dialog;
	private final TextTriple update;

	DialogConfirmClickListener(UpdateDialogController controller, ConfirmDialog confirmDialog, TextTriple textTriple) {
		this.controller = controller;
		this.dialog = confirmDialog;
		this.update = textTriple;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.controller.openOrDownload(this.update);
	}
}
