/*
 * A MaxGridView that claims every touch gesture for itself and stops its parent from intercepting,
 * so it can scroll inside another scrolling container.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollMaxGridView extends MaxGridView {
    public ScrollMaxGridView(Context context) {
        super(context);
    }

    public ScrollMaxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMaxGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true means the grid's own onTouchEvent handles each event, instead of the
        // events passing down to its child views.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
