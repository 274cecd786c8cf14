/*
 * Checks the login screen's AutoCompleteAdapter on its own. It filters the list of numbers it is
 * given by prefix and shows no more than its limit. A click on a row's delete icon takes the
 * number out of that list and posts it to the handler. The handler here only records copies of
 * what it receives. Filtering is awaited through a FilterListener because Filter does its work off
 * the calling thread.
 */
package com.lanvovia.xjmc.ui.activity.login.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen's drop-down of recent numbers: matching by prefix, at most five, a row deleted. */
@RunWith(RobolectricTestRunner.class)
public class AutoCompleteAdapterTest {

    /**
     * Messages the adapter posted, in arrival order.
     */
    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Keeps a copy, because the looper recycles the message once handleMessage returns.
            posted.add(Message.obtain(msg));
        }
    };

    private static void filter(AutoCompleteAdapter adapter, String prefix) throws Exception {
        // A one-element array, so the anonymous listener can set the flag that runUntil polls.
        final boolean[] done = new boolean[1];
        adapter.getFilter().filter(prefix, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        StandInBackend.runUntil(() -> done[0]);
    }

    @Test
    public void showsAtMostFiveMatchesAndADeletedNumberGoesToTheScreen() throws Exception {
        ArrayList<String> numbers = new ArrayList<String>(Arrays.asList("13800000001", "13800000002", "13909900002",
                "13800000004", "13800000005", "13800000006", "13800000007"));
        // The adapter is given the test's own list and a limit of 5.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(RuntimeEnvironment.getApplication(), numbers, 5, screen);

        filter(adapter, "138");
        // Six numbers start with 138, but only five are shown.
        assertEquals(5, adapter.getCount());
        filter(adapter, "139");
        // Only 13909900002 starts with 139, so it becomes row 0.
        assertEquals(1, adapter.getCount());

        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        row.findViewById(R.id.auto_item_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        assertEquals(AutoCompleteAdapter.DEL_CLICK_ITEM_TAG, posted.get(0).what);
        assertEquals("13909900002", posted.get(0).obj);
        // The number is gone from the test's own list, so the adapter removes it from the list it
        // was given, and the filtered rows empty.
        assertFalse(numbers.contains("13909900002"));
        assertEquals(0, adapter.getCount());
    }
}
