/*
 * Draws a vertical wheel of text items with the current item in a highlighted centre band, and
 * moves through the items by drag or fling. scrollingOffset holds the pixel shift from the current
 * item. doScroll adds to it and turns each whole row passed into a change of currentItem, so the
 * offset stays within one row. A fling runs a Scroller that flingStep steps every FRAME_DELAY ms,
 * and finishScrolling snaps to the nearest row; listeners hear of the start on the first move and
 * of the finish after the snap.
 */
package com.lanvovia.xjmc.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排显示五个条目，中间一行为当前条目，上下拖动或快速滑动来选择，停下时对齐到最近的条目，
 * 开始和停止滚动时通知 WheelScrollListener。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Milliseconds between fling steps.
     */
    private static final int FRAME_DELAY = 16;

    private static final int CURRENT_COLOR = 0xff1a73c9;

    private static final int ITEM_COLOR = 0xff777777;

    private static final int CENTER_BAND_COLOR = 0x221a73c9;

    /** Text size in pixels; the row height follows it. */
    public int TEXT_SIZE = 24;

    private WheelAdapter adapter;

    private int currentItem;

    private boolean cyclic;

    private String label;

    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;

    private final int minFlingVelocity;

    private VelocityTracker velocityTracker;

    private boolean scrolling;

    /** How far the rows have moved from the current item, down positive. */
    private int scrollingOffset;

    /**
     * Finger position already applied to the wheel; keeps the fractional remainder of each move.
     */
    private float lastTouchY;

    /**
     * Scroller position at the previous fling step; only the difference is applied.
     */
    private int lastScrollerY;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // Feeds only the change since the last step into doScroll; when the Scroller ends, the
            // wheel snaps to a row and listeners are told.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (more && !scroller.isFinished()) {
                postDelayed(this, FRAME_DELAY);
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        // Keeps the current item inside the new adapter's range: item 7 with 5 items becomes 4,
        // and an empty adapter gives 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps into range, e.g. -3 with 10 items gives 7; without cycling, an out-of-range
            // index is ignored.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Each row is twice the text size, 48 px at the default 24.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        // Width fits the longest item in widths of the digit 0 (at least two), plus the label and
        // one text size of margin. Height fits five rows: 240 px plus padding at text size 24.
        int chars = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
        int width = (int) (paint.measureText("0") * chars + (label == null ? 0 : paint.measureText(label)))
                + TEXT_SIZE * 2 + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's limits override these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(CENTER_BAND_COLOR);
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);

        int count = getItemsCount();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Offset that centres the text vertically on a row's middle.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Draws rows -3 to 3 around the current item, one more than is visible on each side, so
        // rows sliding in during a scroll are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            // With cycling, indices wrap so the wheel has no ends; otherwise rows outside the
            // adapter stay empty.
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? CURRENT_COLOR : ITEM_COLOR);
            // Row i sits i rows from the centre, shifted by the current scroll offset.
            float y = centerY + i * itemHeight + scrollingOffset + baseline;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
        if (label != null) {
            paint.setColor(CURRENT_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            // The label stays on the centre row and does not scroll.
            canvas.drawText(label, getWidth() - getPaddingRight() - TEXT_SIZE / 2f, centerY + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel ignores touches.
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            // A touch stops any fling, and the parent is asked not to take over the vertical drag.
            removeCallbacks(flingStep);
            lastTouchY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            startScrolling();
            // Only whole pixels are applied; adding delta rather than taking event.getY() keeps
            // the remainder for the next move.
            int delta = (int) (event.getY() - lastTouchY);
            doScroll(delta);
            lastTouchY += delta;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Velocity in pixels per second. A fast release starts a fling from 0 with very wide
            // bounds, and flingStep turns its movement into doScroll calls. A slow release snaps
            // at once, and a tap without movement does nothing.
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            if (scrolling && Math.abs(velocity) > minFlingVelocity) {
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postDelayed(flingStep, FRAME_DELAY);
            } else if (scrolling) {
                finishScrolling();
            }
            break;
        default:
            break;
        }
        return true;
    }

    private void startScrolling() {
        // Listeners hear of the start once per scroll, on the first move.
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the rows by delta pixels; each whole row passed changes the current item. Without
     * cycling the rows stop at the first and last item.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero. With row height 48 and item 5 of 10, an offset
        // of 100 passes 2 rows, so the item becomes 3 and the offset 4.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Past the first item without cycling, e.g. item 1 with offset 100, the wheel stops at
            // item 0 with offset 0, so rows cannot be pulled below the first.
            passed = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, passed * itemHeight);
        } else if (pos >= count) {
            // Past the last item the wheel likewise stops at the last one, with no offset beyond
            // it.
            passed = currentItem - count + 1;
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, passed * itemHeight);
        }
        scrollingOffset -= passed * itemHeight;
        currentItem = pos;
        invalidate();
    }

    /**
     * Lines the nearest row up with the centre and tells the listeners that scrolling stopped.
     */
    private void finishScrolling() {
        // With row height 48, an offset of 30 is over half, so 18 more completes the row and the
        // previous item becomes current. An offset of -30 moves on to the next item, and anything
        // within 24 returns to 0.
        int half = getItemHeight() / 2;
        if (scrollingOffset > half) {
            doScroll(getItemHeight() - scrollingOffset);
        } else if (scrollingOffset < -half) {
            doScroll(-getItemHeight() - scrollingOffset);
        } else {
            doScroll(-scrollingOffset);
        }
        scrolling = false;
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
