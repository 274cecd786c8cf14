/*
 * Handles the download of an update APK for UpdateDialogController, reading and writing that
 * controller's package-visible fields directly. On the first progress report of an attempt it runs
 * a free-space check; if the check fails it cancels the request and closes the dialog. Each report
 * sets the progress bar to a whole percentage. On success it moves the file from the temporary
 * directory to the target directory and starts the install. On failure it cancels, shows an error
 * toast and stops all downloads.
 */
package com.lanvovia.xjmc.common;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.crash.CrashReportException;
import com.lanvovia.xjmc.crash.ReportUploadException;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.utils.ApkInstaller;
import com.lanvovia.xjmc.utils.FileUtils;

import java.io.File;

import org.apache.http.Header;

/**
 * The handler's file comes from the superclass constructor; fileName is the bare name used to
 * build both directory paths.
 */
class ApkDownloadCallback extends RangeFileAsyncHttpResponseHandler {
	final UpdateDialogController controller;
	private final String fileName;
	private final File tempFile;

	ApkDownloadCallback(UpdateDialogController controller, File file, String fileName, File tempFile) {
		super(file);
		this.controller = controller;
		this.fileName = fileName;
		this.tempFile = tempFile;
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		// The downloading flag limits the space check to one run per attempt. Each failure path
		// sets it back to false, so the next attempt checks again.
		if (!this.controller.downloading) {
			this.controller.downloading = true;
			try {
				// The two exception types lead to two different toasts. Otherwise both paths do
				// the same cleanup: cancel the request, dismiss the dialog, clear the flag and
				// stop downloads.
				FileUtils.checkAvailable(totalSize);
			} catch (ReportUploadException e) {
				MainApplication.getInstance().showShortToastById(R.string.not_enougth_space);
				this.controller.downloadTask.cancel(true);
				this.controller.dismissProgress();
				this.controller.downloading = false;
				this.controller.stopDownloads();
				return;
			} catch (CrashReportException e) {
				MainApplication.getInstance().showShortToastById(R.string.not_enougth_space_notEnough);
				this.controller.downloadTask.cancel(true);
				this.controller.dismissProgress();
				this.controller.downloading = false;
				this.controller.stopDownloads();
				return;
			}
		}
		double value;
		// An unknown or zero total gives -1, which avoids dividing by zero. Example: 512 of 2048
		// bytes gives 25.0, shown as 25.
		if (totalSize > 0) {
			value = (((double) bytesWritten) * 1.0d) / ((double) totalSize) * 100.0d;
		} else {
			value = -1.0d;
		}
		// The cast truncates, so 99.9 shows as 99. Only onSuccess sets exactly 100.
		int progress = (int) value;
		if (this.controller.progressBar != null) {
			this.controller.progressBar.setProgress(progress);
		}
		if (this.controller.progressText != null) {
			this.controller.progressText.setText(String.valueOf(progress));
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		// Pausing cancels downloadTask, so a completion that arrives after a pause does not
		// install anything.
		if (!this.controller.downloadTask.isCancelled()) {
			if (this.controller.progressBar != null) {
				this.controller.progressBar.setProgress(100);
			}
			if (this.controller.progressText != null) {
				this.controller.progressText.setText("100");
			}
			this.controller.dismissProgress();
			// The file moves from sdTempDir/fileName to sdTargetDir/fileName. On a later run,
			// openOrDownload finds it there and installs it without downloading again.
			FileUtils.moveFile(new StringBuilder(String.valueOf(StoragePaths.sdTempDir)).append("/").append(this.fileName).toString(), new StringBuilder(String.valueOf(StoragePaths.sdTargetDir)).append("/").append(this.fileName).toString());
			this.tempFile.delete();
			ApkInstaller.getInstance().install(this.controller.context, new StringBuilder(String.valueOf(StoragePaths.sdTargetDir)).append("/").append(this.fileName).toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		this.controller.downloadTask.cancel(true);
		this.controller.dismissProgress();
		this.controller.downloading = false;
		MainApplication.getInstance().showShortToastById(R.string.download_err);
		this.controller.stopDownloads();
	}
}
