/*
 * Button handler for the notice dialog: it closes the dialog and runs the tab click again for the
 * currently selected tab.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

class NoticeDialogListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    NoticeDialogListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        // TabClickListener hides the selected tab's button, so a GONE button marks the selection;
        // if neither of the first two is GONE, the third tab is chosen.
        if (View.GONE == activity.gprsTradeButton.getVisibility()) {
            activity.tabClickListener.onClick(activity.gprsTradeButton);
        } else if (View.GONE == activity.ytdFlowButton.getVisibility()) {
            activity.tabClickListener.onClick(activity.ytdFlowButton);
        } else {
            activity.tabClickListener.onClick(activity.gprsUsageButton);
        }
    }
}
