/*
 * Moves the gallery one item to the left when the previous arrow is tapped.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

class GalleryPrevListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    GalleryPrevListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentPos = activity.gallery.getSelectedItemPosition();
        // Position 0 is the first item, so the left arrow does nothing there.
        if (currentPos > 0) {
            activity.gallery.setSelection(currentPos - 1);
        }
    }
}
