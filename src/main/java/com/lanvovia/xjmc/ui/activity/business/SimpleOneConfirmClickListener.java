/*
 * Keeps the record the dialog was built for; on confirm, closes the dialog and hands that record
 * to the activity's static callShowDelayedRefresh helper.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;

/**
 * 点击业务菜单时的处理
 *
 */
class SimpleOneConfirmClickListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    private final BusinessRecord record;

    SimpleOneConfirmClickListener(SimpleOneBusinessActivity activity, BusinessRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        SimpleOneBusinessActivity.callShowDelayedRefresh(activity, record);        
    }
}
