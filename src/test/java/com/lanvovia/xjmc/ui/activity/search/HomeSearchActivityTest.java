package com.lanvovia.xjmc.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search screen as a logged-in user runs it: a keyword goes to the backend, the hits show in
 * the list, and a hit that is a web page opens in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HomeSearchActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void keywordSearchListsTheHitsAndAWebHitOpensTheWebView() throws Exception {
        backend.loggedIn("13899100001");

        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.homeSearchInput)).setText("wifi");
        activity.findViewById(R.id.homeSearchButton).performClick();

        ListView list = (ListView) activity.findViewById(R.id.homeSearchResult);
        StandInBackend.runUntil(() -> list.getAdapter().getCount() != 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(backend.server().requests().contains("doSearch"));

        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/h5/wlan.html", started.getStringExtra("url"));
    }
}
