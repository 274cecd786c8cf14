/*
 * Title-bar listener that finishes the opened-business activity when the back button is tapped and
 * ignores any other title button.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class BackButtonListener implements TitleButtonListener {
    final HasOpenedBusinessActivity activity;

    BackButtonListener(HasOpenedBusinessActivity activity) {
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
