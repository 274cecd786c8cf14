package com.lanvovia.xjmc.ui.activity.setting;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/**
 * Click the title's back button to close this activity
 */
class BackButtonListener implements TitleButtonListener {
    /**
     * Holds the activity only to finish it.
     */
    final SettingActivity activity;

    BackButtonListener(SettingActivity setting) {
        this.activity = setting;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        this.activity.finish();
    }
}
