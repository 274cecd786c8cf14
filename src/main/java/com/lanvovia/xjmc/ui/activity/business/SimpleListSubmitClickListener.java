/*
 * Opens the business confirm dialog when a business has been selected; otherwise it shows the
 * no_business_selected toast and nothing else happens.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.view.View;

/**
 * 点击业务菜单时的处理
 *
 */
class SimpleListSubmitClickListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListSubmitClickListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedBusiness != null) {
            activity.showBisConfirm();
        } else {
            activity.showToastResource(R.string.no_business_selected);
        }
    }
}
