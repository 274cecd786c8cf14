/*
 * Caches one popup row's title and icon views; PopupAdapter stores it in the row's tag.
 */
package com.lanvovia.xjmc.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final PopupAdapter adapter;

    ViewHolder(PopupAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    TextView textView;
    ImageView iconView;
}
