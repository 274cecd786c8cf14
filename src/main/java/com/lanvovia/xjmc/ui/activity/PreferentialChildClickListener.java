/*
 * Responds to taps on child rows of the preferential list by reading the tapped item's activity
 * URL and writing it to the debug log.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.PreferentialContent;

import java.util.List;

public class PreferentialChildClickListener implements ExpandableListView.OnChildClickListener {
    private final PreferentialActivity activity;

    public PreferentialChildClickListener(PreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // groupList holds one list per group, and the tapped child is found by group position,
        // then child position. For example, group 1, child 0 reads the first item of the second
        // group.
        String strActUrl = ((PreferentialContent) ((List) activity.groupList.get(groupPosition)).get(childPosition)).getActUrl();
        AppLogger.debug("PreferentialActivity", "---------strActUrl = " + strActUrl);

        // Returning false reports the click as not handled.
        return false;
    }
}
