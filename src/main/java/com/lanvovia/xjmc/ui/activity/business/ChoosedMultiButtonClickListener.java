/*
 * Routes clicks from the previous, next and action buttons of the multi-business screen to the
 * activity; any other view id is ignored.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;

/**
 * 点击事件
 *
 */
class ChoosedMultiButtonClickListener implements View.OnClickListener {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiButtonClickListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_6_pre_btn:
                activity.previousBusiness();
                break;
            case R.id.business_6_next_btn:
                activity.nextBusiness();
                break;
            case R.id.business_6_action:
                // The action button queries the effect time for whichever business is current, so
                // currentBusiness must be non-null by the time it can be clicked.
                activity.queryEffectTime(activity.currentBusiness.getSid());
                break;
            default:
                break;
        }
    }
}
