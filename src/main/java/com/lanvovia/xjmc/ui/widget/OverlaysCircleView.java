/*
 * Draws a ring with a progress arc and a centred percentage label above a fixed caption. The
 * constructor reads colours, sizes, max, style and text visibility once from the RoundProgressBar
 * styleable attributes. onDraw paints four things in order: the base ring in roundColor, the
 * percent text, the caption, and then the progress arc over the ring. setProgress clamps the value
 * and calls postInvalidate, which schedules a redraw on the UI thread. The other setters only
 * store values, so their effect shows on the next redraw that something else triggers.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.xjmc.R;

/*
 *  重叠的圆形
 */
public class OverlaysCircleView extends View {
	private Paint paint;
	private int roundColor; 
	private int roundProgressColor; 
	private int textColor;
	private float textSize;
	private float samllTextSize; 
	private float roundWidth;
	private int max; 
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public static final int STROKE = 0;
	public static final int FILL = 1;

	public OverlaysCircleView(Context context) {
		this(context, null);
	}

	public OverlaysCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OverlaysCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// Any attribute not set in XML falls back to the default given here. getDimension returns
		// these defaults as raw pixels, so an unset textSize is 10px and roundWidth is 5px.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.WHITE);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 10);
		samllTextSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_smallTextSize, 10);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);

		mTypedArray.recycle();
	}

	public int getCricleColor() {
		return roundColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both x and y of the centre come from the width. On a view taller than it is wide, the
		// ring sits in the top width-by-width square. Inset by half the stroke: width 200 and
		// roundWidth 10 give center 100 and radius 95, so the stroke spans 90..100 and its outer
		// edge touches the view edge.
		int center = getWidth() / 2;
		int radius = (int) (center - roundWidth / 2);
		paint.setColor(roundColor); 
		paint.setStyle(Paint.Style.STROKE); 
		paint.setStrokeWidth(roundWidth); 
		paint.setAntiAlias(true);
		canvas.drawCircle(center, center, radius, paint);

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setStyle(Paint.Style.FILL); 
		// Float division then truncation: progress 37, max 50 gives 0.74*100 = 74. percent is
		// negative only when progress is negative, which setProgress does not reject; that case
		// shows "--%".
		int percent = (int) (((float) progress / (float) max) * 100);
		float textWidth = paint.measureText(percent + "%"); 

		// The label is drawn only in STROKE style with textIsDisplayable set. Its baseline is at
		// the vertical centre, so the digits sit just above the middle.
		if (textIsDisplayable && style == STROKE) {
			if (percent < 0) {
				canvas.drawText("--%", center - paint.measureText("--%") / 2, center, paint);
			} else {
				canvas.drawText(percent + "%", center - textWidth / 2, center, paint);
			}
		}
		
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(samllTextSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setStyle(Paint.Style.FILL); 
		String str = "已用流量";
		float smallTextWidth = paint.measureText(str); 

		// The caption baseline is half of each text size below the centre: textSize 30 and
		// smallTextSize 14 put it 22px below.
		if (textIsDisplayable && style == STROKE) {
			if (percent < 0) {
				canvas.drawText(str, center - smallTextWidth / 2, center+textSize/2+samllTextSize/2, paint);
			} else {
				canvas.drawText(str, center - smallTextWidth / 2, center+textSize/2+samllTextSize/2, paint);
			}
		}

		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor); 
		// The oval bounds the ring's centre line, so the arc is drawn exactly over the base circle
		// with the same stroke width.
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
		switch (style) {
		case STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// Start angle 270 is the top, since Android measures clockwise from 3 o'clock. Integer
			// maths truncates the sweep: 37*360/50 = 266 degrees. The max == 0 test avoids
			// dividing by zero.
			canvas.drawArc(oval, 270, max == 0 ? 0 : progress * 360 / max, false, paint); 
			break;
		}
		case FILL:{
			// FILL draws a pie wedge from the centre (useCenter true) and skips drawing entirely
			// when progress is 0.
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, 270, max == 0 ? 0 : progress * 360 / max, true, paint); 
			break;
		}
		}
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	/**
	 * Zero passes this check; onDraw then draws the progress arc with a zero sweep.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		// No redraw is posted, and a stored progress above the new max is kept as is until
		// setProgress is called again.
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		// Values above max are clamped: with max 100, setProgress(120) stores 100.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate lets progress updates come from a background thread.
			postInvalidate();
		}
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
