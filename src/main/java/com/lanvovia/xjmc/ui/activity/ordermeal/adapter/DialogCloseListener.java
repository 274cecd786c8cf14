/*
 * Closes the confirm dialog when its positive button is pressed; busiSuccDialog sets it on the
 * one-button notice shown after a successful cancel.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

    class DialogCloseListener implements View.OnClickListener {
        private final ConfirmDialog dialog;
        final OrderMealAdapter adapter;


        DialogCloseListener(OrderMealAdapter adapter, ConfirmDialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
