/*
 * Opens the cancel confirmation for one list row: a click asks the adapter's showDialog to confirm
 * cancelling the row's meal by name, and passes the row position so the confirm step can find the
 * record.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;

    class CancelClickListener implements View.OnClickListener {
        private final int position;
        private final OrderMealRecord item;
        final OrderMealAdapter adapter;

        CancelClickListener(OrderMealAdapter adapter, int position, OrderMealRecord item) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            adapter.showDialog(position, adapter.mContext.getString(R.string.show_dialog_cancel, item.getMealName()));
        }
    }
