/*
 * Forwards each touch on its view to the horizontal scroll view inside the activity's root layout,
 * so touching the view also scrolls that area.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.lanvovia.xjmc.R;

class CommonDetailTouchListener implements View.OnTouchListener {
    private final CommonDetailActivity activity;

    CommonDetailTouchListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scroll view is looked up again on every touch event.
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) activity.rootLayout
                .findViewById(R.id.mScrollView);
        mHorizontalScrollView.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the touched view still handles it too.
        return false;
    }
}
