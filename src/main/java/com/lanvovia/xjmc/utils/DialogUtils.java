package com.lanvovia.xjmc.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's dialogs: confirm dialogs built from a ConfirmDialog, and the loading dialog. The
 * loading dialog last shown for a context is remembered, so dismissDialog(context) can close it.
 */
public class DialogUtils {
	private static final Map<Context, Dialog> loadingDialogs = new WeakHashMap<Context, Dialog>();

	public static Dialog showConfirmDialog(Context context, ConfirmDialog confirm) {
		return createDialog(context, confirm, false);
	}

	/**
	 * Builds and shows the dialog. A modal dialog is not closed by Back or a touch outside; only its
	 * buttons (or its key listener) close it.
	 */
	public static Dialog createDialog(Context context, ConfirmDialog confirm, boolean modal) {
		final Dialog dialog = createDialog(context, R.layout.dialog_layout);
		confirm.dialog = dialog;
		TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
		if (TextUtils.isEmpty(confirm.title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(confirm.title);
		}
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(confirm.message);
		Button positive = (Button) dialog.findViewById(R.id.dialog_positive_btn);
		if (confirm.confirmText != null) {
			positive.setText(confirm.confirmText);
		}
		positive.setOnClickListener(confirm.positiveListener != null ? confirm.positiveListener : new CloseListener(dialog));
		Button negative = (Button) dialog.findViewById(R.id.dialog_negative_btn);
		if (confirm.cancelText == null && confirm.negativeListener == null) {
			negative.setVisibility(View.GONE);
		} else {
			if (confirm.cancelText != null) {
				negative.setText(confirm.cancelText);
			}
			negative.setOnClickListener(confirm.negativeListener != null ? confirm.negativeListener : new CloseListener(dialog));
		}
		dialog.setCancelable(!modal);
		if (confirm.keyListener != null) {
			dialog.setOnKeyListener(confirm.keyListener);
		}
		if (confirm.dismissListener != null) {
			dialog.setOnDismissListener(confirm.dismissListener);
		}
		show(dialog);
		return dialog;
	}

	/** A dialog holding the given layout; the caller fills and shows it. */
	public static Dialog createDialog(Context context, int layoutId) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(layoutId);
		return dialog;
	}

	public static Dialog showLoadingDialog(Context context) {
		return showLoadingDialog(context, R.string.dialog_loading_hint);
	}

	public static Dialog showLoadingDialog(Context context, int textId) {
		return showLoading(context, createDialog(context, R.layout.loading_layout), textId);
	}

	/** The loading dialog drawn with another theme. */
	public static Dialog showStyledProgressDialog(Context context, int styleId) {
		Dialog dialog = new Dialog(context, styleId);
		dialog.setContentView(R.layout.loading_layout);
		return showLoading(context, dialog, R.string.dialog_loading_hint);
	}

	private static Dialog showLoading(final Context context, Dialog dialog, int textId) {
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(textId);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (loadingDialogs.get(context) == d) {
					loadingDialogs.remove(context);
				}
			}
		});
		dismissDialog(loadingDialogs.get(context));
		loadingDialogs.put(context, dialog);
		show(dialog);
		return dialog;
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// the window may already be gone with its activity
				AppLogger.error("DialogUtils", e.toString());
			}
		}
	}

	/** Closes the loading dialog last shown for this context. */
	public static void dismissDialog(Context context) {
		dismissDialog(loadingDialogs.remove(context));
	}

	private static void show(Dialog dialog) {
		try {
			dialog.show();
		} catch (Exception e) {
			// showing on a finished activity fails; the dialog is simply not shown
			AppLogger.error("DialogUtils", e.toString());
		}
	}

	private static class CloseListener implements View.OnClickListener {
		private final Dialog dialog;

		CloseListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			dismissDialog(dialog);
		}
	}
}
