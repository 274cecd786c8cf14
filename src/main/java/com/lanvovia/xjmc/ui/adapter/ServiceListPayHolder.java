/*
 * Caches one row's icon, title and subtitle, linked to the ServiceListPayAdapter that creates it.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.ServiceListPayHolder
 */
class ServiceListPayHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final ServiceListPayAdapter adapter;

    ServiceListPayHolder(ServiceListPayAdapter adapter) {
        this.adapter = adapter;
    }
}
