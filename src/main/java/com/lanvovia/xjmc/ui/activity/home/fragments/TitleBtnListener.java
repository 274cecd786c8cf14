/*
 * Title-bar button callback that routes each press back into the fragment it holds, which then
 * opens its settings.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleBtnListener implements TitleButtonListener {
    final MyMobileFragment mobileFragment;

    TitleBtnListener(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void doTitleBtnEvent(View paramView) {
        this.mobileFragment.openSettings();
    }
}
