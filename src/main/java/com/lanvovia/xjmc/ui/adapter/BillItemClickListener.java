/*
 * Reports a tap on a bill row to the adapter's item listener, then marks that row as selected and
 * redraws.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.view.View;

/**
 * com.lanvovia.xjmc.ui.adapter.BillItemClickListener
 */
class BillItemClickListener implements View.OnClickListener {
    final DetailBillAdatper adapter;
    private final int position;

    BillItemClickListener(DetailBillAdatper adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the tap neither reports nor changes the selection.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
            // The listener sees the position before selectedIndex changes and the list redraws.
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}
