/*
 * Holds a row's three text views so getView finds them once per inflated row.
 */
package com.lanvovia.xjmc.ui.activity.payrecords.adapter;

import com.lanvovia.xjmc.ui.widget.TextViewEx;

class RecordViewHolder {
	TextViewEx modeView;
	TextViewEx timeView;
	TextViewEx moneyView;
}
