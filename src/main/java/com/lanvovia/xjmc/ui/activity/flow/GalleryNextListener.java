/*
 * Moves the gallery one item to the right when the next arrow is tapped.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

class GalleryNextListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    GalleryNextListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentPos = activity.gallery.getSelectedItemPosition();
        // Stops at the last index: with 3 items, position 2 fails 2 < 2 and the selection does not
        // change.
        if (currentPos < activity.flowAdapter.getCount() - 1) {
            activity.gallery.setSelection(currentPos + 1);
        }
    }
}
