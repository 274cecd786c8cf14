/*
 * Caches a row's TextView so recycled rows skip the findViewById lookup.
 */
package com.lanvovia.xjmc.ui.activity.search.adapter;

import android.widget.TextView;

class ViewHolder {
    TextView textView ;
    final SearchAdapter adapter;

    ViewHolder(SearchAdapter adapter) {
        this.adapter = adapter;
    }
}
