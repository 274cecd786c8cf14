/*
 * Runs a dedicated looper thread that owns the decode handler, which is built with ZXing hints for
 * the requested formats, character set and point callback. The creator must call start() before
 * getHandler(), because the handler is created inside run() and the latch makes getHandler() block
 * until then.
 */
package com.lanvovia.xjmc.qrcode.utils.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * - This thread does all the heavy lifting of decoding the images.
 */
 final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable hints;
	private Handler handler;
	private final CountDownLatch handlerInitLatch;

	DecodeThread(CaptureActivity activity,
			Vector decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);

		hints = new Hashtable(3);
		// 条码的格式设置
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);// 1D
			decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);// QR_CODE
			decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);// DATA_MATRIX
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		// Hashtable rejects null values, so the callback must be non-null or this put throws.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler() {
		try {
			// An interrupt ends the wait early, and the field is then returned as it stands,
			// possibly still null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is created after Looper.prepare() on this thread, so its messages are
		// processed here rather than on the caller's thread.
		handler = new DecodeHandler(activity, hints);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
