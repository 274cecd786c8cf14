/*
 * Finishes the business activity when the title back button fires; because of the switch on the
 * view id, any other title button does nothing.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleBackListener implements TitleButtonListener {

    final GoToneBusinessActivity activity;

    TitleBackListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void doTitleBtnEvent(View v) {

        switch (v.getId()) {

            case R.id.title_btn_back:
                activity.finish();
                break;
        }
    }

}
