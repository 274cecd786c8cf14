/*
 * Callback SpinnerPopup invokes with the tapped row position before dismissing.
 */
package com.lanvovia.xjmc.ui.widget;

public interface OnItemSelectedListener {
    //当某一项被选中时触发的事件
    void onItemSelected(int position);
}
