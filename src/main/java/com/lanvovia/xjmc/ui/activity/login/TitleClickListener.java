/*
 * Handles title-bar buttons for LoginActivity: the back button finishes it with result code 100
 * and no user data, the same as the hardware back key, and other buttons do nothing.
 */
package com.lanvovia.xjmc.ui.activity.login;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleClickListener implements TitleButtonListener {

    final LoginActivity activity;

    TitleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(final View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.finishWithResult(null);
                break;
        }
    }
}
