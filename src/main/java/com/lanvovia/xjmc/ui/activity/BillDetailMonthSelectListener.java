/*
 * Stores the tapped list position in the activity's selectedItem field. Nothing is redrawn here;
 * only that field changes.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.ui.adapter.OnItemClickListener;

class BillDetailMonthSelectListener implements OnItemClickListener {
    private final BillDetailActivity activity;

    BillDetailMonthSelectListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.selectedItem = position;
    }
}
