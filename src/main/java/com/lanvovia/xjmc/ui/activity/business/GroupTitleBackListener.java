/*
 * Finishes the group activity whenever a title button it is attached to fires, without checking
 * which view was pressed.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class GroupTitleBackListener implements TitleButtonListener {

    final GroupSinleActivity activity;

    GroupTitleBackListener(GroupSinleActivity groupSinleActivity) {
        activity = groupSinleActivity;
    }

    @Override
    public void doTitleBtnEvent(View childView) {
        activity.finish();
    }
}
