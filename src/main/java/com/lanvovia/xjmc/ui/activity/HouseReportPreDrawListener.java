/*
 * Sets the dial pointer's rotation pivot once the pointer's size is known, then applies the
 * starting rotation.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.ViewTreeObserver;

class HouseReportPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final HouseReportActivity activity;

	HouseReportPreDrawListener(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// 指针尺寸确定后计算旋转中心
		if (activity.pivotX == 0f || activity.pivotY == 0f) {
			// Integer division applies here, so a width of 41 gives pivotX 20. Before layout, a
			// width of 0 keeps pivotX at 0, so this block runs again on the next frame.
			activity.pivotX = activity.dialPointer.getWidth() / 2;
			activity.pivotY = activity.dialPointer.getHeight() - 13.5f;
			// 设置初始化旋转
			HouseReportActivity.rotatePointer(activity, -120.0f);
		}
		return true;
	}
}
