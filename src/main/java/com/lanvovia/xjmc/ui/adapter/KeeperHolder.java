/*
 * Caches one row's icon, title, count badge, "new" mark and its top, middle and bottom lines,
 * linked to its AdapterKeeper.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.KeeperHolder
 */
class KeeperHolder {
    ImageView icon;
    TextView title;
    TextView badge;
    ImageView extraIcon;
    ImageView topLine;
    ImageView divider;
    ImageView bottomLine;

    final AdapterKeeper keeper;

    KeeperHolder(AdapterKeeper adapter) {
        this.keeper = adapter;
    }
}
