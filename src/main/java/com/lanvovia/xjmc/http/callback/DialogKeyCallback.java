/*
 * Lets a caller handle key presses on a request's loading dialog; returning true consumes the key.
 */
package com.lanvovia.xjmc.http.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface DialogKeyCallback {
    boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent);
}
