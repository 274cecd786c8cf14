/*
 * Caches the subviews of one inflated meal row together with its expand listener, so a recycled
 * row is rebound without repeating the findViewById lookups.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.adapter;

import android.widget.ImageView;

import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;

/**
 * <p>类说明:我的业务查询Item显示持有对象
 */
class MealViewHolder {
	TextViewEx titleText;
	TwoHorizontalText firstRow, secondRow; 
	ImageView expandIcon;
	TextViewEx introText, divider;
	MealExpandListener clickListener;
}
