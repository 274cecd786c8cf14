/*
 * Caches one row's title and value views for CricleListItemAdapter, keeping a link to that
 * adapter.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.CircleListItemHolder
 */
public class CircleListItemHolder {
    TextView titleView;
    TextView valueView;

    final CricleListItemAdapter adapter;

    public CircleListItemHolder(CricleListItemAdapter adapter) {
        this.adapter = adapter;
    }
}
