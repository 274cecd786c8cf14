/*
 * Forwards loading-dialog key events to the owner's keyCallback, read at each press, so a callback
 * set later still applies; otherwise returns false.
 */
package com.lanvovia.xjmc.http.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BaseCallback owner;

    DialogKeyListener(BaseCallback baseTextHttpResponseHandler) {
        this.owner = baseTextHttpResponseHandler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (this.owner.keyCallback != null) {
            return this.owner.keyCallback.onDialogKey(dialog, keyCode, event);
        }
        return false;
    }
}
