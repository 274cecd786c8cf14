package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.ui.adapter.OnItemSelectListener;

class BillDetailMonthSelectListener implements OnItemSelectListener {
    private final BillDetailActivity activity;

    BillDetailMonthSelectListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position) {
        // Only stores the selected month position; nothing reloads until the activity reads it.
        activity.selectedItem = position;
    }
}
