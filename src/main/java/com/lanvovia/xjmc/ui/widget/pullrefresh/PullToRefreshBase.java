/*
 * Puts a header above a refreshable view made by the subclass and grows the header while the user
 * pulls down from the top. Touch handling moves through three states. It starts idle, becomes
 * dragging once the finger moves down past the touch slop while isReadyForPull holds, and becomes
 * refreshing when released at or past refreshHeight. onRefreshComplete leaves refreshing and
 * collapses the header after HIDE_DELAY, unless a new drag or refresh has begun.
 */
package com.lanvovia.xjmc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

/**
 * 下拉刷新容器：上方是提示头，下面是可刷新的视图。内容在顶部时向下拉，拉过提示头的高度后松开即开始刷新，
 * 并调用 OnRefreshListener；onRefreshComplete 收起提示头。布局中写在它里面的子视图加到可刷新视图中。
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Milliseconds the result text stays visible before the header collapses.
     */
    private static final int HIDE_DELAY = 800;

    private final View headerView;

    private final TextView headerText;

    private final TextView headerSubText;

    private final int refreshHeight;

    private final int touchSlop;

    protected View refreshableView;

    private OnRefreshListener onRefreshListener;

    private boolean refreshing;

    private boolean dragging;

    private float initialY;

    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pull needed to refresh, 60 dp in pixels; at density 2 this is 120 px.
        refreshHeight = Math.round(60 * getResources().getDisplayMetrics().density);

        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerSubText = (TextView) headerView.findViewById(R.id.pull_to_refresh_sub_text);
        // Height 0 keeps the header hidden until a pull.
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        // super.addView is needed here because the override below would try to add the refreshable
        // view into itself.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first line, so a pull down starts a refresh.
     */
    protected abstract boolean isReadyForPull();

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Shows the result in the header and folds it away a moment later.
     */
    public void onRefreshComplete(CharSequence result) {
        headerText.setText(result);
        // Only a running refresh schedules the collapse; otherwise only the text changes.
        if (refreshing) {
            refreshing = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the collapse if a new drag or refresh began during the delay.
                    if (!refreshing && !dragging) {
                        setHeaderHeight(0);
                    }
                }
            }, HIDE_DELAY);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerSubText.setText(label);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children written inside this view in a layout belong to the refreshable view.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialY = ev.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            startDragIfPulled(ev);
            break;
        default:
            break;
        }
        // Once a pull starts, returning true takes the rest of the gesture from the child and
        // sends it to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialY = ev.getY();
            // Claims the gesture only when idle and at the top, so later moves reach this view.
            return !refreshing && isReadyForPull();
        case MotionEvent.ACTION_MOVE:
            startDragIfPulled(ev);
            if (dragging) {
                // Half the finger's travel, so the header follows with some resistance.
                pullDistance = Math.max(0, (int) (ev.getY() - initialY) / 2);
                setHeaderHeight(pullDistance);
                // Example: 300 px of finger travel gives pullDistance 150, and with refreshHeight
                // 120 the text asks the user to release.
                headerText.setText(pullDistance >= refreshHeight ? R.string.pull_to_refresh_release
                        : R.string.pull_to_refresh_pull);
            }
            return true;
        case MotionEvent.ACTION_UP:
        // A cancel is handled like a release, so it can also start a refresh.
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                // A pull at or past refreshHeight starts a refresh and keeps the header open; a
                // shorter pull folds it away.
                if (pullDistance >= refreshHeight) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
                return true;
            }
            return false;
        default:
            return dragging;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        // Only a downward move of more than touchSlop from the touch-down point, while idle and at
        // the top, starts a drag; pullDistance then restarts from 0.
        if (!dragging && !refreshing && ev.getY() - initialY > touchSlop && isReadyForPull()) {
            dragging = true;
            pullDistance = 0;
        }
    }

    private void startRefresh() {
        refreshing = true;
        // The header stays at refreshHeight until onRefreshComplete is called, even when no
        // listener is set.
        setHeaderHeight(refreshHeight);
        headerText.setText(R.string.pull_to_refresh_refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // setLayoutParams makes the new height take effect in the next layout.
        params.height = height;
        headerView.setLayoutParams(params);
    }
}
