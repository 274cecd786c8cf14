package com.lanvovia.xjmc.common;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.TextTriple;

/**
 * Toggles the progress dialog's button between pause and resume.
 */
class PauseResumeClickListener implements android.view.View.OnClickListener {
	final UpdateDialogController controller;
	private final TextTriple update;

	PauseResumeClickListener(UpdateDialogController controller, TextTriple textTriple) {
		this.controller = controller;
		this.update = textTriple;
	}

	@Override
	public void onClick(View view) {
		// Pausing relabels the button, sets paused and cancels the current request. Because
		// onSuccess checks isCancelled, no install follows.
		if (!this.controller.paused) {
			this.controller.retryButton.setText(R.string.download_again_info);
			this.controller.paused = true;
			// downloadTask is null when no download has started yet; then pausing only changes the
			// label and the flag.
			if (this.controller.downloadTask != null) {
				this.controller.downloadTask.cancel(true);
				return;
			}
			return;
		}
		this.controller.paused = false;
		this.controller.retryButton.setText(R.string.dialog_pause_button_txt);
		// Resuming starts a new request for the same URL. The file name is the URL's last path
		// segment, the same name openOrDownload used.
		UpdateDialogController.startDownload(this.controller, this.update.getFirst(), UpdateDialogController.fileNameOf(this.controller, this.update.getFirst()));
	}
}
