/*
 * Turns a dismissed popup dialog into a stored message: the listener holds the popup's info and
 * writes it through the message store on dismiss.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.content.DialogInterface;

import com.lanvovia.xjmc.model.PopupInfo;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

class DismissReportListener implements DialogInterface.OnDismissListener {
    private final PopupInfo accountInfo;
    final MainFragment mainFragment;

    DismissReportListener(MainFragment paramMainFragment, PopupInfo paramPopupInfo) {
        this.mainFragment = paramMainFragment;
        this.accountInfo = paramPopupInfo;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        // The priority is stored as its decimal string, and the remaining fixed arguments are the
        // same for every popup.
        MessageStore.insertMessage(String.valueOf(this.accountInfo.getPriority()), this.accountInfo.getTitle(),
                this.accountInfo.getContent(), null, null, true, "mid", null, "1");
    }
}
