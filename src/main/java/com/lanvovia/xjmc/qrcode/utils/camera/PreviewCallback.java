/*
 * Posts one preview frame to the handler from setHandler, with the preview width and height as
 * args and the bytes as obj, then drops the handler so later frames are ignored.
 */
package com.lanvovia.xjmc.qrcode.utils.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据交给请求它的handler（每次请求只交一帧）
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int what;

	void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler target = handler;
		if (target != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			target.obtainMessage(what, size.width, size.height, data).sendToTarget();
			handler = null;
		}
	}
}
