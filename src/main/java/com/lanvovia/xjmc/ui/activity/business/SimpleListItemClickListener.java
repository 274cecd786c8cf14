/*
 * Shows the detail of the tapped row and then marks it selected, both looked up by the same
 * position in the activity's bisList, so bisList has to follow the adapter's row order.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 业务列表点击事件
 *
 */
class SimpleListItemClickListener implements AdapterView.OnItemClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListItemClickListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.showItemDetail(activity.bisList, position);
        activity.selectItem(activity.bisList, position);
    }

}
