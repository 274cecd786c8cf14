/*
 * Caches one row's icon, check, mark, arrow and badge images plus title and subtitle, linked to
 * its AdapterKeeper.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.KeeperHolder
 */
class KeeperHolder {
    ImageView iconView;
    ImageView checkView;
    ImageView markView;
    ImageView arrowView;
    ImageView badgeView;
    TextView titleView;
    TextView subtitleView;

    final AdapterKeeper keeper;

    KeeperHolder(AdapterKeeper adapter) {
        this.keeper = adapter;
    }
}
