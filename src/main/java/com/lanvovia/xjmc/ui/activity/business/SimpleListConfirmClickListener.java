/*
 * Holds the BusinessRecord chosen when the dialog was built and, on confirm, closes the dialog
 * before showing the pending step for that same record.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;

/**
 * 点击业务菜单时的处理
 *
 */
class SimpleListConfirmClickListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    private final BusinessRecord record;

    SimpleListConfirmClickListener(SimpleListBusinessActivity activity, BusinessRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.showPendingForBusiness(record);
    }
}
