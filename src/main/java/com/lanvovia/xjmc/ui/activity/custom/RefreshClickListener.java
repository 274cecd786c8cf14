/*
 * Click listener given to the loading layout. A click reruns the user info query with forceRefresh
 * set to true.
 */
package com.lanvovia.xjmc.ui.activity.custom;

import android.view.View;

/**
 * 用于显示的时候、加载数据失败的处理
 */
class RefreshClickListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    RefreshClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryUserInfo(true);
    }
}
