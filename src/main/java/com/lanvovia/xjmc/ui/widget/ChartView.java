/*
 * Draws a vertical bar chart, one bar per SliceGroup, with a value label above each bar and a
 * caption below it. Setting data runs initParmers, which scales the bar width and spreads the bars
 * across the screen with equal gaps. onDraw then locks listDatas and calls drawRect with a 1-based
 * position for each group. Heights go through MainApplication's scaleHeight, starting from an
 * unscaled chart height of 300.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.LabeledSlice;
import com.lanvovia.xjmc.model.PaintedSlice;
import com.lanvovia.xjmc.model.SliceGroup;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View
{
	private int actualWidth;

	private final int actualHeight = 300;

	private int CONST_WIDTH = 50;

	private int CONST_ITEM_WIDTH = 60;

	// 未缩放的条目宽度
	private int baseItemWidth = 60;

	// 是否存在标线
	private boolean hasBottomLine;

	List listDatas = new ArrayList();

	private Paint bottomLinePaint;

	private int count;

	// 缩放比例
	private float SCALE = 10f;

	public ChartView(Context context)
	{
		super(context);
	}

	private void drawRect(SliceGroup bSlice, Canvas canvas, int i)
	{
		int left;
		int top;
		int right;
		int bottom;
		// With 1-based i, bar i starts after i gaps and i-1 bars. For example, a screen of 1080, a
		// bar width of 120 and three bars give gaps of 180, so bar 2 starts at 180*2+120 = 480.
		left = CONST_WIDTH * i + (i - 1) * CONST_ITEM_WIDTH;

		PaintedSlice second = bSlice.getSecond();

		if (second.isSelected())
		{
			second.paint.setColor(second.getIndex());
		}

		bottom = MainApplication.getInstance().scaleHeight(actualHeight);
		double value = Double.valueOf(second.getStrokeWidth());
		// Bar length is getStrokeWidth() times SCALE in unscaled units, so a value of 20 with
		// SCALE 10 fills 200 of the 300-unit height.
		top = bottom - MainApplication.getInstance().scaleHeight((int) (value * SCALE));
		Rect rect;
		rect = new Rect();
		if (top <= 0)
		{
			top = 0;
		}

		right = left + CONST_ITEM_WIDTH;
		rect.left = left;
		rect.right = right;
		rect.bottom = bottom;
		// A bar that reaches within two top offsets of the edge is shortened by that much, which
		// leaves room for its label above.
		if (top <= getTopOffset() * 2)
		{
			rect.top = top + getTopOffset() * 2;
		}
		else
		{
			rect.top = top;
		}

		canvas.drawRect(rect, second.paint);
		LabeledSlice third = bSlice.getThird();
		canvas.drawText(third.getLabel(), obtainTxtLeft(third.getLabel(), rect, third.paint),
				getBottomOffset() + bottom, third.paint);

		LabeledSlice first = bSlice.getFirst();
		// The label sits one top offset above the bar, or at 1.5 top offsets from the edge when
		// the bar nearly touches it.
		if (top <= getTopOffset())
		{
			canvas.drawText(first.getLabel(), obtainTxtLeft(first.getLabel(), rect, first.paint), getTopOffset() * 3 / 2,
					first.paint);
		}
		else
		{
			canvas.drawText(first.getLabel(), obtainTxtLeft(first.getLabel(), rect, first.paint), top - getTopOffset(),
					first.paint);
		}

		if (hasBottomLine)
		{
			canvas.drawLine(0f, bottom, actualWidth, bottom, bottomLinePaint);
		}
	}

	/**
	 * This scales the unscaled item width, so each call starts again from the same base value.
	 */
	private void initParmers(int i)
	{
		CONST_ITEM_WIDTH = MainApplication.getInstance().scaleWidth(baseItemWidth);
		// n bars leave n+1 equal gaps of the remaining width, and integer division drops any
		// remainder pixels.
		CONST_WIDTH = (MainApplication.getInstance().getScreenWidth() - CONST_ITEM_WIDTH * i) / (i + 1);

	}

	public int getAcutalRectHeight()
	{
		return MainApplication.getInstance().scaleHeight(actualHeight) - getTopOffset() * 2;
	}

	public int getBottomOffset()
	{
		return MainApplication.getInstance().scaleHeight(20);

	}

	public int getCurrentHeight()
	{
		int height = MainApplication.getInstance().scaleHeight(actualHeight) + getTopOffset() + getBottomOffset();
		return height;
	}

	public float getScale()
	{
		return SCALE;
	}

	public int getTopOffset()
	{
		return MainApplication.getInstance().scaleHeight(10);
	}

	/**
	 * Both branches give rect.left + (bar width - text width)/2, which centres the text on the
	 * bar. For a bar width of 60, text 40 wide starts at left+10 and text 80 wide starts at
	 * left-10.
	 */
	public float obtainTxtLeft(String txt, Rect rect, Paint paint)
	{
		float measureText = paint.measureText(txt);
		float txtLeft;
		if (measureText <= CONST_ITEM_WIDTH)
		{
			txtLeft = rect.left + (CONST_ITEM_WIDTH - measureText) / 2.0f;
		}
		else
		{
			txtLeft = rect.left - (measureText - CONST_ITEM_WIDTH) / 2.0f;
		}
		return txtLeft;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		synchronized (listDatas)
		{
			if (getScale() == SCALE)
			{
				// The height is divided by 10 in integer math first. A rect height of 600 gives
				// 300/60 = 5, which is applied, while 280 gives about 10.7 and keeps SCALE as it
				// is.
				float currentScale = 300f / (getAcutalRectHeight() / 10);
				if (currentScale > 1 && currentScale < 10)
				{
					setScale(currentScale);
				}
				for (int i = 0; i < listDatas.size(); i++)
				{
					drawRect((SliceGroup) listDatas.get(i), canvas, i + 1);
				}
			}
		}

	}

	public ChartView(Context context, List listDatas)
	{
		super(context);
		this.listDatas.addAll(listDatas);
		count = this.listDatas.size();
		if (count != 0)
		{
			initParmers(count);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	public void setActualWidth(int actualWidth)
	{
		this.actualWidth = actualWidth;
	}

	public void setBottomLinePaint(Paint bottomLinePaint)
	{
		this.bottomLinePaint = bottomLinePaint;
	}

	public void setConstWidth(int CONST_WIDTH)
	{
		this.CONST_WIDTH = CONST_WIDTH;
	}

	public void setHasLine(boolean hasLine)
	{
		this.hasBottomLine = hasLine;
	}

	public void setItemWidth(int CONST_ITEM_WIDTH)
	{
		this.CONST_ITEM_WIDTH = CONST_ITEM_WIDTH;
		this.baseItemWidth = CONST_ITEM_WIDTH;
	}

	/**
	 * Null or empty input is ignored and the old bars stay. postInvalidate lets this be called off
	 * the UI thread.
	 */
	public void setListDrawDatas(List listDatas)
	{
		if (listDatas != null && listDatas.size() != 0)
		{
			this.listDatas.clear();
			this.listDatas.addAll(listDatas);

			initParmers(this.listDatas.size());
			postInvalidate();
		}
	}

	public void setScale(float scale)
	{
		this.SCALE = scale;
	}

}
