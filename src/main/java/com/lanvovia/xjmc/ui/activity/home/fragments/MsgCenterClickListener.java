/*
 * Click handler that opens the message center screen through the fragment's launchActivity, so any
 * view it is attached to becomes a message-center entry point.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.message.MsgCenterActivity;

class MsgCenterClickListener implements View.OnClickListener {
    final MyMobileFragment mobileFragment;

    MsgCenterClickListener(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.mobileFragment.launchActivity(MsgCenterActivity.class);
    }
}
