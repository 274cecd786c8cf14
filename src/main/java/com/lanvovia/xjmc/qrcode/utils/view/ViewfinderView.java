/*
 * Draws the camera scan overlay: a mask around the framing rectangle, then either a frozen result
 * bitmap or a nine-patch frame with a moving laser line and hint dots. Callers switch between the
 * two modes with drawResultBitmap() and drawViewfinder(), and points arrive through
 * addPossibleResultPoint(). While scanning, each draw schedules the next one 10 ms later over the
 * frame area only, so the animation keeps running until a result bitmap is set.
 */
package com.lanvovia.xjmc.qrcode.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 二维码扫描框的自定义绘制
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 10L;
	private static final int OPAQUE = 0xFF;
	private static final int SPEEN_DISTANCE = 5;
	
	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int resultPointColor;
	private Collection possibleResultPoints;
	/**
	 * Holds the points drawn in the previous frame, which are redrawn smaller and half
	 * transparent. It is null when that frame had none.
	 */
	private Collection lastPossibleResultPoints;
	private NinePatch ninePatch;
	boolean isFirst;
	private int slideTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new HashSet(5);
	}

	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
	
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	@SuppressLint("DrawAllocation") 
	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			// Without a framing rectangle nothing is drawn. No repaint is scheduled either, so the
			// animation pauses until something else invalidates the view.
			return;
		}
		if(!isFirst){
			isFirst = true;
			slideTop = frame.top;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// 黑色幕布效果
		canvas.drawRect(0, 0, width, frame.top, paint);
		// The +1 offsets leave one extra column and one extra row unmasked past the frame's right
		// and bottom edges.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
	
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.scan_code_wrapper1);
			ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
			// 绘制扫描框
			ninePatch.draw(canvas, frame);
			//添加扫描线
			slideTop += SPEEN_DISTANCE;
			// The line moves down 5 px per draw and wraps to the top once it reaches the bottom.
			// For example, with top 100 and bottom 400 it reaches 400 on the 60th draw and resets
			// to 100.
			if(slideTop>=frame.bottom){
				slideTop = frame.top;
			}
			Rect lineRect = new Rect();
			lineRect.left = frame.left;
			lineRect.right = frame.right;
			lineRect.top = slideTop;
			// The laser bitmap is stretched into an 18 px tall strip spanning the frame's width.
			lineRect.bottom = slideTop+18;
			canvas.drawBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.laser)).getBitmap(), null, lineRect, paint);
			
			Collection currentPossible = possibleResultPoints;
			Collection currentLast = lastPossibleResultPoints;
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				// A fresh set is swapped in before drawing, so points added from now on belong to
				// the next frame, and the set drawn now becomes the previous frame's set.
				possibleResultPoints = new HashSet(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(OPAQUE);
				paint.setColor(resultPointColor);
				for (Iterator iterator = currentPossible.iterator(); iterator
						.hasNext();) {
					ResultPoint point = (ResultPoint) iterator.next();
					// Point coordinates are treated as relative to the framing rectangle, so the
					// frame's top-left corner is added.
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0F, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(0x7F);
				paint.setColor(resultPointColor);
				for (Iterator iterator1 = currentLast.iterator(); iterator1
						.hasNext();) {
					ResultPoint point1 = (ResultPoint) iterator1.next();
					canvas.drawCircle(frame.left + point1.getX(), frame.top
							+ point1.getY(), 3.0F, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}
}
