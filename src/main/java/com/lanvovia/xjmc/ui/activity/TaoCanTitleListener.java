/*
 * Closes HouseTaoCanActivity on any title button event, because the view id is never checked.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TaoCanTitleListener implements TitleButtonListener {
    private final HouseTaoCanActivity activity;

    TaoCanTitleListener(HouseTaoCanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
