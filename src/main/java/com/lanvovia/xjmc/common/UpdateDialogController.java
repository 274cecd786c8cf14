/*
 * Runs the app-update flow on screen. handleUpdate picks a dialog from the triple's third value:
 * "2" gives a confirm dialog, shown once while the app's ready flag is unset unless forced, and
 * "3" gives a retry dialog. Accepting either calls openOrDownload, which installs an APK already
 * in the target directory, or opens a progress dialog and starts a download. ApkDownloadCallback
 * and the listener classes read and write the package-visible fields here, and call
 * dismissProgress and stopDownloads.
 */
package com.lanvovia.xjmc.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.utils.ApkInstaller;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.FileUtils;

import java.io.File;

public class UpdateDialogController {
	/**
	 * Set by ApkDownloadCallback on the first progress report so the space check runs once per
	 * attempt. Cleared on failure.
	 */
	boolean downloading = false;
	/**
	 * Handle of the most recent request, replaced by each startDownload. Pause, failure and
	 * low-space handling cancel through it.
	 */
	RequestHandle downloadTask;
	private Dialog confirmDialog;
	Context context;
	private Dialog progressDialog;
	/**
	 * Bound by showProgressDialog and null before it runs. The callback checks these for null
	 * before updating them.
	 */
	TextView progressText;
	ProgressBar progressBar;
	Button retryButton;
	boolean paused = false;

	public UpdateDialogController(Context context) {
		this.context = context;
	}

	static String fileNameOf(UpdateDialogController controller, String url) {
		return controller.fileNameOf(url);
	}

	/**
	 * Returns the text after the last '/': "a/b/app.apk" gives "app.apk". Empty or slash-free
	 * input gives null, and a trailing slash gives "".
	 */
	private String fileNameOf(String strUrl) {
		if (TextUtils.isEmpty(strUrl) || !strUrl.contains("/")) {
			return null;
		}
		return strUrl.substring(strUrl.lastIndexOf("/") + 1);
	}

	/**
	 * Nulling the reference makes the next showProgressDialog build a new dialog. If dismiss
	 * throws, the exception is swallowed and the reference is kept.
	 */
	final void dismissProgress() {
		if (this.progressDialog != null) {
			try {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			} catch (Exception e) {
			}
		}
	}

	static void startDownload(UpdateDialogController controller, String downloadUrl, String saveAsFileName) {
		controller.startDownload(downloadUrl, saveAsFileName);
	}

	private void startDownload(String downloadUrl, String saveAsFileName) {
		// The same target file serves as both the handler's file and the temp file the callback
		// deletes.
		File targetFile = FileUtils.targetFile(saveAsFileName);
		// postBody is called with null params. The request passes through UpdateManager.track, and
		// the returned handle is stored for later cancels.
		this.downloadTask = UpdateManager.getInstance().track(HttpJsonResolver.postBody(this.context, downloadUrl, null, new ApkDownloadCallback(this, targetFile, saveAsFileName, targetFile)));
	}

	final void stopDownloads() {
		UpdateManager.getInstance().cancelAll();
	}

	private void showRetryDialog(TextTriple versionInfo) {
		// Does nothing while either dialog is showing, so dialogs never stack.
		boolean dialogShown = (this.progressDialog != null && this.progressDialog.isShowing()) || (this.confirmDialog != null && this.confirmDialog.isShowing());
		if (!dialogShown) {
			String title = TextUtils.isEmpty(versionInfo.getSecond()) ? this.context.getString(R.string.update_title) : versionInfo.getSecond();
			ConfirmDialog dialog = new ConfirmDialog(title);
			dialog.setPositiveListener(new DialogRetryClickListener(this, dialog, versionInfo));
			dialog.setOnKeyListener(new BackKeyListener(this));
			this.confirmDialog = DialogUtils.createDialog(this.context, dialog, true);
		}
	}

	final void openOrDownload(TextTriple versionInfo) {
		if (versionInfo != null) {
			String fileName = fileNameOf(versionInfo.getFirst());
			if (TextUtils.isEmpty(fileName)) {
				// Without a usable file name it stops all downloads and shows nothing.
				stopDownloads();
			} else if (Environment.getExternalStorageState().equals("mounted")) {
				File destDir = new File(StoragePaths.sdTargetDir);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				File destFile = new File(destDir, fileName);
				// An APK already in the target directory is installed directly, with no download.
				if (destFile.exists()) {
					ApkInstaller.getInstance().install(this.context, destFile);
					return;
				}
				showProgressDialog(versionInfo);
				if (!(TextUtils.isEmpty(versionInfo.getFirst()) || !versionInfo.getFirst().contains("/") || TextUtils.isEmpty(fileName))) {
					startDownload(versionInfo.getFirst(), fileName);
				}
			} else {
				MainApplication.getInstance().showShortToastById(R.string.update_file_not_exist_msg);
				stopDownloads();
			}
		}
	}

	private void showProgressDialog(TextTriple triple) {
		if (triple != null) {
			// A progress dialog that was not dismissed is reused, but its views are looked up
			// again and reset on every call.
			if (this.progressDialog == null) {
				this.progressDialog = DialogUtils.createDialog(this.context, R.layout.dialog_progress_bar);
			}
			this.progressText = (TextView) this.progressDialog.findViewById(R.id.dialog_message);
			this.retryButton = (Button) this.progressDialog.findViewById(R.id.dialog_positive_btn);
			this.retryButton.setText(R.string.dialog_pause_button_txt);
			this.progressBar = (ProgressBar) this.progressDialog.findViewById(R.id.dialog_progress);
			// A maximum of 100 matches the whole-number percentage the callback reports.
			this.progressBar.setMax(100);
			this.progressBar.setProgress(0);
			this.retryButton.setOnClickListener(new PauseResumeClickListener(this, triple));
			try {
				this.progressDialog.show();
				this.progressDialog.setOnKeyListener(new BackKeyDismissListener(this));
			} catch (Exception e) {
				AppLogger.error("HomeActivity", e.toString());
			}
		}
	}

	public void showConfirmDialog(TextTriple versionInfo) {
		boolean dialogShown = (this.progressDialog != null && this.progressDialog.isShowing()) || (this.confirmDialog != null && this.confirmDialog.isShowing());
		if (!dialogShown) {
			String title = TextUtils.isEmpty(versionInfo.getSecond()) ? this.context.getString(R.string.update_title) : versionInfo.getSecond();
			ConfirmDialog dialog = new ConfirmDialog(title);
			dialog.setPositiveListener(new DialogConfirmClickListener(this, dialog, versionInfo));
			dialog.setNegativeListener(new DismissClickListener(this, dialog));
			dialog.setOnKeyListener(new PassThroughKeyListener(this));
			this.confirmDialog = DialogUtils.createDialog(this.context, dialog, false);
		}
	}

	/**
	 * getThird() must not be null, because the first check calls equals on it. For "2", the dialog
	 * shows only when force is set or MainApplication.ready is still false, and showing it sets
	 * ready to true. Codes other than "2" and "3" do nothing.
	 */
	public void handleUpdate(TextTriple triple, boolean force) {
		if (triple.getThird().equals("2")) {
			if (force || !MainApplication.getInstance().ready) {
				MainApplication.getInstance().ready = true;
			} else {
				return;
			}
		}
		if ("3".equals(triple.getThird())) {
			showRetryDialog(triple);
		} else if ("2".equals(triple.getThird())) {
			showConfirmDialog(triple);
		}
	}
}
