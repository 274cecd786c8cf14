/*
 * Forwards one autofocus result to a handler after a fixed 1500 ms delay, then forgets the handler
 * so later focus events are dropped until setHandler is called again.
 */
package com.lanvovia.xjmc.qrcode.utils.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 对焦结束后，隔一段时间通知handler再次对焦
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTO_FOCUS_INTERVAL = 1500L;

	private Handler handler;
	private int what;

	void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Handler target = handler;
		if (target != null) {
			target.sendMessageDelayed(target.obtainMessage(what, success), AUTO_FOCUS_INTERVAL);
			handler = null;
		}
	}
}
