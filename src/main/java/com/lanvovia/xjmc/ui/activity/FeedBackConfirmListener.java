/*
 * Positive-button listener for the feedback success dialog: it dismisses the dialog first, then
 * finishes the activity reached through the handler.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class FeedBackConfirmListener implements View.OnClickListener {

    final FeedBackHandler handler;

    private final ConfirmDialog dialog;

    FeedBackConfirmListener(FeedBackHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        handler.activity.finish();
    }

}
