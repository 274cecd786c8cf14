/*
 * Opens each bill-related screen the way the app does: by function code through ActivityNavigator,
 * by class name through ActivityLauncher, or by an explicit Intent, each started from a bare host
 * Activity. Each test then polls until an expected string appears among the window's texts. Before
 * each test, logIn clears LoginAccount's static instance, marks the number as logged in with the
 * backend, and builds the host; forgetLogin clears that static again after each test. started
 * takes the Intent Robolectric recorded on the host and shows it through Launch.show, then waits
 * for the reply; back presses the title's back button and checks that the screen finishes.
 */
package com.lanvovia.xjmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.score.history.ScoreMHistoryActivity;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.NativeJumpInterface;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The bill, balance, score, PUK and plan screens, opened as the app opens them, logged in against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BillScreensTest {

    /**
     * A fresh StandInBackend for each test, since JUnit makes a new instance per test method.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * A plain Activity built and set up by Robolectric. The screens are started from it, so their
     * Intents can be read from its shadow.
     */
    private Activity host;

    @Before
    public void logIn() {
        // The static login is cleared before backend.loggedIn, so a LoginAccount left in the
        // process by another test cannot stand in for this one.
        forgetLogin();
        backend.loggedIn("13899100001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void forgetLogin() {
        // The private static field "instance" is set by reflection, so renaming that field breaks
        // only when the tests run, not when they compile.
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
    }

    /** The screen the app started from the host, shown once the stand-in's reply put the text on it. */
    private Activity started(String text) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call consumes
        // one started screen; calling started twice for one launch would get null the second time.
        Activity screen = Launch.show(shadowOf(host).getNextStartedActivity());
        awaitText(screen, text);
        return screen;
    }

    /** A function code, as the home grid, the deep links and the service rows pass it. */
    private Activity byCode(int code, String text) {
        // The third argument is passed as null.
        ActivityNavigator.startActivityByCode(host, code, null);
        return started(text);
    }

    /** A class name, as a menu row of the bundled database names it (MFZY, ZXYZ, ZKYC, YCCHD, YHHD). */
    private Activity byName(Class<? extends Activity> cls, String text) {
        // The boolean and the int are passed as false and 0.
        ActivityLauncher.openNativeActivity(host, cls.getName(), null, false, 0);
        return started(text);
    }

    private static List<String> shows(Activity screen) {
        return Launch.texts(screen.getWindow().getDecorView());
    }

    private static void back(Activity screen) {
        // isFinishing is true once finish() has been called, so this checks that the back button
        // closes the screen rather than merely handling the click.
        screen.findViewById(R.id.title_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void awaitText(Activity screen, String text) {
        // Polls for up to 20 seconds, calling Launch.run(50) between checks so the reply can reach
        // the screen. The assertion after the loop puts the shown texts into the failure message
        // if the text never appears.
        for (long end = System.currentTimeMillis() + 20000; !shows(screen).contains(text) && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }
        assertTrue(shows(screen) + " lacks " + text, shows(screen).contains(text));
    }

    @Test
    public void realTimeBillShowsSpendingAndBalance() {
        Activity bill = byCode(2001, "86.40元");
        List<String> shown = shows(bill);
        assertTrue(shown.contains("阿依古丽"));
        assertTrue(shown.contains("0.70元"));
        back(bill);
    }

    @Test
    public void theSmsCheckOpensTheMonthlyBillAndItsFeeList() {
        // This screen is reached by an explicit Intent rather than by a function code or class
        // name.
        host.startActivity(new Intent(host, SMSChkCodeActivity.class)); // as the service row does
        Activity sms = Launch.show(shadowOf(host).getNextStartedActivity());
        sms.findViewById(R.id.login_getChkCode_btn).performClick();
        // optString returns "" for a missing key, so the loop keeps waiting until the click at 284
        // has made the server store a code.
        for (long end = System.currentTimeMillis() + 20000; backend.server().account("13899100001").optString("smsCode").isEmpty()
                && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }
        ((EditText) sms.findViewById(R.id.login_chkCode)).setText(backend.server().account("13899100001").optString("smsCode"));
        sms.findViewById(R.id.submitlayout).performClick();
        // Unlike the other screens, the monthly bill is started by the SMS screen, so the test
        // waits for it with Launch.awaitStarted instead of reading the host's queue.
        Activity bill = Launch.show(Launch.awaitStarted(BillDetailActivity.class));
        assertTrue(sms.isFinishing());
        awaitText(bill, "13899100001");

        bill.findViewById(R.id.query_button).performClick();
        // The fee list is started from the bill screen, so its Intent is read from the bill's
        // shadow, not the host's.
        Activity fees = Launch.show(shadowOf(bill).getNextStartedActivity());
        awaitText(fees, "0.60"); // this month, the month the screen opens on
        assertTrue(shows(fees).contains("起始时间"));
        back(fees);
        back(bill);
    }

    @Test
    public void freeResourcesSpecialRentAndDeposits() {
        // Besides the remaining amount the test waits for, the screen must show the resource name
        // and its total.
        Activity free = byName(FreeResActivity.class, "196分钟");
        assertTrue(shows(free).containsAll(Arrays.asList("国内主叫分钟", "200分钟")));
        back(free);
        Activity rent = byName(SpeMonRentActivity.class, "-20.00");
        back(rent);
        Activity fund = byName(SpecialFundActivity.class, "60.00");
        back(fund);
    }

    @Test
    public void theElectronicPurseShowsDepositsAndRefunds() {
        Activity purse = byCode(2004, "70.00元");
        assertTrue(shows(purse).contains("10.00"));
        back(purse);
    }

    @Test
    public void rechargeRecordsAndTheOrderConfirmation() {
        Activity records = byCode(2007, "网上营业厅");
        List<String> shown = shows(records);
        assertTrue(shown.contains("138 9910 0001"));
        // In each record row the amount appears two texts after the channel name, so this reads
        // the first row's amount.
        assertEquals("50", shown.get(shown.indexOf("网上营业厅") + 2));
        back(records);

        // its one way in: a web page's nativeHelper.toNative, which hands every value as a String
        WebViewLauncher.startWebViewWithShare(host, "http://127.0.0.1/appClientWap/recharge.html", ShareType.WEB_VIEW_TYPE, "", "");
        Activity page = Launch.show(shadowOf(host).getNextStartedActivity());
        ((NativeJumpInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("nativeHelper")).toNative(
                RechargeOrderConfirmActivity.class.getName(), "PARAMS_PHONE,PARAMS_MONEY,PARAMS_TYPE,PARAMS_MONEY_ACTUAL", "13899100001,50,2,49.5");
        Activity confirm = Launch.show(shadowOf(page).getNextStartedActivity());
        assertTrue(shows(confirm).containsAll(Arrays.asList("13899100001", "50元", "微信支付", "49.5")));
        ((TextView) confirm.findViewById(R.id.text_phone)).setText("");
        confirm.findViewById(R.id.button_confirm).performClick(); // 确定 shows the order it was handed again
        assertTrue(shows(confirm).containsAll(Arrays.asList("13899100001", "50元", "微信支付", "49.5")));
        confirm.findViewById(R.id.button_cancel).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theScoreAndItsExchangeHistory() {
        Activity score = byCode(2003, "2310分");
        List<String> shown = shows(score);
        // the months' totals, newest month first, under the heading 月合计
        assertTrue(shown.indexOf("130") < shown.indexOf("110") && shown.indexOf("110") < shown.indexOf("95"));
        assertEquals("130", shown.get(shown.indexOf("月合计") + 7)); // seven columns: the newest row's cell below it
        score.findViewById(R.id.btn_history).performClick();
        // The target class is checked before Launch.show, which would otherwise show whatever
        // Intent came next.
        Intent next = shadowOf(score).getNextStartedActivity();
        assertEquals(ScoreMHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Launch.show(next);
        awaitText(history, "话费10元");
        back(history);
        back(score);
    }

    @Test
    public void thePukCode() {
        // The test passes once the screen shows the account's PUK code.
        Activity puk = byCode(2006, "37194622");
        back(puk);
    }

    @Test
    public void myPlanAndPackages() {
        Activity meal = byCode(4001, "全球通上网套餐58元");
        assertTrue(shows(meal).contains("来电提醒"));
        back(meal);
    }

    @Test
    public void joinedAndPreferentialActivities() {
        Activity joined = byName(HasBusinessActivity.class, "存50返100");
        back(joined);
        // The screen shows both the offered activity and the entry for joined activities.
        Activity acts = byName(PreferentialActivity.class, "4G流量包首月半价");
        assertTrue(shows(acts).contains("我参与的活动"));
        back(acts);
    }
}
