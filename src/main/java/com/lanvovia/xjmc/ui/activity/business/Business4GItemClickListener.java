/*
 * Turns a tap on a row of the 4G business list into opening that business by its position, doing
 * nothing while the activity's businessList is still null.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;

class Business4GItemClickListener implements AdapterView.OnItemClickListener {

    final Business4GListActivity activity;

    Business4GItemClickListener(Business4GListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.businessList != null) {
            activity.openMultiBusiness(activity.businessList, position);
        }
    }

}
