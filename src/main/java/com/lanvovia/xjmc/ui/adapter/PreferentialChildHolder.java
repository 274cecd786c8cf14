/*
 * Caches a child row's icon, title and subtitle for PreferentialExpandableAdapter; one is stored
 * in each child view's tag.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 优惠专区
 * com.lanvovia.xjmc.ui.adapter.PreferentialChildHolder
 */
class PreferentialChildHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final PreferentialExpandableAdapter adapter;

    PreferentialChildHolder(PreferentialExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
