/*
 * Owns the single camera used for QR scanning. init builds the shared instance from the screen
 * size, openDriver opens and sizes the camera, and the request methods hand one frame or one focus
 * result to a handler, acting only while previewing. stopPreview detaches both callbacks, and
 * buildLuminanceSource crops a frame to the scan square.
 */
package com.lanvovia.xjmc.qrcode.utils.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭相机、预览、对焦、闪光灯，以及把预览帧交给解码线程
 */
public final class CameraManager {

	private static final int MIN_FRAME_SIZE = 240;

	private static CameraManager cameraManager;

	private final int screenWidth;
	private final int screenHeight;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;
	private Camera camera;
	private Rect framingRect;
	private boolean initialized;
	private boolean previewing;

	/**
	 * Only the first call builds the manager; later calls keep it even with another context, and
	 * get returns null until this has run.
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		previewCallback = new PreviewCallback();
		autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * 打开相机并把预览显示到给定的Surface上
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open takes the first back-facing camera and returns null when there is none,
			// hence the IOException.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			if (!initialized) {
				initialized = true;
				configure(camera);
			}
		}
	}

	/**
	 * 竖屏时旋转预览，并选一个最接近屏幕的预览尺寸
	 */
	private void configure(Camera camera) {
		boolean portrait = screenHeight > screenWidth;
		if (portrait) {
			camera.setDisplayOrientation(90);
		}
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			int wantWidth = portrait ? screenHeight : screenWidth;
			int wantHeight = portrait ? screenWidth : screenHeight;
			Camera.Size best = null;
			int bestDiff = Integer.MAX_VALUE;
			for (Camera.Size size : sizes) {
				// Closeness is the sum of width and height gaps: wanting 1920x1080, a 1280x720
				// size scores 1000 and 1920x1088 scores 8, so the latter wins; ties keep the
				// earlier size.
				int diff = Math.abs(size.width - wantWidth) + Math.abs(size.height - wantHeight);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
			if (best != null) {
				parameters.setPreviewSize(best.width, best.height);
				camera.setParameters(parameters);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
			initialized = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			// Dropping both handlers keeps a pending one-shot frame or focus result from posting
			// to a handler that may be gone.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 下一帧预览数据以 Message(what, 宽, 高, byte[]) 发给handler
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, what);
			// One-shot, so the decoder must ask again for each frame it wants.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * 对焦完成后向handler发送what
	 */
	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, what);
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// 无自动对焦的相机
				autoFocusCallback.setHandler(null, 0);
			}
		}
	}

	/**
	 * 屏幕上的扫描框（屏幕坐标），居中的正方形
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			// Three quarters of the shorter side, at least 240 px unless the screen is smaller: a
			// 1080x1920 screen gives 810, centred at left 135, top 555.
			int size = Math.min(screenWidth, screenHeight) * 3 / 4;
			size = Math.max(size, Math.min(MIN_FRAME_SIZE, Math.min(screenWidth, screenHeight)));
			int left = (screenWidth - size) / 2;
			int top = (screenHeight - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	/**
	 * 扫描框在一帧预览数据中的位置。预览帧总是横向的，竖屏时屏幕的纵轴是帧的横轴。
	 */
	private Rect getFramingRectInPreview(int width, int height) {
		Rect frame = getFramingRect();
		Rect rect;
		if (screenHeight > screenWidth && width > height) {
			// Portrait screen with a landscape frame: screen y maps to frame x and screen x to
			// frame y, so on a 1080x1920 screen with a 1920x1080 frame, box 135,555-945,1365
			// becomes 555,135-1365,945.
			rect = new Rect(frame.top * width / screenHeight, frame.left * height / screenWidth,
					frame.bottom * width / screenHeight, frame.right * height / screenWidth);
		} else {
			rect = new Rect(frame.left * width / screenWidth, frame.top * height / screenHeight,
					frame.right * width / screenWidth, frame.bottom * height / screenHeight);
		}
		// Clipped to the frame; if nothing overlaps or the result is empty, the whole frame is
		// scanned instead.
		if (!rect.intersect(0, 0, width, height) || rect.isEmpty()) {
			rect.set(0, 0, width, height);
		}
		return rect;
	}

	/**
	 * 取一帧YUV预览数据中扫描框内的亮度
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview(width, height);
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}

	public void turnOnFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void turnOffFlash() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		// Modes not listed as supported are ignored, so the call does nothing on a camera without
		// that mode.
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}
}
