/*
 * Robolectric tests of the traffic screens reached the way a user reaches them: tapping labelled
 * grid items on the home screen or on More services, then getting past the login gate. open()
 * finds the grid that holds the label, taps it and builds the activity the app started. If that
 * activity starts LoginActivity, open() fills in the account, waits for the login to finish and
 * hands the result back between pause and resume, as the system orders it. Each test then compares
 * the screen's figures with the backend's or the local database's data and leaves through the
 * title back button.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.FlowCountBean;
import com.lanvovia.xjmc.db.dao.localdb.FlowCountBeanDao;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.HouseReportActivity;
import com.lanvovia.xjmc.ui.activity.HouseTaoCanActivity;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.activity.more.MoreServicesActivity;
import com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity;
import com.lanvovia.xjmc.ui.widget.ChartBrokenView;
import com.lanvovia.xjmc.ui.widget.ChartView;
import com.lanvovia.xjmc.ui.widget.GalleryEx;
import com.lanvovia.xjmc.ui.widget.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The traffic screens as the app opens them from its grids, logged in against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TrafficScreensTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The same number is used to log in and to ask the backend for this month's usage.
     */
    private static final String NUMBER = "13899100001";

    /** Taps the grid item labelled label under root; returns the screen the app starts, after its login gate. */
    private static <T extends Activity> T open(View root, String label, Class<T> cls) throws Exception {
        // The label must appear inside an adapter view under root; the first such view in
        // depth-first order is used.
        AdapterView<?> grid = find(root, label);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Launch.texts(grid.getChildAt(i)).contains(label)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                break;
            }
        }
        // Launch.awaitStarted waits for the intent the app started for cls; setup() then runs the
        // activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(cls, Launch.awaitStarted(cls)).setup();
        T screen = controller.get();
        Launch.run(300);
        // After 300 ms the screen has either started LoginActivity, because the account is not
        // logged in, or nothing; only the first case needs a login.
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        if (toLogin != null && LoginActivity.class.getName().equals(toLogin.getComponent().getClassName())) {
            LoginActivity login = (LoginActivity) Launch.show(toLogin);
            ((EditText) login.findViewById(R.id.login_account)).setText(NUMBER);
            ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
            login.findViewById(R.id.login_bt).performClick();
            // Waits up to 20 s for the login to finish; nothing is asserted here, so a failed
            // login shows up later as a failed check on the screen.
            for (long end = System.currentTimeMillis() + 20000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
                Launch.run(50);
            }
            // The screen is paused before it receives the login result and resumed after, so
            // onActivityResult runs before onResume, as on a device.
            controller.pause();
            shadowOf(screen).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            controller.resume();
        }
        // The extra 1.5 s lets the screen load its data from the backend before the caller reads
        // it.
        Launch.run(1500);
        return screen;
    }

    private static AdapterView<?> find(View view, String label) {
        // The view itself is checked before its children, so the outermost adapter view whose
        // texts include the label wins over any nested one.
        if (view instanceof AdapterView && Launch.texts(view).contains(label)) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> shown(Activity screen) {
        return Launch.texts(screen.getWindow().getDecorView());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the latest dialog shows text, and taps its first button. */
    private static void confirm(String text) {
        // The loop's update step runs the looper for 50 ms after each miss, for up to 20 s. Only
        // the latest dialog is checked, and its text must contain the given text as a substring.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Launch.run(50)) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && Launch.texts(dialog.getWindow().getDecorView()).toString().contains(text)) {
                dialog.findViewById(R.id.dialog_positive_btn).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog saying " + text);
    }

    @Test
    public void theHousekeeperOrdersATopUpAndTheNextAnswerCountsIt() throws Exception {
        HousekeeperActivity keeper = open(Launch.home().getWindow().getDecorView(), "流量管家", HousekeeperActivity.class);
        // The figure is shown with an M suffix, which is stripped so the number can be parsed.
        float remain = Float.parseFloat(text(keeper, R.id.used_flow_mb).replace("M", ""));
        assertTrue(shown(keeper).contains("年度流量套餐"));

        // The first month button shows the top-up amounts in the gallery; tapping the first amount
        // asks to confirm the 5-yuan 100 MB package.
        keeper.findViewById(R.id.month_flow_button1).performClick();
        GalleryEx gallery = (GalleryEx) keeper.findViewById(R.id.biz_list);
        Launch.run(300);
        assertEquals("[5元, 10元]", Launch.texts(gallery).toString());
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        confirm("5元加油包(100M)");
        // The second dialog carries the result string resource; confirming it closes the order
        // flow before the refresh.
        confirm(keeper.getString(R.string.tmljg));
        // onRefresh(null) stands for a pull-down that asks the backend again. The new figure must
        // exceed the old by 100 MB; for example, 900.4 becomes 1000.4, and both round to whole
        // numbers before they are compared.
        keeper.onRefresh(null); // pulled down
        Launch.run(1500);
        // up to 1024M the answer's figure, above it rounded to whole MB
        assertEquals(Math.round(remain + 100), Math.round(Float.parseFloat(text(keeper, R.id.used_flow_mb).replace("M", ""))));
        keeper.findViewById(R.id.title_btn_back).performClick();
        assertTrue(keeper.isFinishing());
    }

    @Test
    public void theReportShowsTheMonthItsDaysTheLastSixMonthsAndTheTopApps() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        FlowCountBeanDao counted = LocalDaoManager.getDaoSession().getFlowCountBeanDao();
        // Two app counts for today are written to the local database before the report opens: 3072
        // for one app and 1024 for the other. The total is 4096, so the shares are 75% and 25%.
        counted.insert(new FlowCountBean(10001, "a_" + today, null, "地图", 0f, 0f, 0f, 0f, 0f, 3072f, today, "a"));
        counted.insert(new FlowCountBean(10002, "b_" + today, null, "音乐", 0f, 0f, 0f, 0f, 1024f, 0f, today, "b"));
        MoreServicesActivity more = open(Launch.home().getWindow().getDecorView(), "更多", MoreServicesActivity.class);
        HouseReportActivity report = open(more.getWindow().getDecorView(), "流量报告", HouseReportActivity.class);

        double used = backend.usedThisMonth(NUMBER);
        // The expected figure is used rounded to two decimals as a float string. For example,
        // 512.345 becomes 51235 after ×100 and rounding, then 512.35.
        assertEquals(report.getString(R.string.report_used_flow, String.valueOf((float) Math.round(used * 100) / 100)),
                text(report, R.id.used_flow_text));
        // The percentage is usage against 1024 MB; for example, 512.345/1024×100 = 50.03, which
        // rounds to 50%.
        assertEquals(Math.round(used / 1024 * 100) + "%", text(report, R.id.usage_percent_text));
        // The daily chart and the six-month line chart are added as the first child of their
        // layouts once data arrives.
        assertTrue(((ViewGroup) report.findViewById(R.id.day_chart_layout)).getChildAt(0) instanceof ChartView);
        assertTrue(((ViewGroup) report.findViewById(R.id.monthly_refresh_layout)).getChildAt(0) instanceof ChartBrokenView);
        assertEquals("地图 占本机流量的75%", text(report, R.id.recent_first_text));
        assertEquals("音乐 占本机流量的25%", text(report, R.id.recent_second_text));
        report.findViewById(R.id.share_btn).performClick();
        // Sharing starts an activity and passes the same two-decimal monthly figure in the
        // curMonthFlow extra.
        assertEquals(String.valueOf((float) Math.round(used * 100) / 100), shadowOf(report).getNextStartedActivity().getStringExtra("curMonthFlow"));
        report.findViewById(R.id.title_btn_back).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void thePackageUsageShowsEachGroupsPackages() throws Exception {
        MoreServicesActivity more = open(Launch.home().getWindow().getDecorView(), "更多", MoreServicesActivity.class);
        HouseTaoCanActivity taocan = open(more.getWindow().getDecorView(), "套餐流量", HouseTaoCanActivity.class);
        List<String> shown = shown(taocan);
        // Texts 3 to 5 of the screen are the first group's title, its details link and its first
        // package.
        assertEquals(Arrays.asList("国内通用流量", "查看详情", "全球通上网套餐58元"), shown.subList(3, 6));
        // The off-peak group shows used, total and remaining figures with one decimal, 120.0 of
        // 500.0 leaving 380.0, followed by the expired group.
        assertTrue(shown.containsAll(Arrays.asList("闲时流量", "夜间闲时流量包", "已用120.0", "共500.0", "剩余380.0", "已失效流量", "上月结转流量")));
        taocan.findViewById(R.id.title_btn_back).performClick();
        assertTrue(taocan.isFinishing());
    }

    @Test
    public void theRemainingShowsEachKindOnItsTab() throws Exception {
        PkgNewRemainActivity remain = open(Launch.home().getWindow().getDecorView(), "套餐余量", PkgNewRemainActivity.class);
        // The pager first shows the traffic tab, with the plan and the off-peak package and their
        // remaining amounts.
        NoScrollViewPager pager = (NoScrollViewPager) remain.findViewById(R.id.pkg_remain_viewpager);
        assertTrue(Launch.texts(pager).containsAll(Arrays.asList("全球通上网套餐58元", "1024.00", "夜间闲时流量包", "380.00")));
        remain.findViewById(R.id.rl_pkg_remain_tab_shortmsg).performClick();
        Launch.run(300);
        // The short-message tab selects page 3 of the pager, which then shows the SMS allowance
        // and its unit.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(Launch.texts(pager).containsAll(Arrays.asList("国内短信", "63.00", "条")));
        String cycle = new SimpleDateFormat("yyyy.MM.01-", Locale.CHINA).format(new Date());
        // The last text in the pager is the billing period, which starts on the first of the
        // current month.
        assertTrue(Launch.texts(pager).toString(), Launch.texts(pager).get(Launch.texts(pager).size() - 1).startsWith(cycle));
        remain.findViewById(R.id.title_btn_back).performClick();
        assertTrue(remain.isFinishing());
    }
}
