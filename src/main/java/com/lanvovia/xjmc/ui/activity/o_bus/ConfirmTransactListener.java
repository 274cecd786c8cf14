/*
 * Positive-button listener of the cancel-service dialog: it closes the dialog, records the clicked
 * row on the activity and asks the activity to transact the chosen service.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.utils.ConfirmDialog;

class ConfirmTransactListener implements View.OnClickListener {
    final HasOpenedBusinessActivity activity;

    private final ConfirmDialog dialog;
    private final int            position;
    private final BusinessItem   service;

    ConfirmTransactListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog, int position, BusinessItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.service = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // position is the raw list position passed by onItemClick, header rows included, not the
        // index into secondServiceList.
        activity.selectedPosition = position;

        // With no id, nothing is sent and the query-failed text is toasted. A null or empty type
        // is passed on as an empty string.
        if (!TextUtils.isEmpty(service.getId())) {
            activity.transactBusiness(service.getId(),
                    TextUtils.isEmpty(service.getType()) ? "" : service.getType());
        } else {
            Toast.makeText(activity, activity.getString(R.string.bos_query_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
