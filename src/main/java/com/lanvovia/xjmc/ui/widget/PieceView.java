/*
 * Draws a pie chart from a list of ColorSlot entries. Each entry becomes a clockwise wedge,
 * starting at 12 o'clock, in its own colour, sized by its percent fraction. The screen width and
 * height come in through the constructor rather than from measurement. The list is shared between
 * the UI thread in onDraw and any caller of setListDrawUnitDatas, and both lock on it.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.ColorSlot;

import java.util.LinkedList;
import java.util.List;

public class PieceView extends View {

	private static final String TAG = "PieceView";

	private float start = -90;
	private float arg = 0;

	private List mDrawUnitList = new LinkedList();

	private int mHeight, mWidth;

	public PieceView(Context context, int screenWidth, int screenHeight) {
		super(context);
		mDrawUnitList.clear();
		this.mHeight = screenHeight;
		this.mWidth = screenWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// The pie is a square of side width/2, centred horizontally and offset down by
		// scaleHeight(5). A width of 800 gives left 200, right 600 and a height of 400.
		RectF rect = new RectF(mWidth / 4, MainApplication.getInstance().scaleHeight(5), mWidth / 4 + mWidth / 2,
				MainApplication.getInstance().scaleHeight(5) + mWidth / 2);
		synchronized (mDrawUnitList) {
			for (int i = 0; i < mDrawUnitList.size(); i++) {
				mPaint.clearShadowLayer();
				mPaint.setColor(((ColorSlot) mDrawUnitList.get(i)).getColor());
				// 顺时针
				float f;
				f = ((ColorSlot) mDrawUnitList.get(i)).getPercent();
				float angleX;
				// The last wedge takes whatever angle is left so the circle always closes.
				// Percents 0.3, 0.3 and 0.35 give 108, 108 and then 360-216 = 144, not 126.
				if (i != mDrawUnitList.size() - 1) {
					angleX = 360 * f;
				} else {
					angleX = (float) 360 - arg;
				}
				canvas.drawArc(rect, start, angleX, true, mPaint);
				start += angleX;
				arg += angleX;
			}
			// start and arg are fields, so they must be reset here; otherwise every redraw would
			// begin where the last one ended.
			start = -90;
			arg = 0;
		}
	}

	/**
	 * The list is copied under the lock onDraw uses.
	 */
	public void setListDrawUnitDatas(List list) {
		synchronized (mDrawUnitList) {
			mDrawUnitList.clear();
			mDrawUnitList.addAll(list);
		}
		postInvalidate();
	}

}
