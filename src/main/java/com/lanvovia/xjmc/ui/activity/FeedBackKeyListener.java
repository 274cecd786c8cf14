/*
 * Dialog key listener that consumes the Back key by returning true, so Back does not close the
 * dialog; every other key returns false and gets default handling.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FeedBackKeyListener implements DialogInterface.OnKeyListener {

    final FeedBackHandler handler;

    FeedBackKeyListener(FeedBackHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果返回键按下
            return true;
        }
        return false;
    }

}
