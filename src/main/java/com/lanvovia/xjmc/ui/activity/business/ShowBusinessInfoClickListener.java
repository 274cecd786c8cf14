/*
 * On click, opens the web page for the activity's current business with its name and introduce
 * text; if no business is set, the click does nothing.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class ShowBusinessInfoClickListener implements View.OnClickListener {

    final GroupSinleActivity activity;

    ShowBusinessInfoClickListener(GroupSinleActivity groupSinleActivity) {
        activity = groupSinleActivity;
    }

    // 打开业务详情
    @Override
    public void onClick(View v) {
        if (null != activity.business) {
            activity.openWebPage(activity.business.getBName(), activity.business.getBIntroduce());
        }
    }
}
