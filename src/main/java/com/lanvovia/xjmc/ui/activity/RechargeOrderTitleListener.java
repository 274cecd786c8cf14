/*
 * Handles title bar buttons for RechargeOrderConfirmActivity: the back button closes the activity,
 * and a click from any other button id is ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class RechargeOrderTitleListener implements TitleButtonListener {
    private final RechargeOrderConfirmActivity activity;

    RechargeOrderTitleListener(RechargeOrderConfirmActivity activity) {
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
