/*
 * Runs HomeSearchActivity against StandInBackend as a logged-in user. The first test types a
 * keyword, waits for the result list, and checks that the single hit starts WebViewAcitivty with
 * the page's full address. The second test reaches HomeActivity through the splash screen, opens
 * search on top of it, loads the hot keywords, and clicks each hit whose model is "0". Each
 * started intent is handed back to the home screen as a new intent, and the screen it leads to
 * must start. A map from hit name to expected screen is emptied as hits are matched, so each of
 * its four entries must be reached once.
 */
package com.lanvovia.xjmc.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.o_bus.HasOpenedBusinessActivity;
import com.lanvovia.xjmc.ui.activity.RealTimeBillActivity;
import com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.lanvovia.xjmc.ui.activity.score.scorem.ScoreMActivity;
import com.lanvovia.xjmc.ui.activity.search.model.SearchResult;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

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
        // Sets up the logged-in session before the screen is created and sends its request.
        backend.loggedIn("13899100001");

        // setup() takes the activity through create, start and resume, so its views are ready for
        // the clicks.
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.homeSearchInput)).setText("wifi");
        activity.findViewById(R.id.homeSearchButton).performClick();

        ListView list = (ListView) activity.findViewById(R.id.homeSearchResult);
        // The reply arrives asynchronously, so runUntil keeps running queued work until the
        // adapter has rows.
        StandInBackend.runUntil(() -> list.getAdapter().getCount() != 0);
        assertEquals(1, list.getAdapter().getCount());
        // The recorded requests include the doSearch method.
        assertTrue(backend.server().requests().contains("doSearch"));

        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), started.getComponent().getClassName());
        // The url extra joins the backend's base address with the page path /h5/wlan.html.
        assertEquals(backend.server().baseUrl() + "/h5/wlan.html", started.getStringExtra("url"));
    }

    @Test
    public void eachInAppHotHitOpensTheScreenItNames() throws Exception {
        Launch.splash(Launch.launcherIntent());
        // awaitStarted returns the intent the splash screen started, and building HomeActivity
        // from it gives the home screen that the search screen is opened over.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Launch.awaitStarted(HomeActivity.class)).setup();
        backend.loggedIn("13899100001");
        // Maps each in-app hot hit name to the screen it should open; entries are removed as they
        // are reached.
        Map<String, Class<?>> screens = new HashMap<String, Class<?>>();
        screens.put("话费余额查询", RealTimeBillActivity.class);
        screens.put("流量查询", HousekeeperActivity.class);
        screens.put("积分兑换", ScoreMActivity.class);
        screens.put("已开通业务", HasOpenedBusinessActivity.class);

        HomeSearchActivity activity = (HomeSearchActivity) Launch.show(new Intent(home.get(), HomeSearchActivity.class));
        // Loads the hot keywords into the result list.
        activity.findViewById(R.id.hssearch_rbtn_rs).performClick();
        ListView list = (ListView) activity.findViewById(R.id.homeSearchResult);
        StandInBackend.runUntil(() -> list.getAdapter().getCount() != 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResult hit = (SearchResult) list.getAdapter().getItem(i);
            // Only hits with model "0" are clicked; the others are skipped.
            if ("0".equals(hit.getModel())) {
                home.pause().stop(); // the search screen covers the home
                shadowOf(list).performItemClick(i);
                home.newIntent(shadowOf(activity).getNextStartedActivity()).restart().resume(); // the deep link reaches it
                // remove returns null for a name that is not in the map or is reached twice, and
                // asSubclass on null throws, which fails the test.
                Launch.awaitStarted(screens.remove(hit.getName()).asSubclass(Activity.class));
            }
        }
        // The map is empty only if all four expected screens were reached.
        assertTrue(screens.isEmpty());
    }
}
