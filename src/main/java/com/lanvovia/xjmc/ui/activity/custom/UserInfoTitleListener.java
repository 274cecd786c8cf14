/*
 * Title bar button listener for UserInfoActivity. The back button finishes the activity, and every
 * other button id falls to the default case with no effect.
 */
package com.lanvovia.xjmc.ui.activity.custom;

import android.view.View;

import com.lanvovia.xjmc.R;

/**
 * 用户当前页面的标题的点击事件
 */
class UserInfoTitleListener implements com.lanvovia.xjmc.ui.widget.title.TitleButtonListener {

    private final UserInfoActivity activity;

    UserInfoTitleListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;

        default:
            break;
        }

    }

}
