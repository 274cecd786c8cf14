/*
 * Handles title-bar buttons on the multi-business screen: only the back button acts, finishing the
 * activity, and clicks on any other title button are ignored.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/**
 * 标题栏按钮点击事件
 *
 */
class ChoosedMultiTitleListener implements TitleButtonListener {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiTitleListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;
            // A new title button needs its own case above, or its clicks end in this no-op.
            default:
                break;
        }
    }

}
