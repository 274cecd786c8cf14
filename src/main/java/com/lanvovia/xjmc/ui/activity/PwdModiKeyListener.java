/*
 * Key listener for a confirm dialog on PwdModiAcitvity. It consumes the back key so that key
 * cannot close the dialog.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

//弹出确认dialog后监听器
class PwdModiKeyListener implements DialogInterface.OnKeyListener {
    final PwdModiAcitvity activity;

    PwdModiKeyListener(PwdModiAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Every other key returns false and gets the dialog's normal handling.
        return false;
    }
}
