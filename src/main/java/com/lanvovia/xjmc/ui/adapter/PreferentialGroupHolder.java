/*
 * Caches a group row's icon, title and subtitle for PreferentialExpandableAdapter; one is stored
 * in each group view's tag.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 优惠专区
 * com.lanvovia.xjmc.ui.adapter.PreferentialGroupHolder
 */
class PreferentialGroupHolder {

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final PreferentialExpandableAdapter adapter;

    PreferentialGroupHolder(PreferentialExpandableAdapter adapter) {
        this.adapter = adapter;
    }

}
