/*
 * Title-bar handler for the list screen: the back button finishes the activity and other title
 * buttons do nothing.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/**
 * 标题栏按钮点击事件
 *
 */
class SimpleListTitleListener implements TitleButtonListener {

    final SimpleListBusinessActivity activity;

    SimpleListTitleListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Buttons are matched by view id, so only a view whose id is title_btn_back triggers
        // finish.
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
