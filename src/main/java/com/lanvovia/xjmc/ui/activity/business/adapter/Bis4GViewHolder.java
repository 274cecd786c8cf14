/*
 * Caches the business-name TextView of one 4G row so recycled rows skip findViewById.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.widget.TextView;

class Bis4GViewHolder {
    /**业务名称  **/
    TextView nameView;
}
