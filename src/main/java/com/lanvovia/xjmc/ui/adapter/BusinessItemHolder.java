/*
 * Caches the icon, title and subtitle of one business list row for HasBusinessListAdapter.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 是否办理业务列表适配器ViewHolder
 * com.lanvovia.xjmc.ui.adapter.BusinessItemHolder
 */
class BusinessItemHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

    final HasBusinessListAdapter adapter;

    BusinessItemHolder(HasBusinessListAdapter adapter) {
        this.adapter = adapter;
    }
}
