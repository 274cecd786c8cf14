/*
 * Key listener for the password-changed dialog. It consumes the back key so that key cannot close
 * the dialog, and returns false for every other key.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PwdModiSecKeyListener implements DialogInterface.OnKeyListener {
    final PwdModiSecHandler handler;

    PwdModiSecKeyListener(PwdModiSecHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
