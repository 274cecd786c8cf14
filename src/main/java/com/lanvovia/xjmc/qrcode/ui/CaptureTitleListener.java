/*
 * Routes title-bar clicks for CaptureActivity: the back button finishes the activity, and any
 * other button id is ignored, so no other title button has an effect here.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class CaptureTitleListener implements TitleButtonListener {

    final CaptureActivity activity;

    CaptureTitleListener(CaptureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_btn_back:
                activity.finish();
                break;
        }
    }

}
