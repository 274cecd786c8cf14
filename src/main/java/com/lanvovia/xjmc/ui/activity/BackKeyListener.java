/*
 * Consumes the Back key on a dialog by returning true, so Back cannot dismiss it; every other key
 * returns false and is handled normally.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final ForgetPwdHandler host;

	BackKeyListener(ForgetPwdHandler host) {
		this.host = host;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}
}
