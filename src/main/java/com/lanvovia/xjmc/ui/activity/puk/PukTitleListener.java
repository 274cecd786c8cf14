/*
 * Handles PUKActivity title-bar taps: the back button finishes the activity, and every other
 * button id does nothing.
 */
package com.lanvovia.xjmc.ui.activity.puk;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class PukTitleListener implements TitleButtonListener {
    final PUKActivity activity;

    PukTitleListener(PUKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        int id = v.getId();

        switch (id) {
        case R.id.title_btn_back:
            activity.finish();
            break;

        default:
            break;
        }

    }
}
