/*
 * Caches the views of one inflated row so PkgRemainAdaper can rebind them without repeating
 * findViewById lookups.
 */
package com.lanvovia.xjmc.ui.activity.remain.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class PkgRemainViewHolder {

	 TextView nameView;
	 TextView totalView;
	 TextView leftView;
	 ProgressBar progressBar;
	 TextView percentView ;
	 TextView totalUnitView;
	 TextView leftUnitView;
}
