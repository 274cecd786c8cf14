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
            case R.id.last_bis_bt:
                activity.previousBusiness();
                break;
            case R.id.next_bis_bt:
                activity.nextBusiness();
                break;
            case R.id.goTo_common_bis_bt:
                // currentBusiness must be set before the go button is tapped, because its sid is
                // read here.
                activity.processSubscribe(activity.currentBusiness.getSid());
                break;
            default:
                break;
        }
    }
}
