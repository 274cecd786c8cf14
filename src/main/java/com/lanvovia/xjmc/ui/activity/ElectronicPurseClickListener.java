/*
 * Click listener that asks the owning purse activity to reload its purse information, passing true
 * to loadPurseInfo.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class ElectronicPurseClickListener implements View.OnClickListener {

    final ElectronicPurseActivity activity;

    ElectronicPurseClickListener(ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPurseInfo(true);
    }
}
