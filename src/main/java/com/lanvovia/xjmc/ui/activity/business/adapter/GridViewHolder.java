/*
 * Caches the rate text, price text and background layout of one grid cell, along with the
 * SingleBusinessGridAdapter that owns it.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class GridViewHolder {
    /**资费**/
    TextView rateView;
    
    /**价格**/
    TextView priceView;
    
    /**背景**/
    LinearLayout layout;
    
    /**适配器**/
    final SingleBusinessGridAdapter adapter;

    /**构造器**/
    GridViewHolder(SingleBusinessGridAdapter adapter) {
		this.adapter = adapter;
    }
}
