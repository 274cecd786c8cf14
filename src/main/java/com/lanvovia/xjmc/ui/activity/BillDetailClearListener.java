/*
 * Clears the phone number input on BillDetailActivity whenever a click arrives, no matter which
 * view was clicked.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class BillDetailClearListener implements View.OnClickListener {
    private final BillDetailActivity activity;

    BillDetailClearListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击后清空此输入框
        activity.phoneNumberInput.setText("");
    }
}
