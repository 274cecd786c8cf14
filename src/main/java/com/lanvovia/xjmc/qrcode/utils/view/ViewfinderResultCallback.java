/*
 * Adapts ZXing's result point callback to the scan frame view. Each candidate point the decoder
 * reports is handed to the view, which draws it on its next repaint.
 */
package com.lanvovia.xjmc.qrcode.utils.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描的结果点回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final ViewfinderView viewfinder;

	/**
	 * @param viewfinder
	 *            需要回调的扫描框
	 */
	public ViewfinderResultCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinder.addPossibleResultPoint(point);
	}
	
}
