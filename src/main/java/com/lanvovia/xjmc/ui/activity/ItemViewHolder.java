/*
 * Holds one list row's icon view plus its title and subtitle text views.
 */
package com.lanvovia.xjmc.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
}
