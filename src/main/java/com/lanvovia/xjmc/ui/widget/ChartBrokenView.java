/*
 * Draws a line chart from a list of ItemInfo entries: each entry's getScale value becomes a point,
 * joined to the next by a line, with its title above and an optional gradient fill beneath.
 * setDataSource stores the list and derives a vertical scale from its largest value. onDraw then
 * places entry j at x = leftMargin + xStep*j and maps its value through getYPoint. Sizes default
 * from screen width and density, and getActualWidth widens the chart to fit the point count. The
 * inner LabelView reads the same data, paint and spacing to print each entry's summary aligned
 * under its point.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

import java.util.List;

/**
 * 带数据的折线图
 * 需要对应的x轴为顺序关系，如 0,1,2 而不是 0 2 4
 */
public class ChartBrokenView extends View {

    /**
     * 总宽度
     */
    private int width;
    /**
     * 总高度
     */
    private int height;
    /**
     * 上方边界到展示区域顶部高度
     */
    private int topMargin;
    /**
     * view左侧离展示区域的距离
     */
    private int leftMargin;
    /**
     * 数据点圆的半径
     */
    int radius;
    /**
     * 数据集合
     */
    List data;
    /**
     * x轴上圆的间隔
     */
    int xStep;
    /**
     * y轴 纵轴比例 其差值部分作为空余位置预留图标与边界
     */
    private float yScale;

    /**
     * These defaults are computed when the class loads, so the application instance must already
     * exist and report screen metrics before any chart is created.
     */
    private static final int DEFAULT_WIDTH = MainApplication.getInstance().getScreenWidth();
    private static final int DEFAULT_HEIGHT = Math.round(155 * MainApplication.getInstance().getScreenDensity());
    /**
     * 圆的半径默认4dp
     */
    private static final int DEFAULT_RADIUS = Math.round(4 * MainApplication.getInstance().getScreenDensity());
    /**
     * 顶部的间隔默认20dp
     */
    private static final int DEFAULT_TOPMARGIN = Math.round(20 * MainApplication.getInstance().getScreenDensity());
    /**
     * 左侧距离默认30dp
     */
    private static final int DEFAULT_LEFTMARGIN = Math.round(30 * MainApplication.getInstance().getScreenDensity());
    /**
     * 默认点的间隔 80dp
     */
    private static final int DEFAULT_XSTEP = Math.round(80 * MainApplication.getInstance().getScreenDensity());

    static final int DEFAULT_BOTTOMLABELPADDING = Math
            .round(20 * MainApplication.getInstance().getScreenDensity());

    /**
     * 图标中文字默认颜色
     */
    private static final int DEFAULT_TEXTCOLOR = Color.parseColor("#929ca5");
    /**
     * Kept in sp; initParams converts it to pixels, e.g. 15sp at a scaled density of 2 becomes 30
     * px.
     */
    private static final int DEFAULT_TEXTSIZE = 15;
    /**
     * 图标中点/线默认颜色
     */
    private static final int DEFAULT_POINTCOLOR = Color.parseColor("#4197e7");
    /**
     * 点的颜色
     */
    private int pointColor = DEFAULT_POINTCOLOR;
    /**
     * 字的颜色
     */
    private int txtColor = DEFAULT_TEXTCOLOR;
    /**
     * 字的大小
     */
    private int txtSize = DEFAULT_TEXTSIZE;
    /**
     * 是否填充折线下的区域
     */
    private boolean isFill = true;

    /**
     * Shared by point, line, title and axis drawing and by LabelView, so each drawing step sets
     * its colour right before use.
     */
    Paint paint;
    private DisplayMetrics displayMetrics;
    /**
     * 填充bump的paint
     */
    private Paint shaderPaint;
    /**
     * 倒影LinearGradient
     */
    private Shader shader;

    public ChartBrokenView(Context context) {
        super(context);
        initParams();
    }

    /**
     * The sole constructor runs this, and it must run before any setter that touches paint,
     * shaderPaint or displayMetrics.
     */
    private void initParams() {
        width = DEFAULT_WIDTH;
        height = DEFAULT_HEIGHT;
        topMargin = DEFAULT_TOPMARGIN;
        leftMargin = DEFAULT_LEFTMARGIN;
        radius = DEFAULT_RADIUS;
        xStep = DEFAULT_XSTEP;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        displayMetrics = MainApplication.getInstance().getResources()
                .getDisplayMetrics();
        txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                txtSize, displayMetrics));
        paint.setTextSize(txtSize);
        /* 填充 */
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStyle(Paint.Style.FILL);
        int[] shaderColor = new int[] {
                Color.parseColor("#d2effe"), Color
                .parseColor("#d2effe"), Color.parseColor("#f6fcff")
        };
        float[] shaderPosition = new float[] {
                0.0f, 0.45f, 1.0f
        };
        // The gradient spans y=0 to the height known at this point. A later setViewHeight does not
        // rebuild it, and REPEAT tiles the colours past that span.
        shader = new LinearGradient(0, 0, 0, height, shaderColor, shaderPosition
                , Shader.TileMode.REPEAT);
        shaderPaint.setShader(shader);
    }

    /**
     * 初始化y轴的比例
     */
    private void initYScale() {
        // yScale maps the largest value onto the whole plotting band, e.g. a band of 230 px and a
        // maximum of 10 give 23 px per unit.
        if (data != null) {
            // 找到最大的值,返回比例
            float maxScale = 0;
            for (ItemInfo wrap : (List<ItemInfo>) data) {
                if (wrap.getScale() > maxScale) {
                    maxScale = wrap.getScale();
                }
            }
            // If every scale is 0, or the list is empty, maxScale stays 0 and yScale is set to 0,
            // so all points sit on the bottom line. Negative-only data gives a negative scale.
            yScale = maxScale == 0 ? 0 : getActualChartHeight() * 1.0f / (maxScale);
        }
    }

    /**
     * 获取折线图的实际高度
     */
    private int getActualChartHeight() {
        // Two top margins are removed to leave the band where values are plotted, e.g. height 310
        // and topMargin 40 leave 230.
        return height - topMargin * 2;
    }

    /**
     * The band starts two top margins down, matching the two margins subtracted in
     * getActualChartHeight, so it ends at the view's bottom edge.
     */
    private int getOriginY() {
        return topMargin * 2;
    }

    /**
     * 获取view的原点的x坐标
     */
    final int getOriginX() {
        return leftMargin;
    }

    /**
     * 根据x轴点数计算并返回实际宽度
     */
    public float getActualWidth(int xPointCount) {
        // The total is two and a half left margins plus one step per gap, e.g. leftMargin 60,
        // xStep 160 and 10 points give 150 + 1440 = 1590. The method also overwrites width, which
        // onDraw uses for the x-axis length.
        float actualWidth = (float) (leftMargin * 2.5 + xStep * (xPointCount - 1));
        // 不足默认宽度时取默认宽度
        if (actualWidth < DEFAULT_WIDTH) {
            actualWidth = DEFAULT_WIDTH;
        }
        width = Math.round(actualWidth);
        return actualWidth;
    }

    public float getViewHeight() {
        return height;
    }

    /**
     * 将数值换算为y坐标
     *
     * @param yValue 数值
     * @return y轴比例*数值 得到的高度，换算为自顶部起的坐标
     */
    private float getYPoint(float yValue) {
        // Value 0 lands on the bottom edge (y = height) and the largest value on getOriginY. For
        // example, height 310, topMargin 40, yScale 23 and value 5 give 80 + (230 - 115) = 195.
        return getOriginY() + (getActualChartHeight() - yScale * yValue);
    }

    /**
     * 返回绘制文本的开始位置 按照文本中心点与给定区域中心点对应算.
     */
    public float obtainTxtLeft(String data, float strartPoint, float width,
                               Paint paint) {
        /**
         * 文本的长度
         */
        float strWidth = paint.measureText(data);
        /**
         * 字符按都按中点来算
         */
        float half = (width - strWidth) / 2;
        // Both branches move the start by half, so the text is centred on the area either way.
        // When the text is wider, half is negative and the start shifts left, e.g. an 8 px area at
        // x 100 with 20 px of text gives 94.
        if (strWidth <= width) {
            strartPoint += half;
        } else {
            strartPoint -= -half;
        }
        return strartPoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            // The fill is drawn first so the lines, points and titles paint over it.
            if (isFill) {
                fill(canvas);
            }
            for (int j = 0; j < data.size(); j++) {
                paint.setColor(pointColor);
                ItemInfo wrap = (ItemInfo) data.get(j);
                float xPoint = getOriginX() + xStep * j;
                float yPoint = this.getYPoint(wrap.getScale());
                // Each segment runs from the current point to the next, so the last entry draws
                // only its circle.
                if (j + 1 < data.size()) {
                    ItemInfo nextWrap = (ItemInfo) data.get(j + 1);
                    canvas.drawLine(xPoint, yPoint, getOriginX() + xStep *
                                (j + 1),
                            getYPoint(nextWrap.getScale()), paint);
                }
                canvas.drawCircle(xPoint, yPoint, radius, paint);
                paint.setColor(txtColor);
                // The title is centred on the circle (a box 2*radius wide starting at xPoint -
                // radius), with its baseline topMargin above the point.
                canvas.drawText(wrap.getTitle(), obtainTxtLeft(wrap.getTitle(),
                        xPoint - radius, radius * 2, paint), yPoint - topMargin,
                        paint);
            }
            /* 画x轴 */
            paint.setColor(getResources().getColor(R.color.app_home_divider));
            // The axis lies on the bottom edge and spans the width last set by getActualWidth, or
            // the screen-width default.
            canvas.drawLine(0, getViewHeight(), width, getViewHeight(), paint);
        }
    }

    /**
     * 填充曲线下的区域
     */
    private void fill(Canvas canvas) {
        // The path starts on the bottom edge under the first point, follows every point and drops
        // back under the last one. Drawing it with a FILL paint closes it into the shaded area.
        Path path = new Path();
        /**
         * 从原点开始
         */
        path.moveTo(getOriginX(), height);
        for (int i = 0; i < data.size(); i++) {
            ItemInfo wrap = (ItemInfo) data.get(i);
            path.lineTo(getOriginX() + xStep * i, getYPoint(wrap.getScale()));
        }
        /**
         * 到终点为止.
         */
        path.lineTo(getOriginX() + xStep * (data.size() - 1), height);
        canvas.drawPath(path, shaderPaint);
    }

    /**
     * The new step takes effect on the next draw; width is only recomputed by getActualWidth.
     */
    public void setXStep(int xStep) {
        this.xStep = xStep;
    }

    /**
     * 设置数据
     */
    public void setDataSource(List data) {
        // A null list is ignored and any previous data is kept. A non-null list is stored by
        // reference, so later edits to it show on the next draw but do not change yScale until
        // this is called again.
        if (null != data) {
            this.data = data;
            initYScale();
        }
    }

    /** 设置线条和点的颜色 */
    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    /**
     * 设置显示数据的颜色
     */
    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * 设置数值文本的字体大小
     */
    public void setTxtSizesp(int txtSizesp) {
        // This converts sp to pixels as initParams does and updates the shared paint at once, so
        // titles and LabelView summaries both use the new size.
        this.txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                txtSizesp, displayMetrics));
        paint.setTextSize(txtSize);
    }

    /**
     * 设置高度
     */
    public void setViewHeight(int height) {
        // The plotting band and bottom edge follow this value. The fill gradient keeps the height
        // it was built with, and yScale is only recomputed on the next setDataSource.
        this.height = height;
    }

    /**
     * 设置是否有阴影
     */
    public void setFill(boolean isFill) {
        this.isFill = isFill;
        // The shader is removed while fill is off and restored when it is turned back on.
        if (!isFill) {
            shaderPaint.setShader(null);
        } else {
            shaderPaint.setShader(shader);
        }
    }

    /**
     * 底部文字label
     */
    public class LabelView extends View {

        /**
         * This is a non-static inner view, so it needs an outer chart instance and reads that
         * chart's data, paint, radius and xStep directly.
         */
        public LabelView(Context context) {
            super(context);
        }

        public LabelView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (data == null) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                // The colour is reset on every pass because the paint is shared with the chart,
                // which leaves its own colours on it.
                paint.setColor(getResources().getColor(R.color.app_home_date_txt_color));
                ItemInfo dataWrap = (ItemInfo) data.get(i);
                float xPoint = getOriginX() + xStep * i;
                // Each summary is centred under the same x as its chart point, with its baseline a
                // fixed 20dp below this view's top.
                canvas.drawText(dataWrap.getSummary(),
                        obtainTxtLeft(dataWrap.getSummary(), xPoint - radius,
                                radius * 2, paint),
                        DEFAULT_BOTTOMLABELPADDING, paint);
            }
        }

    }
}
