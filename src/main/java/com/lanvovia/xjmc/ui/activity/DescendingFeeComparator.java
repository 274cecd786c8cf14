/*
 * Sorts ChartItems from largest to smallest posX by calling Float.compare with the arguments
 * swapped; for example, posX 5 sorts before posX 2.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.model.ChartItem;

import java.util.Comparator;

class DescendingFeeComparator implements Comparator<ChartItem> {
	final HouseReportActivity activity;

	DescendingFeeComparator(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(ChartItem lhs, ChartItem rhs) {
		// Descends by posX, not fee.
		return Float.compare(rhs.getPosX(), lhs.getPosX());
	}
}
