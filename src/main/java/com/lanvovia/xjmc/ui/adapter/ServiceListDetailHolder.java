/*
 * Caches one row's icon, title and subtitle, linked to the ServiceListDetailAdapter that creates
 * it.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.ServiceListDetailHolder
 */
class ServiceListDetailHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final ServiceListDetailAdapter adapter;

    ServiceListDetailHolder(ServiceListDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
