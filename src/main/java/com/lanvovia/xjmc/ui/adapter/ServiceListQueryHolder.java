/*
 * Caches a query row's icon, title and subtitle; ServiceListQueryAdapter stores one in each row's
 * tag.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * com.lanvovia.xjmc.ui.adapter.ServiceListQueryHolder
 */
class ServiceListQueryHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final ServiceListQueryAdapter adapter;

    ServiceListQueryHolder(ServiceListQueryAdapter adapter) {
        this.adapter = adapter;
    }
}
