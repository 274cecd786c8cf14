/*
 * Handles title bar buttons for CommonDetailActivity: the back button closes the activity, and a
 * click from any other button id is ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class CommonDetailTitleListener implements TitleButtonListener {
    private final CommonDetailActivity activity;

    CommonDetailTitleListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        switch (view.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;
        }
    }
}
