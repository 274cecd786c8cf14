/*
 * Handles title bar clicks for the reserved-package screen: the back button closes the activity,
 * and any other button id is ignored.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class OrderMealTitleListener implements TitleButtonListener {

    final OrderMealSubscribeActivity activity;

    OrderMealTitleListener(OrderMealSubscribeActivity activity) {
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
