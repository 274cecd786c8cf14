/*
 * Title-bar listener that finishes the MessageSettingActivity passed to it on any title button
 * event, whichever button fired.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleBackListener implements TitleButtonListener {
    final MessageSettingActivity activity;

    TitleBackListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        activity.finish();
    }
}
