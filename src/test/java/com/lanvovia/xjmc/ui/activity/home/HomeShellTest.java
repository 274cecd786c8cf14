/*
 * Robolectric tests of the start and the home shell, from the launcher or a deep link through the
 * splash to HomeActivity, against the StandInBackend rule. They cover the tab bar, the login gate
 * on the My tab, deep links choosing a tab and a screen, the update and notice dialogs, the
 * back-key exit, the welcome image that TaskService downloads, home floors, banners, and the top
 * buttons with their menu. Many tests wait for the welcome-download service to start as the sign
 * that the home data has finished loading. Helpers read the visible fragment, tap tabs by label,
 * find a shown dialog by one exact text and drain started services until an action matches.
 */
package com.lanvovia.xjmc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.services.TaskService;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.RealTimeBillActivity;
import com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.MyMobileFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment.ServiceFragment;
import com.lanvovia.xjmc.ui.activity.loading.LoadingActivity;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.activity.search.HomeSearchActivity;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.utils.LocaleUtils;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The start and the home shell, from the launcher's intent against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Returns the first visible fragment in the manager's list, skipping null slots, or null if
     * none is visible.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Counts visible fragments, so a deep link can be shown to leave exactly one tab visible.
     */
    private static int visibleTabs(HomeActivity home) {
        int visible = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            visible += f != null && f.isVisible() ? 1 : 0;
        }
        return visible;
    }

    private static void tapTab(HomeActivity home, String label) {
        // Each child of body_container is one tab; the first whose texts include the label is
        // clicked, then the looper runs for 300 ms so the switch can finish.
        for (int i = 0; i < ((android.view.ViewGroup) home.findViewById(R.id.body_container)).getChildCount(); i++) {
            View item = ((android.view.ViewGroup) home.findViewById(R.id.body_container)).getChildAt(i);
            if (Launch.texts(item).contains(label)) {
                item.performClick();
                Launch.run(300);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static Dialog dialogSaying(String text) {
        // Searches every dialog shown so far, not only the latest. A dialog matches only if one of
        // its texts equals the given text exactly, because the match is List.contains.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Launch.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Runs the main looper until the app starts a service for the action (the home data's last step). */
    private static Intent awaitService(String action) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Launch.run(50);
            Intent next;
            // Drains every service start recorded so far; starts with other actions are consumed
            // and lost, and the search keeps going until the 20 s deadline.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (action.equals(next.getAction())) {
                    return next;
                }
            }
        }
        throw new AssertionError(action + " was not started");
    }

    @Test
    public void theStartReachesTheHomeTabWithTheBundledMenu() {
        HomeActivity home = Launch.home();

        // The launcher start ends on the home tab, whose last four texts are the tab labels in
        // order.
        assertTrue(shown(home) instanceof MainFragment);
        List<String> screen = Launch.texts(home.getWindow().getDecorView());
        assertEquals(screen.subList(screen.size() - 4, screen.size()), java.util.Arrays.asList("首页", "服务", "我的", "活动"));
        // The home grid shows a child menu that comes from the bundled database, not from the
        // network.
        assertTrue(screen.contains("实时话费")); // a child menu of the bundled database on the home grid

        tapTab(home, "活动"); // the web tab
        // The web tab's WebView must have loaded the backend's activity page.
        WebView page = (WebView) shown(home).getView().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8081/appClientWap/activity.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theUyghurStartOpensTitledScreensInUyghur() {
        try {
            // The deep link goes through the splash, and tapping exit_button there switches to
            // Uyghur; the link then reaches home and opens the real-time bill screen.
            Launch.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("xjmcc://MAIN/2001")), R.id.exit_button); // ئۇيغۇرچە
            Launch.show(Launch.awaitStarted(HomeActivity.class));
            RealTimeBillActivity bill = (RealTimeBillActivity) Launch.show(Launch.awaitStarted(RealTimeBillActivity.class));
            assertEquals("ھازىرقى تېلېفون ھەققى", ((TextView) bill.findViewById(R.id.title_tv)).getText().toString());
        } finally {
            // LocaleUtils.language is static, so it is reset to "cn" even when an assertion fails;
            // otherwise later tests would see Uyghur texts.
            LocaleUtils.language = "cn";
        }
    }

    @Test
    public void eachTabShowsAndTheLoginTabOpensAfterLogin() throws Exception {
        HomeActivity home = Launch.home();

        tapTab(home, "服务");
        assertTrue(shown(home) instanceof ServiceFragment);

        tapTab(home, "我的");
        // Without a login, the My tab starts LoginActivity and keeps the previous tab on screen.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(shown(home) instanceof ServiceFragment);

        LoginActivity login = (LoginActivity) Launch.show(toLogin);
        ((EditText) login.findViewById(R.id.login_account)).setText("13899100001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        for (long end = System.currentTimeMillis() + 20000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }
        // The login result goes to home as the system would deliver it, and home then shows the My
        // tab it held back.
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Launch.run(300);

        assertTrue(MainApplication.getInstance().isLoggedIn());
        assertTrue(shown(home) instanceof MyMobileFragment);

        tapTab(home, "首页");
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void backFromTheLoginOfTheMyTabStaysOnTheShownTab() {
        HomeActivity home = Launch.home();

        tapTab(home, "我的");
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = (LoginActivity) Launch.show(toLogin);
        // Back from the login screen finishes it without logging in.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        // Clearing the recorded starts ensures the check below sees only starts caused by the
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Launch.run(300);

        Intent again = shadowOf(home).getNextStartedActivity();
        // After a cancelled login, home neither asks for the login again nor stays on My; it falls
        // back to the home tab.
        assertTrue(again == null || !LoginActivity.class.getName().equals(again.getComponent().getClassName()));
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void aDeepLinkFromOutsideOpensItsTabAndScreen() {
        // A MAIN link keeps the home tab and opens the screen for code 2001; a SERVICE link shows
        // only the service tab.
        HomeActivity home = Launch.home(new Intent(Intent.ACTION_VIEW, Uri.parse("xjmcc://MAIN/2001")));

        assertTrue(shown(home) instanceof MainFragment);
        assertEquals(RealTimeBillActivity.class.getName(),
                Launch.awaitStarted(RealTimeBillActivity.class).getComponent().getClassName());

        home = Launch.home(new Intent(Intent.ACTION_VIEW, Uri.parse("xjmcc://SERVICE/LL")));
        assertEquals(1, visibleTabs(home));
        assertTrue(shown(home) instanceof ServiceFragment);

        backend.loggedIn("13899100001"); // left on 我的 with the version answered, the home made again
        home = Launch.home();
        tapTab(home, "我的");
        assertNotNull(MainApplication.getInstance().appConfig);
        // The MY link needs the login and the app config that the My tab loaded before it; only
        // then does it show exactly the My tab.
        home = Launch.home(new Intent(Intent.ACTION_VIEW, Uri.parse("xjmcc://MY/4001")));
        assertEquals(1, visibleTabs(home));
        assertTrue(shown(home) instanceof MyMobileFragment);
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        HomeActivity home = Launch.home();

        // The backend answers with a newer version, so the home shows the update dialog with its
        // notes.
        assertNotNull(dialogSaying("新版本：优化首页与流量查询"));
    }

    @Test
    public void theBackKeyOnTheHomeTabAsksBeforeLeaving() {
        HomeActivity home = Launch.home();
        // Starts made during the launch are cleared, so the null check after cancelling sees only
        // starts caused by the back key.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = dialogSaying(home.getString(R.string.exit_app_hint));
        assertNotNull(ask);
        assertFalse(home.isFinishing());

        ask.findViewById(R.id.dialog_negative_btn).performClick(); // 取消: stays
        assertFalse(ask.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Confirming exit starts the launcher's home, the CATEGORY_HOME intent, instead of only
        // finishing the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogSaying(home.getString(R.string.exit_app_hint)).findViewById(R.id.dialog_positive_btn).performClick(); // 退出
        Intent left = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(left.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theWelcomeImageShowsOnTheNextStartAndItsTapOpensItsPage() {
        // A fresh process with a saved login is what the app sees on a later start.
        Launch.freshProcess(); // a user logged in on an earlier start
        backend.loggedIn("13899100001");
        Launch.home();
        Intent download = awaitService("com.lanvovia.xjmc.downwelcome.action");
        // Robolectric only records service starts, so TaskService is built and given the recorded
        // intent here to run the download.
        Robolectric.buildService(TaskService.class, download).create().startCommand(0, 1); // as the system would
        File wel = new File(StoragePaths.sdFilesDir, "wel.jpg");
        // File.length() is 0 both when wel.jpg is missing and when it is empty, so the loop waits
        // until the image has been written.
        for (long end = System.currentTimeMillis() + 20000; wel.length() == 0 && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }

        // The next start shows the downloaded image on the splash; tapping it goes to home, which
        // then opens the image's page in WebViewAcitivty.
        LoadingActivity splash = Launch.splash(Launch.launcherIntent());
        ImageView ad = (ImageView) splash.findViewById(R.id.ad_image);
        assertTrue(ad.isShown() && ad.getDrawable() != null);
        ad.performClick();
        Launch.show(Launch.awaitStarted(HomeActivity.class));

        assertEquals(backend.server().baseUrl() + "/h5/welcome.html",
                Launch.awaitStarted(WebViewAcitivty.class).getStringExtra("url"));
    }

    @Test
    public void theNoticeShowsOnceAndNotOnTheNextStart() throws Exception {
        Launch.home();
        awaitService("com.lanvovia.xjmc.downwelcome.action");
        // The first start shows the notice; confirming it hides the dialog, and a second start
        // must not show it again.
        Dialog notice = dialogSaying("客户端新版已上线，欢迎体验。");
        notice.findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(notice.isShowing());

        HomeActivity home = Launch.home();
        awaitService("com.lanvovia.xjmc.downwelcome.action");
        assertEquals(null, dialogSaying("客户端新版已上线，欢迎体验。"));

        // The backend data is changed so that the next home answer carries a notice with a new id,
        // 8, and new text.
        backend.server().data("home").getJSONObject("popInfo").put("id", 8).put("content", "话费套餐已调整。");
        ((MainFragment) shown(home)).onRefresh((PullToRefreshBase) home.findViewById(R.id.pt_container)); // a pull
        StandInBackend.runUntil(() -> dialogSaying("话费套餐已调整。") != null);
        dialogSaying("话费套餐已调整。").findViewById(R.id.dialog_positive_btn).performClick();
        // The second notice is stored as message "8" next to the first one once it has been
        // confirmed.
        StandInBackend.runUntil(() -> MessageStore.hasMessage(null, "8")); // stored beside the first, not shown again
    }

    @Test
    public void aFloorOfTwoShowsBothAndTheFirstOpensItsScreen() {
        Launch.splash(Launch.launcherIntent());
        // The controller is kept so that the home can later receive the floor's link as a new
        // intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Launch.awaitStarted(HomeActivity.class)).setup();
        awaitService("com.lanvovia.xjmc.downwelcome.action");
        View first = home.get().findViewById(R.id.f4Item1);
        assertTrue(Launch.texts(first).contains("话费查询"));
        // With two items on the floor, the third item is not shown.
        assertFalse(home.get().findViewById(R.id.f4Item3).isShown());
        first.performClick();
        // The floor item starts a link that resolves to home; pause, newIntent and resume deliver
        // it the way the system would.
        home.pause().newIntent(shadowOf(home.get()).getNextStartedActivity()).resume(); // the link reaches the home
        Launch.awaitStarted(RealTimeBillActivity.class);
    }

    @Test
    public void aBannerTapOpensItsLink() {
        HomeActivity home = Launch.home();
        awaitService("com.lanvovia.xjmc.downwelcome.action");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ViewGroup pager = (ViewGroup) home.findViewById(R.id.bannerPager);
        Intent link = null;
        // Banners are clicked in order until one of them starts an activity; only the banner with
        // a link does.
        for (int i = 0; i < pager.getChildCount() && link == null; i++) { // the banner with a link: xjmcc://SERVICE/2
            pager.getChildAt(i).performClick();
            link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        // The link resolves to HomeActivity itself. onNewIntent is protected, so it is called
        // through reflection, and the link switches home to the service tab.
        assertEquals(HomeActivity.class.getName(), home.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, link));
        Launch.run(300);
        assertTrue(shown(home) instanceof ServiceFragment);
    }

    @Test
    public void aPullWithFewerBannersLeavesADotForEach() throws Exception {
        JSONArray banners = backend.server().data("home").getJSONArray("homeBannerList"); // 4 banners
        // Two copies of banner 1 with ids 3 and 4 are appended, which brings the list to four
        // banners and four dots.
        banners.put(new JSONObject(banners.getJSONObject(1).toString()).put("id", 3))
                .put(new JSONObject(banners.getJSONObject(1).toString()).put("id", 4));
        HomeActivity home = Launch.home();
        awaitService("com.lanvovia.xjmc.downwelcome.action");
        ViewPager pager = (ViewPager) home.findViewById(R.id.bannerPager);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.bannerList);
        pager.setCurrentItem(2); // a swipe to the next banner
        assertEquals(4, dots.getChildCount());

        // The next answer carries a single banner.
        backend.server().data("home").put("homeBannerList", new JSONArray().put(banners.getJSONObject(0))); // 1 banner
        ((MainFragment) shown(home)).onRefresh((PullToRefreshBase) home.findViewById(R.id.pt_container)); // a pull
        // The pager's adapter count of 3 marks that the refreshed one-banner answer has been
        // applied; after a swipe, one dot is left.
        StandInBackend.runUntil(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2); // a swipe
        Launch.run(300);
        assertEquals(1, dots.getChildCount());
    }

    /** Opens the top-right menu and returns its list. */
    private static ListView moreMenu(HomeActivity home) {
        // The right title button opens a popup; its list comes from the latest popup window
        // Robolectric recorded.
        home.findViewById(R.id.topTitleRight).performClick();
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    @Test
    public void theTopButtonsAndTheMoreMenuRun() throws Exception {
        final HomeActivity home = Launch.home();
        backend.loggedIn("13899100001");
        // The left button opens the QR scanner. The centre button opens search, which stays open
        // because the account is logged in.
        home.findViewById(R.id.topTitleLeft).performClick();
        Launch.awaitStarted(CaptureActivity.class);
        home.findViewById(R.id.topTitleCenter).performClick();
        assertFalse(Launch.show(Launch.awaitStarted(HomeSearchActivity.class)).isFinishing()); // logged in: stays

        ListView first = moreMenu(home);
        assertEquals("分享", ((TextView) first.getAdapter().getView(0, null, first).findViewById(R.id.title)).getText().toString());
        first.performItemClick(null, 0, 0);
        Launch.awaitStarted(ShareActivity.class);
        // The token is read before logging out so the test can check afterwards that the backend
        // no longer has a session for it.
        String token = CookieStore.getTokenId();
        // Item 1 asks to confirm with the modify-password tip; confirming it logs out, and the
        // item's label then changes to the login label.
        moreMenu(home).performItemClick(null, 1, 1);
        dialogSaying(home.getString(R.string.modify_pwd_tip)).findViewById(R.id.dialog_positive_btn).performClick();
        StandInBackend.runUntil(() -> !MainApplication.getInstance().isLoggedIn());
        assertEquals(null, backend.server().sessionNumber(token));
        ListView menu = moreMenu(home);
        assertEquals("登录", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.title)).getText().toString());

        // Item 2 switches the language and restarts through LoadingActivity. The new home shows
        // the Uyghur main tab, and language is reset to "cn" afterwards, even on failure.
        menu.performItemClick(null, 2, 2); // the language switch restarts in Uyghur
        try {
            assertTrue(Launch.texts(Launch.home(Launch.awaitStarted(LoadingActivity.class)).getWindow().getDecorView())
                    .contains("باش بەت")); // the uyg main menu's MAIN tab
        } finally {
            LocaleUtils.language = "cn";
        }
    }
}
