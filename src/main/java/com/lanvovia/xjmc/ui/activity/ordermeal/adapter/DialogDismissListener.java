/*
 * Closes the cancel confirmation when its negative button is pressed; showDialog sets it, so
 * nothing is sent and the record stays in the list.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

    class DialogDismissListener implements View.OnClickListener {
        private final ConfirmDialog dialog;
        final OrderMealAdapter adapter;

        DialogDismissListener(OrderMealAdapter adapter, ConfirmDialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
