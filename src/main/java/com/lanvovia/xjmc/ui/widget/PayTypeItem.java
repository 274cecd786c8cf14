/*
 * A single payment-option row inflated from pay_type_item. Its fluent setters return this so icon,
 * label, listener and type can be chained. The int type is only stored here, for callers to read
 * back through getType when deciding which option a click meant.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

public class PayTypeItem extends LinearLayout {

	private ImageView imgCheck;
	private ImageView icon;
	private TextView txt;
	private int payType;

	public PayTypeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public PayTypeItem(Context context, LinearLayout shopItem) {
		super(context);
		init();
	}

	/**
	 * 初始化把布局文件引入
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.pay_type_item, this);
		// Children are found by tag, not by id, so the layout must carry these exact tags. A
		// missing tag leaves the field null and the matching setter then throws
		// NullPointerException.
		imgCheck = (ImageView) findViewWithTag("img_check");
		icon = (ImageView) findViewWithTag("img_icon");
		txt = (TextView) findViewWithTag("txt");
	}

	public int getType() {
		return payType;
	}

	public void setChecked(boolean checked) {
		// This sets the selected state, not a checked state, so the check image's drawable must
		// react to state_selected to change its look.
		imgCheck.setSelected(checked);
	}

	public PayTypeItem setIcon(int resId) {
		icon.setImageResource(resId);
		return this;
	}

	public PayTypeItem setLabel(String desText) {
		txt.setText(desText);
		return this;
	}

	public PayTypeItem setListener(View.OnClickListener listener) {
		setOnClickListener(listener);
		return this;
	}

	public PayTypeItem setType(int type) {
		this.payType = type;
		return this;
	}

}
