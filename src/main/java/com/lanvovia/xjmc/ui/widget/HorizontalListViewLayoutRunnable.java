/*
 * Runnable that only calls requestLayout on its HorizontalListView, so a layout request can be
 * posted to run later.
 */
package com.lanvovia.xjmc.ui.widget;

class HorizontalListViewLayoutRunnable implements Runnable {
    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    final HorizontalListView listView;

    @Override
    public void run() {
        listView.requestLayout();
    }
}
