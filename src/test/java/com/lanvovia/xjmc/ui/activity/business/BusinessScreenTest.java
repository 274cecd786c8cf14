/*
 * Robolectric tests that log in through the real LoginActivity against the StandInBackend rule,
 * then open business screens by business id or activity code from a plain host Activity and drive
 * them with clicks and dialog confirmations. Each test checks two things: the texts the screens
 * show, and the account state the backend records. Setup has a fixed order: reset the static
 * DbManager and LoginAccount singletons, copy the bundled database from a raw resource, log in and
 * wait for LoginActivity to finish, and only then build the host. The helpers share one pattern:
 * start something, take the started intent from the starter's shadow, then advance the main looper
 * with Launch.run until the expected text appears or 20 s pass.
 */
package com.lanvovia.xjmc.ui.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.ActivityNavigator;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.login.store.PhoneHistory;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.xjmc.utils.AssetUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The business screens as the app opens them (bundled database records, activity codes, menus), logged in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BusinessScreenTest {

    /**
     * As a JUnit rule the backend wraps every test; opened() and the basic-service check read the
     * per-account JSON it keeps.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Every screen in these tests is started from this host, so started(host) finds it through the
     * host's shadow.
     */
    private Activity host;

    @Before
    public void logIn() throws Exception {
        // Clearing the cached sessions makes DbManager open the database again after it is copied
        // below, instead of keeping a session left by an earlier test in the same JVM.
        ReflectionHelpers.setStaticField(DbManager.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DbManager.class, "session", null);
        // With the account singleton cleared, the login below has to build the account afresh.
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
        File db = MainApplication.getInstance().getDatabasePath("anmcc.db");
        // The bundled database is written under the app's database directory with the name the app
        // opens; the numeric id is passed as given.
        AssetUtils.copyRawResource(MainApplication.getInstance(), 2131034112, db.getParent(), "anmcc.db");
        // The assertions compare Chinese texts, so the language is fixed to "cn" before any screen
        // inflates.
        LocaleUtils.language = "cn";
        // In Robolectric, bindService for this action then returns false, so the app's bind to the
        // push service never connects during the tests.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.xjmcc.pushService");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13899100001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        // The login runs through the backend asynchronously; LoginActivity finishing is the only
        // sign of success used here.
        login.findViewById(R.id.login_bt).performClick();
        until(() -> login.isFinishing());
        // The host is built after login so every screen it starts sees a logged-in account.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void logOut() {
        // Resetting both login singletons after each test keeps one test's account and phone
        // history out of the next.
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneHistory.class, "instance", null);
    }

    /**
     * Polls done, advancing the main looper 50 ms at a time for at most 20000 ms. It then calls
     * done once more inside the assertion, so a condition that turns true right at the deadline
     * still passes, and a timeout fails with a message instead of hanging.
     */
    private static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Launch.run(50);
        }
        assertTrue("the screen did not get there", done.call());
    }

    /** The screen the app started from the given activity, shown and loaded (the screens query after 3 s). */
    private static Activity started(Activity from) {
        // getNextStartedActivity consumes the recorded start, so each call returns a different
        // screen; if from started nothing, the intent is null.
        Activity screen = Launch.show(shadowOf(from).getNextStartedActivity());
        Launch.run(1500);
        return screen;
    }

    private Activity business(String clbId) {
        // BusinessNavigator chooses the screen class for the id and starts it from host; started
        // then returns that screen, shown and loaded.
        BusinessNavigator.getInstance(host).dispatchBusinessById(clbId);
        return started(host);
    }

    private static List<String> shown(Activity screen) {
        // Returns the ordered list of texts in the window; the history test relies on that order
        // to compare two row positions.
        return Launch.texts(screen.getWindow().getDecorView());
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the latest one is hidden. Because any
        // string contains "", confirmUntil("") taps the positive button and returns at once; it is
        // used to close the final dialog after a success message.
        return d == null || !d.isShowing() ? "" : Launch.texts(d.getWindow().getDecorView()).toString();
    }

    /** Confirms the dialog shown and waits for the next one to say what. */
    private static void confirmUntil(final String what) throws Exception {
        // Only the most recent dialog is confirmed, so the step before must have left the dialog
        // to confirm on top.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        until(() -> dialog().contains(what));
    }

    private static void tap(AdapterView<?> list, int position) {
        // The position doubles as the item id; getChildAt indexes laid-out children, so the row
        // must be one that is on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        Launch.run(300);
    }

    private List<String> opened() throws Exception {
        // The opened value is turned into a single string in a one-element list; callers check
        // business codes as substrings of it.
        return Arrays.asList(backend.server().account("13899100001").getJSONObject("business").get("opened").toString());
    }

    @Test
    public void aBusinessScreenNamedWithASidThatNoBusinessHasCloses() {
        // Each of the three screen classes gets the same unknown sid and must finish while it is
        // being created.
        for (Class<?> screen : Arrays.asList(GoToneBusinessActivity.class, SimpleListBusinessActivity.class, SimpleOneBusinessActivity.class)) {
            Bundle extras = new Bundle();
            extras.putString("sid", "NOSUCH");
            ActivityLauncher.openNativeActivity(host, screen.getName(), extras, true, -1);
            // Launch.show builds the started screen; isFinishing proves that it closed itself for
            // the unknown sid.
            assertTrue(screen.getSimpleName(), Launch.show(shadowOf(host).getNextStartedActivity()).isFinishing());
        }
    }

    @Test
    public void aSingleBusinessOpensAndShowsInTheOpenedServicesWhereItIsCancelledAndInTheHistory() throws Exception {
        // LDGJ opens the single-business screen; before ordering, it shows the name, the price and
        // the order button.
        Activity one = business("LDGJ");
        assertTrue(shown(one).toString(), shown(one).containsAll(Arrays.asList("来电管家", "3元/月", "立即办理")));
        one.findViewById(R.id.single_business_button_open).performClick();
        assertTrue(dialog(), dialog().contains("您将开通以下业务：\n来电管家"));
        // The first confirmation submits the order and waits for the success text; the second only
        // closes that dialog.
        confirmUntil("业务办理成功！");
        confirmUntil("");
        // Once the order is recorded, the same button offers cancelling, so its cancel label marks
        // the refreshed state.
        until(() -> shown(one).contains("退订"));

        // Code 2002 opens the opened-services screen; the second radio button switches it to the
        // opened list, which loads asynchronously.
        ActivityNavigator.startActivityByCode(host, 2002, null);
        Activity services = started(host);
        ((RadioButton) services.findViewById(R.id.second_service_button)).setChecked(true);
        until(() -> shown(services).contains("来电管家"));
        ListView list = ((PullToRefreshListView) services.findViewById(R.id.refresh_listview_has_opened)).getRefreshableView();
        int row = 0;
        // The loop has no bound; the wait above already showed the name on screen, so a row with
        // it exists.
        while (!"来电管家".equals(((BusinessItem) list.getItemAtPosition(row)).getName())) {
            row++;
        }
        tap(list, row);
        // Tapping an opened row asks for confirmation before cancelling, and the positive button
        // must read as the confirm label.
        assertTrue(dialog(), dialog().contains("确定要退订该服务吗？"));
        assertEquals("确定", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)).getText().toString());
        confirmUntil("服务退订成功");
        // After the cancel succeeds, the list reloads without the business.
        until(() -> !shown(services).contains("来电管家"));

        // Code 2005 opens the history screen. The newer cancel entry must come before the older
        // order entry, so its index in the shown texts is smaller.
        ActivityNavigator.startActivityByCode(host, 2005, null);
        Activity history = started(host);
        until(() -> shown(history).containsAll(Arrays.asList("来电管家（退订）", "来电管家（开通）")));
        List<String> rows = shown(history);
        assertTrue(rows.toString(), rows.indexOf("来电管家（退订）") < rows.indexOf("来电管家（开通）"));

        // LDXS is a basic service that starts open, so its screen offers cancelling; here the
        // subscribe button sends the cancel.
        Activity ldxs = business("LDXS");
        assertTrue(shown(ldxs).contains("退订")); // a basic service is open here as on 已开通业务, and is cancelled
        ldxs.findViewById(R.id.single_business_button_subscribe).performClick();
        assertTrue(dialog(), dialog().contains("您将退订以下业务："));
        confirmUntil("业务退订成功！");
        // The backend's basic list must drop LDXS, and a freshly opened LDXS screen then offers
        // ordering again.
        assertFalse(backend.server().account("13899100001").getJSONObject("business").get("basic").toString().contains("LDXS"));
        assertTrue(shown(business("LDXS")).contains("立即办理"));
    }

    @Test
    public void aBusinessWithSubItemsOpensTheSelectedOneAndListsItAsOpened() throws Exception {
        // GPRSJYB opens the sub-item list screen with two options; tapping the second selects it
        // and shows its name.
        Activity list = business("GPRSJYB");
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.se_simple_list_layout2_list_view_id);
        assertEquals(2, grid.getCount());
        tap(grid, 1);
        assertTrue(shown(list).toString(), shown(list).contains("10元加油包(300M)"));
        list.findViewById(R.id.simple_list_submit_button).performClick();
        confirmUntil("业务办理成功！");
        confirmUntil("");
        // After ordering, the row shows the name, the price and the cancel label but no enter
        // label, because this row has no page of its own.
        until(() -> shown(list).containsAll(Arrays.asList("10元加油包(300M)", "10元", "退订")));
        assertFalse(shown(list).contains("进入")); // the row has no page to enter
        // GPRSJYB10 is the backend code of the second option.
        assertTrue(opened().toString().contains("GPRSJYB10"));
    }

    @Test
    public void fourGPackagesFromTheListAreHandledOrChangedAfterTheEffectTimeAndReturnTheResult() throws Exception {
        // 4GTC opens the package list, which shows exactly the title and two packages, in this
        // order.
        Activity packages = business("4GTC");
        assertEquals(Arrays.asList("4G套餐", "4G飞享套餐18元", "4G飞享套餐38元"), shown(packages));
        // Row 0 is not held yet, so its detail offers a new order; after that, row 1 offers a
        // change, which must swap the held package for the new one.
        handle4G(packages, 0, "办理"); // a new subscription adds the package
        assertTrue(opened().toString().contains("4GTC18"));
        handle4G(packages, 1, "变更"); // a change replaces the package held
        assertTrue(opened().toString(), opened().toString().contains("4GTC38") && !opened().toString().contains("4GTC18"));
    }

    /**
     * Taps a package row, opens its detail started from the list and checks the action label.
     * Ordering must pass through a dialog that mentions the next-month effect, a success dialog
     * and a closing dialog. The detail then finishes and returns result code 204 to the list.
     */
    private static void handle4G(Activity packages, int row, String action) throws Exception {
        tap((AdapterView<?>) packages.findViewById(R.id.biz4g_list_view), row);
        Activity detail = started(packages);
        assertEquals(action, ((Button) detail.findViewById(R.id.business_6_action)).getText().toString());
        detail.findViewById(R.id.business_6_action).performClick();
        until(() -> dialog().contains("次月生效"));
        confirmUntil("办理成功！");
        confirmUntil("");
        until(() -> detail.isFinishing());
        assertEquals(204, shadowOf(detail).getResultCode());
    }

    @Test
    public void aRingBackToneIsChosenFromItsGroupsAndOrdered() throws Exception {
        // CL opens the ring-back tone screen with its two tone groups.
        Activity tone = business("CL");
        assertTrue(shown(tone).toString(), shown(tone).containsAll(Arrays.asList("视频彩铃", "音乐彩铃")));
        // The adapter view holding the tones sits under the view tagged "item" in the content
        // layout; tapping its first entry shows that tone's name.
        tap((AdapterView<?>) tone.findViewById(R.id.content_layout).findViewWithTag("item").findViewById(R.id.tone_is_opened), 0);
        assertTrue(shown(tone).toString(), shown(tone).contains("炫铃"));
        tone.findViewById(R.id.service_action).performClick();
        // Ordering is confirmed once and waits for the submitted message; the backend then records
        // CLHX as opened.
        confirmUntil("订购请求已提交");
        assertTrue(opened().toString().contains("CLHX"));
    }

    @Test
    public void planHandlingShowsThePlanAndTheReservationWhichIsCancelled() throws Exception {
        // TCBG opens plan handling, which loads the current plan and both offered plans
        // asynchronously, hence the wait.
        Activity plan = business("TCBG");
        until(() -> shown(plan).containsAll(Arrays.asList("全球通上网套餐58元", "88元套餐", "58元套餐")));

        // Code 4003 opens the reservation screen, which shows the reserved plan with its date.
        ActivityNavigator.startActivityByCode(host, 4003, null);
        Activity reserved = started(host);
        assertTrue(shown(reserved).toString(), shown(reserved).containsAll(Arrays.asList("88元套餐", "2015-03-01")));
        reserved.findViewById(R.id.cancel).performClick();
        // The cancel dialog quotes the reserved plan's name; once the cancel is confirmed, the
        // screen reloads to its empty-data text.
        assertTrue(dialog(), dialog().contains("“88元套餐”"));
        confirmUntil("套餐预约已取消");
        until(() -> shown(reserved).contains("暂无数据"));
    }

    @Test
    public void moreServicesFamilyNumbersCustomerManagerAndGroupReservationShowTheirData() throws Exception {
        // The More services menu is looked up by code "GD" in the bundled database and opened
        // through HomeNavigator, as the home grid does.
        HomeNavigator.navigate(host, MenuQuery.getInstance().findChildMenuByCode("GD"), null);
        Activity more = started(host);
        assertTrue(shown(more).containsAll(Arrays.asList("更多服务", "办理历史", "客户信息")));

        // The family-number screen lists the numbers held plus an empty-slot text; the
        // customer-manager screen shows the manager's name, phone and department.
        assertTrue(shown(openFromMore(more, "亲情号码")).containsAll(Arrays.asList("13899100002", "13999200003", "13899100004", "暂无号码")));
        assertTrue(shown(openFromMore(more, "客户经理")).containsAll(Arrays.asList("李娜", "13899188888", "天山区政企客户部")));

        Activity group = business("JTYWYY"); // its service row in 增值业务
        assertTrue(shown(group).contains("集团业务预约"));
        group.findViewById(R.id.service_background).performClick(); // 预约
        // The reservation tap starts a web screen whose url extra points at the backend's group
        // reservation page.
        assertEquals("http://127.0.0.1:8081/appClientWap/groupReserve.html", shadowOf(group).getNextStartedActivity().getStringExtra("url"));
    }

    private static Activity openFromMore(Activity more, String label) {
        // Every child whose texts include the label is tapped; the label is expected to match
        // exactly one grid item, whose screen started then returns.
        GridView grid = (GridView) more.findViewById(R.id.grid_meal_update);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Launch.texts(grid.getChildAt(i)).contains(label)) {
                tap(grid, i);
            }
        }
        return started(more);
    }
}
