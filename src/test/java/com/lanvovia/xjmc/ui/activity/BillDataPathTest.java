/*
 * Drives each bill, balance, score, PUK and plan request string through StandInBackend.send with
 * the callback its screen uses, and checks the Message that callback posts to the shared screen
 * Handler. Most tests first log in through login, so that the server accepts later requests. In
 * the SMS test the code must be sent before it is checked, and the test reads back the code the
 * server stored on the account. The last test checks a refusal before login and refusals after it,
 * then stops the server and turns Wi-Fi off to reach the offline code 88888.
 */
package com.lanvovia.xjmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.GroupPanel;
import com.lanvovia.xjmc.model.HasBusinessEntity;
import com.lanvovia.xjmc.model.KeyValue;
import com.lanvovia.xjmc.model.ListPair;
import com.lanvovia.xjmc.model.MapHolder;
import com.lanvovia.xjmc.model.PreferentialContent;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.utils.PasswordEncryptor;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.ui.activity.mymeal.response.MyMealListCallback;
import com.lanvovia.xjmc.ui.activity.payrecords.entity.RechargeRecordEntity;
import com.lanvovia.xjmc.ui.activity.payrecords.request.RechargeRecordRequest;
import com.lanvovia.xjmc.ui.activity.puk.unlock.PukRequestCallback;
import com.lanvovia.xjmc.ui.activity.score.history.callback.ScoreHistoryQuery;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.IntegralSummary;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.ScoreRecord;
import com.lanvovia.xjmc.ui.activity.score.scorem.request.ScoreHistoryCallback;
import com.lanvovia.xjmc.ui.resolver.BillQueryCallback;
import com.lanvovia.xjmc.ui.resolver.BusinessCallback;
import com.lanvovia.xjmc.ui.resolver.CommonDetailCallback;
import com.lanvovia.xjmc.ui.resolver.EWalletResolver;
import com.lanvovia.xjmc.ui.resolver.FreeResCallback;
import com.lanvovia.xjmc.ui.resolver.PreferentialResolver;
import com.lanvovia.xjmc.ui.resolver.RealTimeCallsResolver;
import com.lanvovia.xjmc.ui.resolver.SmsCodeCallback;
import com.lanvovia.xjmc.ui.resolver.SmsVerifyCallback;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The bill, balance, score, PUK and plan jobs' data paths: each screen's request through HttpJsonResolver to the stand-in and into its parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BillDataPathTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets a fresh
     * StandInBackend, and the Handler at 60 comes from that same instance.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Field initialisers run top to bottom, so backend is already set when screen() is called;
     * moving this field above the rule would call screen() on null.
     */
    private final Handler screen = backend.screen();

    // the screens' requests, as they send them
    private static final String REAL_TIME = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryRealTimeCalls\",\"busiNum\":\"SSHF\"},\"dynamicDataNodeName\":\"queryRealTimeCalls_node\"}]";
    private static final String SEND_CODE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    /**
     * Sent twice in the SMS test, first with a code that cannot match and then with the stored
     * one.
     */
    private static final String CHECK_CODE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\",},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]";
    private static final String MONTHS = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getMonthDetailBillList\",},\"dynamicDataNodeName\":\"getMonthDetailBillList_node\"}]";
    /**
     * The String.format indexes are positional, so the arguments need not follow the text's order;
     * see fees below for how they map.
     */
    private static final String FEES = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getFeelListDetail\",\"queryMonth\":\"%2$s\",\"queryType\":\"%1$s\",\"startDate\":\"%3$s\",\"endDate\":\"%4$s\",\"queryFilterMobile\":\"%5$s\"},\"dynamicDataNodeName\":\"getFeelListDetail_node\"}]";
    private static final String FREE = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryFreeResources\",\"busiNum\":\"MFZY\"},\"dynamicDataNodeName\":\"queryFreeResources_node\"}]";
    private static final String WALLET = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryEWallet\"},\"dynamicDataNodeName\":\"queryEWallet_node\"}]";
    private static final String RECHARGES = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryRechargeHistory\",\"busiNum\":\"CZLS\"},\"dynamicDataNodeName\":\"queryRechargeHistory_node\"}]";
    private static final String SCORE = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegralHistory\"},\"dynamicDataNodeName\":\"userIntegralHistory_node\"}]";
    private static final String EXCHANGES = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegral\",\"busiNum\":\"JFM\"},\"dynamicDataNodeName\":\"queryUserIntegral_node\"}]";
    private static final String PUK = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryPUK\"},\"dynamicDataNodeName\":\"bis_node\"}]";
    private static final String PACKAGES = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"getMyPackage\"},\"dynamicDataNodeName\":\"getMyPackage_node\"}]";
    private static final String JOINED = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserActivity\",\"busiNum\":\"YCCHD\",},\"dynamicDataNodeName\":\"queryUserActivity_node\"}]";
    private static final String ACTS = "jsonParam=[{\"dynamicURI\":\"/YouHuiHuoDong\",\"dynamicParameter\":{\"method\":\"queryActs\"},\"dynamicDataNodeName\":\"actNode\"}]";

    /** Logs in with the password the data file keeps (in PasswordEncryptor's form). */
    private void login(String number) throws Exception {
        // The account's JSON record is read from the server rather than from a literal, so the
        // password passed to backend.login always matches the one the server checks.
        backend.login(number, PasswordEncryptor.decrypt(backend.server().account(number).getString("password")));
    }

    /**
     * The type comes first even though queryMonth comes first in FEES. For example, fees("GSM", m,
     * "01", "31", "") fills queryType with GSM, queryMonth with m, startDate with 01 and endDate
     * with 31, and leaves queryFilterMobile empty.
     */
    private static String fees(String type, String month, String from, String to, String other) {
        return String.format(FEES, type, month, from, to, other);
    }

    @Test
    public void smsCheckThenMonthlyBillAndItsFeeList() throws Exception {
        login("13899100001");
        // Sending the code must come before reading it at 91, because the test reads the code from
        // the account only after the send.
        assertEquals("success", backend.send(TemplateUtils.formatTemplate(SEND_CODE, "13899100001", "", ""), new SmsCodeCallback(screen)).obj);
        String code = backend.server().account("13899100001").getString("smsCode");
        // The wrong code is chosen to differ from the real one: if the stored code is "000000" it
        // sends "111111", otherwise it sends "000000". This way the "fail" result cannot come from
        // a chance match.
        assertEquals("fail", backend.send(TemplateUtils.formatTemplate(CHECK_CODE, "13899100001", "000000".equals(code) ? "111111" : "000000"),
                new SmsVerifyCallback(screen)).obj);
        Message checked = backend.send(TemplateUtils.formatTemplate(CHECK_CODE, "13899100001", code), new SmsVerifyCallback(screen));
        // A correct code gives what 10017 with obj "1", whereas the wrong code at 92 only gets obj
        // "fail".
        assertEquals(10017, checked.what);
        assertEquals("1", checked.obj);

        // BillQueryCallback also takes a Context; Robolectric's RuntimeEnvironment supplies the
        // running MainApplication.
        Message months = backend.send(MONTHS, new BillQueryCallback(screen, RuntimeEnvironment.getApplication()));
        assertEquals(10066329, months.what);
        GroupPanel panel = (GroupPanel) months.obj;
        // Both lists hold six entries, so index 4 at 105 is within range. The record counts
        // asserted at 111 to 115 depend on what the data file holds for that month.
        assertEquals(6, panel.getMonths().size());
        assertEquals(6, panel.getFeeTimes().size());
        assertEquals("13899100001", panel.getMobile());
        assertEquals("GSM", panel.getBillList().get(0).getType());
        String lastMonth = panel.getMonths().get(4);

        // With the full day range 01 to 31 and no number filter, the month's two records come
        // back; the narrower queries at 114 and 115 then each keep one of them.
        Message fees = backend.send(fees("GSM", lastMonth, "01", "31", ""), new CommonDetailCallback(screen));
        assertEquals(8947848, fees.what);
        ListPair table = (ListPair) fees.obj;
        // The primary list holds KeyValue headers and the secondary list holds one Map per record,
        // read here by the key "fee".
        assertEquals("起始时间", ((KeyValue) table.getPrimary().get(0)).getTitle());
        assertEquals(2, table.getSecondary().size());
        assertEquals("1.20", ((Map) table.getSecondary().get(0)).get("fee"));
        // the day range and the other number narrow the list
        assertEquals(1, ((ListPair) backend.send(fees("GSM", lastMonth, "01", "10", ""), new CommonDetailCallback(screen)).obj).getSecondary().size());
        assertEquals(1, ((ListPair) backend.send(fees("GSM", lastMonth, "01", "31", "13999200003"), new CommonDetailCallback(screen)).obj).getSecondary().size());

        // A start day of 20 after an end day of 05 is refused. The callback then posts 4473924
        // with the message text as a String in obj, in place of a ListPair.
        Message bad = backend.send(fees("GSM", lastMonth, "20", "05", ""), new CommonDetailCallback(screen));
        assertEquals(4473924, bad.what);
        assertEquals("查询日期有误，请重新选择", bad.obj);
    }

    @Test
    public void scoreRechargesPlanAndActivities() throws Exception {
        login("13899100001");
        // ScoreHistoryCallback posts what 2 with an IntegralSummary holding the total and the
        // per-month records.
        Message score = backend.send(SCORE, new ScoreHistoryCallback(screen));
        assertEquals(2, score.what);
        IntegralSummary summary = (IntegralSummary) score.obj;
        assertEquals("2310", summary.getIntegral());
        assertEquals(3, summary.getRecords().size());
        // Only the month's length is checked, so the test does not depend on which month the data
        // file dates the record to.
        assertEquals(6, ((ScoreRecord) summary.getRecords().get(0)).getMonth().length());

        // ScoreHistoryQuery hands over a Bundle rather than a model object, and the total it
        // carries under "integral" equals the summary's at 128.
        Bundle exchanges = (Bundle) backend.send(EXCHANGES, new ScoreHistoryQuery(screen)).obj;
        assertEquals("2310", exchanges.getString("integral"));

        Message recharges = backend.send(RECHARGES, new RechargeRecordRequest(screen));
        assertEquals(2, recharges.what);
        // The first RechargeRecordEntity's payMoney is the string "50".
        assertEquals("50", ((RechargeRecordEntity) ((List) recharges.obj).get(0)).getPayMoney());

        Message plan = backend.send(PACKAGES, new MyMealListCallback(screen));
        assertEquals(2, plan.what);
        List meals = (List) plan.obj;
        // The plan comes first and the add-on second, so this checks that the list keeps the
        // server's order.
        assertEquals("全球通上网套餐58元", ((MyMealItem) meals.get(0)).getBusiName());
        assertEquals("来电提醒", ((MyMealItem) meals.get(1)).getBusiName());

        Message joined = backend.send(JOINED, new BusinessCallback(screen));
        assertEquals(2, joined.what);
        assertEquals("存50返100", ((HasBusinessEntity) ((List) joined.obj).get(0)).getName());

        Message acts = backend.send(ACTS, new PreferentialResolver(screen));
        assertEquals(2, acts.what);
        // get(0), get(1) and get(2) box their arguments to Integer, so these lookups find groups
        // only when the map is keyed by Integer; a map keyed by the String "0" would return null.
        Map groups = (Map) acts.obj;
        assertEquals(2, ((List) groups.get(0)).size());
        assertEquals("A02", ((PreferentialContent) ((List) groups.get(1)).get(0)).getId());
        assertEquals(1, ((List) groups.get(2)).size());
    }

    @Test
    public void serverRefusalsReachTheScreenAndWithoutNetworkTheOfflineCode() throws Exception {
        // not logged in: the server's text is shown
        assertEquals(1, backend.send(RECHARGES, new RechargeRecordRequest(screen)).what);
        assertEquals("您尚未登录，请先登录", ShadowToast.getTextOfLatestToast());

        // This second account has no PUK code, no free resources and no refunds, which the next
        // three checks rely on.
        login("13909900002");
        assertEquals(1, backend.send(PUK, new PukRequestCallback(screen)).what);
        assertEquals("未查询到该号码的PUK码，请到营业厅办理", ShadowToast.getTextOfLatestToast());
        // no free resources: the screen gets the empty list; no refunds: the wallet has no such list
        assertTrue(((List) backend.send(FREE, new FreeResCallback(screen)).obj).isEmpty());
        // The wallet reply still arrives as a MapHolder; only the "walletBack" entry is absent
        // from its values.
        assertNull(((MapHolder) backend.send(WALLET, new EWalletResolver(screen)).obj).getValues().get("walletBack"));

        // The server is stopped before Wi-Fi is turned off, so neither a reply nor a network
        // connection is available. setWifi is a static call on the class, not tied to this test's
        // backend instance.
        backend.server().stop();
        StandInBackend.setWifi(false);
        // RealTimeCallsResolver and RechargeRecordRequest both post 88888 in this state, whereas
        // the recharge query at 160 posted 1 while the server was up.
        assertEquals(88888, backend.send(REAL_TIME, new RealTimeCallsResolver(screen)).what);
        assertEquals(88888, backend.send(RECHARGES, new RechargeRecordRequest(screen)).what);
    }
}
