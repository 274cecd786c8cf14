/*
 * Starts loading the special fund data again each time its view is clicked. The clicked view
 * itself is not read.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class SpecialFundReloadListener implements View.OnClickListener {
    private final SpecialFundActivity activity;

    SpecialFundReloadListener(SpecialFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 加载特殊基金
        activity.loadSpecialFund();
    }
}
