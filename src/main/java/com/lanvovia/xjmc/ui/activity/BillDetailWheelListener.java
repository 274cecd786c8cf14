/*
 * Tracks wheel scrolling on BillDetailActivity. A flag on the activity is raised while a wheel
 * moves, and when scrolling stops both day labels are refreshed from the start and end wheels.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.ui.widget.wheel.WheelScrollListener;
import com.lanvovia.xjmc.ui.widget.wheel.WheelView;

class BillDetailWheelListener implements WheelScrollListener {
    private final BillDetailActivity activity;

    BillDetailWheelListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.validRange = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel items count from zero and labels from one, so item 0 shows "1" and item 14 shows
        // "15".
        activity.startDayView.setText((activity.startWheel.getCurrentItem() + 1) + "");
        activity.endDayView.setText((activity.endWheel.getCurrentItem() + 1) + "");
        activity.validRange = false;
    }
}
