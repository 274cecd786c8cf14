/*
 * Caches a bill row's title and icon, linked to its DetailBillAdatper.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.BillItemHolder
 */
class BillItemHolder {
    TextView titleView;
    ImageView iconView;

    final DetailBillAdatper adapter;

    BillItemHolder(DetailBillAdatper adapterDetailBill) {
        this.adapter = adapterDetailBill;
    }
}
