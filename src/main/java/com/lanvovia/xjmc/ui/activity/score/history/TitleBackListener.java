/*
 * Title-bar handler that finishes the activity when the clicked view has the title_btn_back id.
 * Clicks on any other title button do nothing.
 */
package com.lanvovia.xjmc.ui.activity.score.history;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleBackListener implements TitleButtonListener {
    final ScoreMHistoryActivity activity;

    TitleBackListener(ScoreMHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;

            default:
                break;
        }
    }

}
