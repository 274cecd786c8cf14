/*
 * Robolectric tests that put the pull-to-refresh scroll view, the side menu and the wheel picker
 * into a live activity, lay them out, and feed them hand-built touch gestures. Each test checks
 * the outcome through its listener and the views' own state. show() must run before any gesture,
 * because the views need real sizes: the wheel test derives its row height from the laid-out
 * height. drag() and send() share downTime, so every event of one gesture carries the same down
 * time.
 */
package com.lanvovia.xjmc.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.menu.MenuItem;
import com.lanvovia.xjmc.ui.widget.menu.OnMenuItemClickListener;
import com.lanvovia.xjmc.ui.widget.menu.SideMenu;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.wheel.NumericWheelAdapter;
import com.lanvovia.xjmc.ui.widget.wheel.WheelScrollListener;
import com.lanvovia.xjmc.ui.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared widgets driven the way a user drives them: by touch on laid-out views.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTouchTest {

    /**
     * A fresh activity is built for each test, and show() replaces its content view.
     */
    private Activity activity;

    /**
     * Set once per gesture in drag() and read by every send() of that gesture, which is how the
     * events are tied into one gesture.
     */
    private long downTime;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so content set later gets
        // laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        // Running the main looper's pending tasks lets layout finish, so heights are known before
        // any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a slow gesture through the view: down at ys[0], a move to each later y, up at the last. */
    private void drag(View view, float... ys) {
        downTime = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, 0, ys[0]);
        for (int i = 1; i < ys.length; i++) {
            // Event time grows by 400 ms per step: drag(pull, 100, 160, 500) sends down at 100 at
            // 0 ms, then moves to 160 at 400 ms and to 500 at 800 ms.
            send(view, MotionEvent.ACTION_MOVE, i * 400, ys[i]);
        }
        // The up event repeats the last y, so it adds no distance; for three ys it comes at 1200
        // ms.
        send(view, MotionEvent.ACTION_UP, ys.length * 400, ys[ys.length - 1]);
    }

    private void send(View view, int action, long offset, float y) {
        // x stays at 20, so only vertical movement is ever tested.
        MotionEvent event = MotionEvent.obtain(downTime, downTime + offset, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullDownRefreshesAndTheHelperShowsResultAndTime() {
        // Records each view handed to onRefresh, so the test can check both the call count and the
        // view's identity.
        final List<PullToRefreshBase> refreshed = new ArrayList<PullToRefreshBase>();
        PullToRefreshScrollView pull = new PullToRefreshScrollView(activity);
        TextView content = new TextView(activity);
        // 3000 pixels makes the content taller than the view, so scrolling it to 2000 is possible.
        content.setHeight(3000);
        pull.addView(content);
        pull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                refreshed.add(refreshView);
            }
        });
        show(pull);
        TextView state = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
        // The header is the parent of the state text; a layout height of 0 is what the test reads
        // as collapsed.
        View header = (View) state.getParent();

        // Content written inside the view scrolls; while it is scrolled down a pull only scrolls it.
        assertSame(pull.getRefreshableView(), content.getParent());
        pull.getRefreshableView().scrollTo(0, 2000);
        // A 400-pixel pull while the content is scrolled 2000 down: no refresh, and the header
        // stays at 0.
        drag(pull, 100, 160, 500);
        assertTrue(refreshed.isEmpty());
        assertEquals(0, header.getLayoutParams().height);

        // Advances the looper clock two seconds, running delayed tasks left from the first gesture
        // before the second starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull.getRefreshableView().scrollTo(0, 0);
        // The same 400-pixel pull, now from the top, starts exactly one refresh.
        drag(pull, 100, 160, 500);
        assertEquals(1, refreshed.size());
        assertSame(pull, refreshed.get(0));
        assertEquals("正在刷新…", state.getText().toString());

        // With result 1, the header's text changes to the success text checked next.
        new PullRefreshHelper(pull).finishRefresh(1, 1700000000000L);
        assertEquals("刷新成功", state.getText().toString());
        TextView time = (TextView) pull.findViewById(R.id.pull_to_refresh_sub_text);
        // Only the prefix up to the tens digit of the day is checked, so the time zone used to
        // format this instant does not change the result.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("最后更新：2023-11-1"));
        // Within one more second of looper time, the helper collapses the header back to height 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, header.getLayoutParams().height);
    }

    @Test
    public void sideMenuReportsTappedItemAndMovesMarkAndBadge() {
        final List<Integer> clicked = new ArrayList<Integer>();
        LinearLayout bar = new LinearLayout(activity);
        SideMenu menu = new SideMenu(bar, new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int id) {
                clicked.add(id);
            }
        });
        menu.addItem(new MenuItem(activity, 11).setLable("首页"));
        menu.addItem(new MenuItem(activity, 12).setLable("服务"));
        menu.addItem(new MenuItem(activity, 13).setLable("我的"));
        // The test relies on this call to place one child view per item in the bar, in the order
        // added, so child 1 is item 12.
        menu.notifyItemsChanged();
        show(bar);

        bar.getChildAt(1).performClick();
        // The listener gets the item's id (12), not its index (1).
        assertEquals(12, (int) clicked.get(0));

        menu.setSelectedItem(12);
        assertTrue(bar.getChildAt(1).isSelected());
        // Selection is exclusive: selecting 13 clears 12.
        menu.setSelectedItem(13);
        assertFalse(bar.getChildAt(1).isSelected());
        assertTrue(bar.getChildAt(2).isSelected());

        menu.showBadge(13);
        assertEquals(View.VISIBLE, badge(bar, 2));
        menu.hideBadge(13);
        // Badges are per item: hiding 13 does not affect showing 11.
        menu.showBadge(11);
        assertEquals(View.GONE, badge(bar, 2));
        assertEquals(View.VISIBLE, badge(bar, 0));
    }

    /**
     * Reads the visibility of the badge view inside the item at that index of the bar.
     */
    private static int badge(ViewGroup bar, int index) {
        return bar.getChildAt(index).findViewById(R.id.menu_item_badge).getVisibility();
    }

    @Test
    public void wheelScrollsToAnItemAndReportsIt() {
        final List<String> events = new ArrayList<String>();
        final WheelView wheel = new WheelView(activity);
        // Values 1 to 30 sit at indices 0 to 29; getCurrentItem returns an index, so index 2 is
        // the third day.
        wheel.setAdapter(new NumericWheelAdapter(1, 30));
        wheel.TEXT_SIZE = 20;
        wheel.setLabel("日");
        wheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished " + w.getCurrentItem());
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.addView(wheel);
        show(root);
        // Treats the wheel as five rows tall; before show() the height would be 0.
        int row = wheel.getHeight() / 5;

        // Up by two and a quarter rows: the wheel settles on the third day.
        drag(wheel, 150, 150 - row, 150 - 2.25f * row);
        // Moving up 2.25 rows from index 0 settles on the nearest row, index 2.
        assertEquals(2, wheel.getCurrentItem());
        // One gesture gives exactly one started event and one finished event, and the finished
        // event reports the settled index.
        assertEquals("[started, finished 2]", events.toString());

        // Not cyclic: pulling down past the first day stops on it.
        drag(wheel, 50, 50 + 2 * row, 50 + 4 * row);
        // Four rows down from index 2 would reach -2; the wheel stops at 0.
        assertEquals(0, wheel.getCurrentItem());

        // Cyclic: one row down from the first day reaches the last.
        wheel.setCyclic(true);
        // row / 2 is integer division; the gesture ends one full row down, and from index 0 it
        // wraps to index 29, the last of the 30.
        drag(wheel, 50, 50 + row / 2, 50 + row);
        assertEquals(29, wheel.getCurrentItem());
    }
}
