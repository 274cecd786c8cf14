/*
 * Adapter observer for a HorizontalListView: onChanged sets mDataChanged under the list view's
 * lock, and onInvalidated calls reset instead; both then invalidate and request layout.
 */
package com.lanvovia.xjmc.ui.widget;

import android.database.DataSetObserver;

/**
 * 数据集状态变化监听
 */
class HorizontalListViewDataObserver extends DataSetObserver {
    HorizontalListViewDataObserver(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    final HorizontalListView listView;

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.mDataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
