/*
 * Custom view that draws an arc-shaped progress gauge. A background arc spanning arcAngle degrees
 * is drawn first, then a colored arc in proportion to progress / max on top of it. The center
 * shows the progress number with a suffix, or the text set through setZero_pper_cent with no
 * suffix. An optional bottom label sits in the arc's open gap. All values come from the
 * ArcProgress styleable attributes, with defaults scaled by scaledDensity so that sizes follow the
 * user's font scale.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.xjmc.R;

/**
 * 圆弧进度：底色圆弧上画出已完成的部分，中间写进度（或 setZero_pper_cent 给的文字），下方写说明文字。
 * 属性见 R.styleable.ArcProgress。
 */
public class ArcProgressView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcRect = new RectF();

    private int progress;

    private float arcAngle;

    private float strokeWidth;

    private int max;

    private int unfinishedColor;

    private int finishedColor;

    private float textSize;

    private int textColor;

    private String suffixText;

    private float suffixTextSize;

    private float suffixTextPadding;

    private String bottomText;

    private float bottomTextSize;

    private boolean showText;

    /** Text shown in the middle in place of the progress number when set. */
    private String zeroPperCent;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
        // The default of 288 degrees leaves a 72-degree gap.
        arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288f);
        strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, 4 * density);
        max = a.getInt(R.styleable.ArcProgress_arc_max, 100);
        unfinishedColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, 0xffdddddd);
        finishedColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, 0xff2e9be6);
        textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, 24 * density);
        textColor = a.getColor(R.styleable.ArcProgress_arc_text_color, 0xff2e9be6);
        suffixText = a.getString(R.styleable.ArcProgress_arc_suffix_text);
        if (suffixText == null) {
            suffixText = "%";
        }
        suffixTextSize = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, 12 * density);
        suffixTextPadding = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, 2 * density);
        bottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
        bottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, 12 * density);
        showText = a.getBoolean(R.styleable.ArcProgress_arc_show_text, true);
        // The TypedArray is recycled once all attributes are read, and it is not used after this
        // point.
        a.recycle();

        arcPaint.setStyle(Paint.Style.STROKE);
        // Round caps make both ends of each arc rounded, so the ends extend by half a stroke past
        // the swept angle.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps to 0..max; with max 100, a value of 150 becomes 100 and -5 becomes 0.
        this.progress = Math.min(Math.max(progress, 0), max);
        invalidate();
    }

    public void setZero_pper_cent(String text) {
        // Passing null returns to showing the progress number and suffix.
        this.zeroPperCent = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gauge is a square whose side is the smaller of the content width and height.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centered horizontally within the padding, but kept at the top padding vertically.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop();
        // Inset by half the stroke on each side so the stroke stays inside the square.
        arcRect.set(left + strokeWidth / 2, top + strokeWidth / 2, left + size - strokeWidth / 2,
                top + size - strokeWidth / 2);

        // The gap of the arc sits at the bottom.
        float startAngle = 270 - arcAngle / 2f;
        // Proportional sweep; for example, with arcAngle 288, progress 25 and max 100, the sweep
        // is 72 degrees. When max is 0 the sweep is 0 rather than an infinite or NaN value from
        // the float division.
        float finishedSweep = max == 0 ? 0 : arcAngle * progress / max;
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(arcRect, startAngle, arcAngle, false, arcPaint);
        // The finished arc is skipped at 0 so that a round cap does not draw a dot at the start.
        if (finishedSweep > 0) {
            arcPaint.setColor(finishedColor);
            canvas.drawArc(arcRect, startAngle, finishedSweep, false, arcPaint);
        }

        if (showText) {
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(textSize);
            String text = zeroPperCent != null ? zeroPperCent : String.valueOf(progress);
            String suffix = zeroPperCent != null ? "" : suffixText;
            // The two parts are measured at their own sizes, so the paint size is switched before
            // each measurement and before each draw.
            float textWidth = textPaint.measureText(text);
            textPaint.setTextSize(suffixTextSize);
            // An empty suffix adds no width and no padding; otherwise padding plus the suffix
            // width is counted.
            float suffixWidth = suffix.length() == 0 ? 0 : suffixTextPadding + textPaint.measureText(suffix);
            // Centers the number and suffix together; for example, a text width of 40 and a suffix
            // width of 14 start the text 27 px left of the center.
            float x = arcRect.centerX() - (textWidth + suffixWidth) / 2;
            // Lowering the baseline by a third of the text size puts the number's body roughly on
            // the vertical center.
            float baseline = arcRect.centerY() + textSize / 3;
            textPaint.setTextSize(textSize);
            canvas.drawText(text, x, baseline, textPaint);
            if (suffixWidth > 0) {
                textPaint.setTextSize(suffixTextSize);
                // The suffix shares the number's baseline, so smaller suffix text lines up along
                // the bottom of the number.
                canvas.drawText(suffix, x + textWidth + suffixTextPadding, baseline, textPaint);
            }
        }
        if (bottomText != null) {
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(bottomTextSize);
            // Centered on the gauge and drawn half its own size above the arc's bottom edge,
            // inside the bottom gap.
            canvas.drawText(bottomText, arcRect.centerX(), arcRect.bottom - bottomTextSize / 2, textPaint);
        }
    }
}
