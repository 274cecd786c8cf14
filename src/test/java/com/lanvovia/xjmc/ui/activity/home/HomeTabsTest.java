/*
 * These tests start HomeActivity from the launcher's intent through Launch, while the
 * StandInBackend rule answers the app's requests and records their names. startLoggedIn saves an
 * auto-login account before the start, then runs the main looper until the application reports a
 * login. tapTab switches tabs by their shown label. opened reduces the next started activity
 * intent to one string, so each click can be compared with an expected name, class or URI. The
 * menu test picks up the check service intent the app starts and runs TaskService by hand, because
 * Robolectric does not run started services.
 */
package com.lanvovia.xjmc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.services.TaskService;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My mobile and Service tabs, the auto login and the menu data update, from the launcher's intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * The backend's server holds the accounts and the request log; tests change an account before
     * startLoggedIn, because the start already queries it.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Matches a direct child of body_container by any shown text under it, since Launch.texts
     * skips hidden views. It clicks the first match and runs the looper for a second so the tab's
     * fragment can settle.
     */
    public static void tapTab(HomeActivity home, String label) {
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.body_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Launch.texts(tabs.getChildAt(i)).contains(label)) {
                tabs.getChildAt(i).performClick();
                Launch.run(1000);
                return;
            }
        }
        // No child carried the label, so the layout has no such tab.
        throw new AssertionError("no tab " + label);
    }

    /** A start after an earlier login with "auto login" checked: the saved number and password. */
    public static HomeActivity startLoggedIn() {
        // This reset comes first so the save goes to a new LoginAccount instance. Launch.home
        // resets it again, and the start then reads the account back.
        Launch.freshProcess();
        LoginAccount.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginMobile(true, "13899100001", PasswordEncryptor.encrypt("123456"));
        HomeActivity home = Launch.home();
        // The loop polls for up to 20 s of real time, 50 ms of looper time per pass. It returns
        // even without a login and leaves the check to the caller.
        for (long end = System.currentTimeMillis() + 20000;
                !MainApplication.getInstance().isLoggedIn() && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }
        return home;
    }

    /**
     * Pops one started activity, then clears the rest, so a later click is never matched against
     * an earlier start.
     */
    private static String opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (next == null) {
            return null;
        }
        // Null extras become an empty list, so an intent without extras goes straight to the
        // component and data fallback.
        for (String key : next.getExtras() == null ? new ArrayList<String>() : next.getExtras().keySet()) {
            if (next.getExtras().get(key) instanceof BusinessRecord) {
                // A BusinessRecord extra wins over the component: business rows are identified by
                // the record's name, which tests compare with the row title.
                return ((BusinessRecord) next.getExtras().get(key)).getBName();
            }
        }
        return next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName();
    }

    /**
     * Depth-first search for the first non-empty TextView text, or "" if there is none. Unlike
     * Launch.texts it ignores visibility, because rows built by an adapter are not attached to a
     * window.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t.length() > 0) {
                return t;
            }
        }
        return "";
    }

    @Test
    public void theSavedNumberAndPasswordLogInOnStart() {
        startLoggedIn();

        assertTrue(MainApplication.getInstance().isLoggedIn());
        assertEquals("13899100001", MainApplication.getInstance().getUserMobile());
    }

    @Test
    public void theBasicServicesHeaderShowsOverAllThreeOfferedRows() throws Exception {
        // With these businesses removed, the account has none of the three open, so all three rows
        // must be offered.
        backend.server().account("13899100001").remove("business"); // no ring-back tone, caller display or call manager
        HomeActivity home = startLoggedIn();
        tapTab(home, "我的");
        // Waits until the request log has queryBaseBusi; the next second lets its response reach
        // the views.
        StandInBackend.runUntil(() -> backend.server().requests().contains("queryBaseBusi"));
        Launch.run(1000); // its answer

        assertTrue(Launch.texts(home.findViewById(R.id.contentView)).contains("0.70元"));
        assertTrue(home.findViewById(R.id.clItem).isShown() && home.findViewById(R.id.ldxsItem).isShown()
                && home.findViewById(R.id.ldgjItem).isShown());
        assertTrue(home.findViewById(R.id.secondSection).isShown());
    }

    @Test
    public void theMyMobileTabShowsTheAccountAndItsButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = startLoggedIn();
        tapTab(home, "我的");

        List<String> screen = Launch.texts(home.findViewById(R.id.contentView));
        // Locale.US keeps '.' as the decimal mark whatever the default locale, e.g. 12.3 becomes
        // "12.30MB".
        String flow = String.format(Locale.US, "%.2fMB", backend.usedThisMonth("13899100001"));
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("13899100001", "0.70元", "86.40元", flow, "2310")));
        assertTrue(home.findViewById(R.id.clItem).isShown()); // ring-back tone not open: offered
        assertTrue(home.findViewById(R.id.ldgjItem).isShown());
        // This row's open state arrives after the first layout, so the test waits for it to hide
        // instead of asserting at once.
        StandInBackend.runUntil(() -> !home.findViewById(R.id.ldxsItem).isShown()); // caller display open
        ImageView stars = (ImageView) ((ViewGroup) home.findViewById(R.id.IconContainer)).getChildAt(0);
        // The first icon must come from the four_star resource; the shadow reports the resource id
        // the drawable came from.
        assertEquals(R.drawable.four_star, shadowOf(stars.getDrawable()).getCreatedFromResId()); // credit level 4

        // HashMap order is unspecified, so each button is checked on its own; the resource entry
        // name in the message tells which one failed.
        Map<Integer, String> buttons = new HashMap<Integer, String>();
        buttons.put(R.id.userInfoBtn, ".ui.activity.custom.UserInfoActivity");
        buttons.put(R.id.zdServiceBtn, ".ui.activity.BillDetailActivity");
        buttons.put(R.id.myMealBtn, ".ui.activity.mymeal.MyMealActivity");
        buttons.put(R.id.homeBtn10, ".ui.activity.remain.PkgNewRemainActivity");
        buttons.put(R.id.homeBtn7, ".ui.activity.flow.HousekeeperActivity");
        buttons.put(R.id.homeBtn9, "流量加油包");
        buttons.put(R.id.homeBtn2, "xjmcc://SERVICE/2");
        buttons.put(R.id.orderMealBtn, ".ui.activity.ordermeal.OrderMealSubscribeActivity");
        buttons.put(R.id.clItem, "彩铃");
        buttons.put(R.id.ldgjItem, "来电管家");
        buttons.put(R.id.title_btn_menu, ".ui.activity.setting.SettingActivity");
        buttons.put(R.id.title_btn_back, ".ui.activity.message.MsgCenterActivity");
        // Drops starts left by the login and the tab switch before the first click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Map.Entry<Integer, String> button : buttons.entrySet()) {
            home.findViewById(button.getKey()).performClick();
            Launch.run(100);
            assertEquals(home.getResources().getResourceEntryName(button.getKey()), button.getValue(), opened());
        }
    }

    @Test
    public void eachServiceRowOpensTheScreenItNames() {
        // A row not in this map must open a BusinessRecord whose name equals the row title, as the
        // assertion below falls back to the title.
        Map<String, String> screens = new HashMap<String, String>();
        screens.put("账单查询", ".ui.activity.BillDetailActivity");
        screens.put("业务办理记录", ".ui.activity.h_business.DoBusinessHistoryActivity");
        screens.put("实时话费", ".ui.activity.RealTimeBillActivity");
        screens.put("已开通业务", ".ui.activity.o_bus.HasOpenedBusinessActivity");
        screens.put("详单查询", ".ui.activity.SMSChkCodeActivity"); // the SMS check before the detailed bill
        screens.put("PUK码查询", ".ui.activity.puk.PUKActivity");
        screens.put("流量管家", ".ui.activity.flow.HousekeeperActivity");
        screens.put("套餐订购", ".ui.activity.ordermeal.OrderMealSubscribeActivity");
        screens.put("电子钱包", ".ui.activity.ElectronicPurseActivity");
        screens.put("套餐余量", ".ui.activity.remain.PkgNewRemainActivity");
        screens.put("积分查询", ".ui.activity.score.scorem.ScoreMActivity");
        screens.put("个人信息", ".ui.activity.custom.UserInfoActivity");
        screens.put("我的套餐", ".ui.activity.mymeal.MyMealActivity");
        screens.put("充值交费", ".ui.activity.webview.WebViewAcitivty");
        screens.put("充值记录", ".ui.activity.payrecords.RechargeRecordsActivity");
        HomeActivity home = startLoggedIn();
        tapTab(home, "服务");

        List<String> rows = new ArrayList<String>();
        ViewGroup categories = (ViewGroup) home.findViewById(R.id.fm_class_indicator_bg);
        // The SERVICE fragment's child manager holds the pager's pages; the last one with a
        // visible hint and a view is taken as the page shown.
        Fragment service = home.getSupportFragmentManager().findFragmentByTag("SERVICE");
        for (int c = 0; c < categories.getChildCount(); c++) {
            categories.getChildAt(c).performClick();
            Launch.run(200);
            View page = null;
            for (Fragment f : service.getChildFragmentManager().getFragments()) {
                if (f != null && f.getUserVisibleHint() && f.getView() != null) { // the pager's current page
                    page = f.getView();
                }
            }
            // The first pass reads the default list. The second runs only when the radio group is
            // shown, after checking the second radio button to switch the list.
            for (int radio = 0; radio < 2; radio++) {
                if (radio == 1) {
                    if (!page.findViewById(R.id.db_radio_group).isShown()) {
                        break;
                    }
                    ((RadioButton) page.findViewById(R.id.fm_business_list_rd1)).setChecked(true);
                }
                ListView list = (ListView) page.findViewById(R.id.list_view);
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // A null convertView makes the adapter build a fresh row, read only for its
                    // title.
                    String title = firstText(list.getAdapter().getView(i, null, list));
                    // Clicks position i with id i and no row view, so the list's item click
                    // listener runs as for a tap.
                    list.performItemClick(null, i, i);
                    Launch.run(50);
                    assertEquals(title, screens.containsKey(title) ? screens.get(title) : title, opened());
                    rows.add(title);
                }
            }
        }
        // Every mapped row must have been seen, so a row missing from all categories fails here.
        assertTrue(rows.toString(), rows.containsAll(screens.keySet()));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("4G套餐", "流量加油包", "彩铃"))); // business lists
    }

    @Test
    public void theMenuDataUpdateRebuildsTheHomeMenu() {
        // This test needs no login; it only needs the start that schedules the menu check.
        HomeActivity home = Launch.home();
        Intent check;
        do {
            // Skips other started services until the one with the check action comes up.
            check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"com.lanvovia.xjmc.checkdb.action".equals(check.getAction()));
        assertTrue(Launch.texts(home.getWindow().getDecorView()).contains("积分查询"));

        // Flags 0 and start id 1 deliver the captured intent as a first system start.
        Robolectric.buildService(TaskService.class, check).create().startCommand(0, 1); // as the system would
        // Polls up to 20 s until the renamed row shows, running 100 ms of looper time between
        // checks.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && !Launch.texts(home.getWindow().getDecorView()).contains("积分商城"); ) {
            Launch.run(100);
        }

        List<String> screen = Launch.texts(home.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.contains("积分商城")); // the stand-in's script renamed this row
        // The rebuilt menu must still hold the other rows and all three tab labels.
        assertTrue(screen.containsAll(Arrays.asList("实时话费", "首页", "服务", "我的")));
    }
}
