/*
 * Custom View that paints a percentage bar: a gray full-width track and a colored fill sized from
 * the stored percent, both with a height scaled by ScreenMetrics.scale.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.xjmc.storage.ScreenMetrics;

/**
 * 进度条
 */
public class LoadingProcessView extends View {

    private final float STATRTX = 0;
    private final float STATRTY = 0;
    private  final int PERCENT = 100;

    private final int PROGRESS_COLOR = 0xFF52B3CC; //进度条颜色
    private final int PROCESS_BACKGROUD = 0xFFBDBDBD;//进度条背景颜色
    /**
     * Starts at ScreenMetrics.dimensionX as read when the view is built; setProgressSize overrides
     * it.
     */
    private int processWidth = ScreenMetrics.dimensionX;
    private int processHeight = 20;

    private Paint paint;

    private int precent;
    private boolean isShow;

    public LoadingProcessView(Context context) {
        super(context);
    }

    public LoadingProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingProcessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public boolean getIsShow(){
    	return isShow;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is created on the first draw and reused afterwards.
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(PROCESS_BACKGROUD);
        canvas.drawRect(STATRTX, STATRTY, processWidth, processHeight*ScreenMetrics.scale, paint);

        paint.setColor(PROGRESS_COLOR);
        // Integer math truncates the fill: 37 percent of 1080 gives 39960 / 100 = 399 pixels.
        int width = precent * processWidth / PERCENT;
        canvas.drawRect(STATRTX, STATRTY, width, processHeight*ScreenMetrics.scale, paint);
    }

    /**
     * 设置进度条
     * 
     * @param persent
     *            百分比
     *            是否显示
     */
    public void setProgress(int persent,boolean IsShow) {
        // Only stores the values, which appear on the next draw; isShow is reported through
        // getIsShow but not consulted by onDraw.
        precent = persent;
        isShow = IsShow;
    }

    /**
     * 设置进度条宽度
     * 
     * @param width
     */
    public void setProgressSize(int width) {
        processWidth = width;
    }

}
