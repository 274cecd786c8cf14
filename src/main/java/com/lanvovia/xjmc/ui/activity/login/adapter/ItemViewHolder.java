/*
 * Caches a row's text and delete-icon views, stored as the row view's tag so they can be reused.
 */
package com.lanvovia.xjmc.ui.activity.login.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	TextView textView;
	ImageView imageView;
    final AutoCompleteAdapter adapter;

	ItemViewHolder(AutoCompleteAdapter adapter) {
		this.adapter=adapter;
	}
}
