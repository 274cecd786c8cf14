/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go straight to the list
 * view, and scrolls add to its mNextX and request layout. Taps and long presses are matched to the
 * child under the finger and reported with an adapter position. Writes to mNextX are made under
 * the list view's lock, which the data observer also takes.
 */
package com.lanvovia.xjmc.ui.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听器
 */
class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    HorizontalListViewGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    final HorizontalListView listView;

    /**
     * Builds the child's bounds in screen coordinates and tests the event's raw screen point, so
     * both sides use the same space whatever the parent's offset.
     */
    private boolean isTouchInView(MotionEvent event, View view) {
        Rect viewRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        viewRect.set(x, y, x + view.getWidth(), y + view.getHeight());

        return viewRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        synchronized (listView) {
            // distanceX is the movement since the last scroll call, positive when the finger moves
            // left; the cast drops its fraction.
            listView.mNextX += (int) distanceX;
        }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        // Only the first child holding the touch is reported, at position mLeftViewIndex + 1 + i;
        // with mLeftViewIndex 3, child i = 2 gives position 6.
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.mOnItemLongClicked != null) {
                    listView.mOnItemLongClicked.onItemLongClick(
                            listView,
                            child,
                            i + 1 + listView.mLeftViewIndex,
                            listView.mAdapter.getItemId(i + 1
                                    + listView.mLeftViewIndex));
                }
                break;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.mOnItemClicked != null) {
                    listView.mOnItemClicked.onItemClick(listView, child,
                            listView.mLeftViewIndex + 1 + i,
                            listView.mAdapter.getItemId(listView.mLeftViewIndex
                                    + 1 + i));
                }
                // Selection fires after the click callback, with the same position and id.
                if (listView.mOnItemSelected != null) {
                    listView.mOnItemSelected.onItemSelected(listView, child,
                            listView.mLeftViewIndex + 1 + i,
                            listView.mAdapter.getItemId(listView.mLeftViewIndex
                                    + 1 + i));
                }
                break;
            }
        }
        // Returns true even when no child was hit.
        return true;
    }

}
