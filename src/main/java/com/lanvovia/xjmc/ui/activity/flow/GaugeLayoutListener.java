/*
 * Pre-draw hook that computes the gauge needle's rotation pivot once the gauge view has a size,
 * then places the needle at its start angle.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.ViewTreeObserver;

class GaugeLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final HousekeeperActivity activity;

    GaugeLayoutListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Zero means not yet measured, so a view that still reports size 0 is checked again on
        // later frames. For example, a 300x200 view gives the pivot (150, 186.5), and rotating to
        // -120 takes 0 ms.
        if (activity.pivotX == 0 || activity.pivotY == 0) {
            activity.pivotX = activity.gaugeView.getWidth() / 2;
            activity.pivotY = (float) (activity.gaugeView.getHeight() - 13.5);
            activity.rotateGauge(-120.0f);
        }
        // Returning true lets the frame draw.
        return true;
    }
}
