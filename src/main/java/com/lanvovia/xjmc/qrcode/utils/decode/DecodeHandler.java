/*
 * Runs ZXing decoding of camera preview frames on the thread whose looper this handler serves. A
 * decode message carries one frame; decode builds a luminance source for it through CameraManager,
 * binarizes it and tries every configured reader, then posts success or failure to
 * CaptureActivity's handler. A quit message stops that thread's loop, so later messages are never
 * handled.
 */
package com.lanvovia.xjmc.qrcode.utils.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;

import java.util.Hashtable;

/**
 * 在解码线程上解码一帧预览数据，把结果发回扫描界面的handler
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	@SuppressWarnings("unchecked")
	DecodeHandler(CaptureActivity activity, Hashtable hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case R.id.decode:
				// obj is the raw frame bytes, arg1 its width and arg2 its height.
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.quit:
				Looper.myLooper().quit();
				break;
		}
	}

	/**
	 * 解码扫描框内的图像：成功发 decode_succeeded（obj 为 Result），失败发 decode_failed
	 */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// 本帧没有可识别的条码
		} finally {
			// Runs on success and failure alike, so each frame starts from a reset reader.
			multiFormatReader.reset();
		}

		if (rawResult != null) {
			Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult).sendToTarget();
		} else {
			Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
		}
	}
}
