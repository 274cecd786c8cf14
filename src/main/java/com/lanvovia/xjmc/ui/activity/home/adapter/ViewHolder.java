/*
 * Holds the child views of one menu row so AdapterHomeBis can rebind a recycled row without
 * looking them up again.
 */
package com.lanvovia.xjmc.ui.activity.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	ImageView iconView;
	ImageView badgeView;
	ImageView tipView;
	TextView textView;
	TextView labelView;
	TextView subtitleView;

}
