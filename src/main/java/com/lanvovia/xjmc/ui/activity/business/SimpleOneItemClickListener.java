/*
 * Bound to one BusinessRecord at construction; each click passes that record to the activity's
 * static callShowConfirmDialog helper, so the dialog always concerns the record captured here.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;

/**
 * 点击业务菜单时的处理
 *
 */
class SimpleOneItemClickListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    private final BusinessRecord record;

    SimpleOneItemClickListener(SimpleOneBusinessActivity activity, BusinessRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        SimpleOneBusinessActivity.callShowConfirmDialog(activity, record);
    }

}
