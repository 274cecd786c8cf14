package com.lanvovia.xjmc.common;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

/**
 * Negative-button handler for the confirm dialog. It only dismisses the dialog: nothing downloads,
 * and the controller field goes unused.
 */
class DismissClickListener implements android.view.View.OnClickListener {
	final UpdateDialogController controller;
	private final ConfirmDialog dialog;

	DismissClickListener(UpdateDialogController controller, ConfirmDialog confirmDialog) {
		this.controller = controller;
		this.dialog = confirmDialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
