/*
 * A card that groups TcItem rows under a title, inflated from item_tc_group. Items are added to
 * group_container, either one at a time or by replacing them all through setDataSource.
 * setTcFlowType chooses between two backgrounds and shows or hides the tcGo link. A click on tcGo
 * goes to a TcGroupClickListener built with this group.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

import java.util.Iterator;
import java.util.List;

public class TcGroup extends LinearLayout {

	private TextView tcTitle;
	private TextView tcGo;
	private LinearLayout itemContainer;

	private LinearLayout groupBack;// 整个背景的外层LinearLayout

	private View.OnClickListener onClickListener;

	public TcGroup(Context context) {
		super(context);

		this.initItem();
	}

	public TcGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initItem();
	}

	private void initItem() {
		// attachToRoot true makes the inflated views children of this LinearLayout.
		LayoutInflater.from(getContext()).inflate(R.layout.item_tc_group, this, true);
		this.tcTitle = (TextView) findViewById(R.id.tc_title);
		this.tcGo = (TextView) findViewById(R.id.tc_go);
		this.itemContainer = (LinearLayout) findViewById(R.id.group_container);
		this.groupBack = (LinearLayout) findViewById(R.id.group_background);
		tcGo.setOnClickListener(new TcGroupClickListener(this));
	}

	public void addItem(TcItem item) {
		itemContainer.addView(item);
	}

	/**
	 * Elements must be TcItem, or the cast throws ClassCastException. An item that still has
	 * another parent makes addView throw IllegalStateException.
	 */
	public void setDataSource(List tcItems) {
		itemContainer.removeAllViews();
		for (Iterator iter = tcItems.iterator(); iter.hasNext();) {
			TcItem item = (TcItem) iter.next();
			itemContainer.addView(item);
		}

	}

	/**
	 * 
	 * @param type
	 *            为6时换用另一背景并隐藏tcGo
	 * @return TcGroup
	 */
	public TcGroup setTcFlowType(int type) {
		// Every value except 6, including 0, gets common_bg and a visible tcGo.
		if (6 != type) {
			groupBack.setBackgroundResource(R.drawable.common_bg);
			showTcGo(true);
		} else {
			groupBack.setBackgroundResource(R.drawable.line_otherprv_bg);
			showTcGo(false);
		}
		return this;
	}

	public TcGroup setTitle(String title) {
		this.tcTitle.setText(title);
		return this;
	}

	public TcGroup showMore(boolean isShowMore) {
		return this;
	}

	public TcGroup showTcGo(boolean isShowTcGo) {
		// GONE also removes the link's space from the layout.
		int vis = isShowTcGo ? View.VISIBLE : View.GONE;
		tcGo.setVisibility(vis);
		return this;
	}

}
