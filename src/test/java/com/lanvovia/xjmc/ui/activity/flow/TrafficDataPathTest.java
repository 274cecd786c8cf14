/*
 * Robolectric tests of the traffic data paths: each sends a screen's fixed jsonParam request
 * through the StandInBackend rule and reads the Message the screen's own parser or handler posts.
 * backend.send returns that Message, so the what code and obj can be checked directly. The code
 * decides the outcome: 1 or 2 for a parsed answer on most parsers, 111111 for the remaining-usage
 * parser, 559240 for a business switch, and 2, 22222 or 88888 for a refusal or no network. Both
 * data tests call backend.login first. The refusal test sends without logging in, then stops the
 * server and turns Wi-Fi off.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.ContactInfo;
import com.lanvovia.xjmc.model.KindItem;
import com.lanvovia.xjmc.model.LabelValue;
import com.lanvovia.xjmc.model.PageMap;
import com.lanvovia.xjmc.model.QuadRecord;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;
import com.lanvovia.xjmc.ui.activity.flow.model.FlowData;
import com.lanvovia.xjmc.ui.activity.flow.response.FlowQueryHandler;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgBalanceDetailEntity;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgRemainEntity;
import com.lanvovia.xjmc.ui.activity.remain.request.PkgRemainRequest;
import com.lanvovia.xjmc.ui.resolver.DailyUsageRequester;
import com.lanvovia.xjmc.ui.resolver.SixMonthRequester;
import com.lanvovia.xjmc.ui.resolver.TaoCanRequester;
import com.lanvovia.xjmc.ui.resolver.TotalUsageRequester;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The traffic jobs' data paths: each screen's request through HttpJsonResolver to the stand-in and into its parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TrafficDataPathTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The field is initialised from backend, so backend has to stay declared above it; Java runs
     * field initialisers in source order.
     */
    private final Handler screen = backend.screen();

    // the requests as the screens send them
    private static final String HOME = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"querySWGJHome\"},"
            + "\"dynamicDataNodeName\":\"querySWGJHome_node\"}]";
    private static final String TRANSACT = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":"
            + "{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},"
            + "\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
    /**
     * Unlike the other requests, the monthly total also sends flushFlag 0 and a priority, as its
     * screen does.
     */
    private static final String TOTAL = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
            + "{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"0\"},"
            + "\"dynamicDataNodeName\": \"queryGprs_node\",\"dynamicPriority\": 1}]";
    private static final String DAILY = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
            + "{\"method\":\"queryDayGPRSForNets\"},\"dynamicDataNodeName\":\"queryGprs_Node\"}]";
    private static final String SIX_MONTHS = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
            + "{\"method\":\"queryGprsWith6Months\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]";
    private static final String TAOCAN = "jsonParam=[{\"dynamicURI\": \"/comboFlow\",\"dynamicParameter\": "
            + "{\"method\": \"queryUserGprs\"},\"dynamicDataNodeName\": \"queryUserGprs_node\"}]";
    private static final String REMAIN = "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}, \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]";

    private FlowData home() throws InterruptedException {
        // FlowQueryHandler posts what 1 with a FlowData for a parsed home answer; any other code
        // fails here before the cast.
        Message msg = backend.send(HOME, new FlowQueryHandler(screen));
        assertEquals(1, msg.what);
        return (FlowData) msg.obj;
    }

    private List<String> packageNames(PageMap pages, int page) {
        // Gathers each item's getPhone value on the given page; on these pages that field holds
        // the package name.
        List<String> names = new ArrayList<String>();
        for (ContactInfo item : pages.getPage(page).getItems()) {
            names.add(item.getPhone());
        }
        return names;
    }

    @Test
    public void anOrderedTrafficPackageShowsUpInTheHousekeeperThePackageUsageAndTheRemaining() throws Exception {
        backend.login("13899100001", "123456");
        FlowData before = home();
        // The account starts with 1024.00 MB in total; remaining must equal total minus used, with
        // a tolerance of 0.01 for float parsing.
        assertEquals("1024.00", before.getmDQLL().getTotal());
        float used = Float.parseFloat(before.getmDQLL().getUsed());
        assertEquals(1024f - used, Float.parseFloat(before.getmDQLL().getRemain()), 0.01f);

        // the housekeeper orders a package with operType "0"
        assertEquals(559240, backend.send(TemplateUtils.formatTemplate(TRANSACT, "GPRSJYB", "0", ""), new BusinessSwitchCallback(screen)).what);
        // The order added 100 MB, so the total goes from 1024.00 to 1124.00 while usage stays the
        // same.
        FlowData after = home();
        assertEquals("1124.00", after.getmDQLL().getTotal());
        assertEquals(before.getmDQLL().getUsed(), after.getmDQLL().getUsed());

        // TaoCanRequester posts what 2 with a PageMap keyed by group. The new package joins page 2
        // after the base plan, pages 5 and 6 hold one package each, and page 4 stays empty.
        Message taocan = backend.send(TAOCAN, new TaoCanRequester(screen));
        assertEquals(2, taocan.what);
        PageMap pages = (PageMap) taocan.obj;
        assertEquals("[全球通上网套餐58元, 流量加油包10元100M]", packageNames(pages, 2).toString());
        assertEquals("[夜间闲时流量包]", packageNames(pages, 5).toString());
        assertEquals("[上月结转流量]", packageNames(pages, 6).toString());
        assertTrue(pages.getPage(4).getItems().isEmpty());

        // The remaining keys keep the kinds' order. The ordered package comes last in the GPRS
        // list, and the first voice entry has 174.00 left.
        Message remain = backend.send(REMAIN, new PkgRemainRequest(screen));
        assertEquals(111111, remain.what);
        PkgRemainEntity entity = (PkgRemainEntity) remain.obj;
        assertEquals("[GPRS, YUYIN, WLAN, DUANCAI]", entity.getBalanceDetails().keySet().toString());
        List gprs = (List) entity.getBalanceDetails().get("GPRS");
        assertEquals("流量加油包10元100M", ((PkgBalanceDetailEntity) gprs.get(gprs.size() - 1)).getName());
        PkgBalanceDetailEntity voice = (PkgBalanceDetailEntity) ((List) entity.getBalanceDetails().get("YUYIN")).get(0);
        assertEquals("174.00", voice.getLeft());
        // The billing period starts on the first of the current month, so its text begins with
        // that day formatted as yyyy.MM.01-.
        assertTrue(entity.getFeelTime().startsWith(new SimpleDateFormat("yyyy.MM.01-", Locale.CHINA).format(new Date())));
    }

    @Test
    public void theReportGetsTheMonthsTotalEachDayAndTheLastSixMonths() throws Exception {
        backend.login("13899100001", "123456");
        // The monthly total, used and third figure come back as a QuadRecord. Used must match the
        // home answer, because both read the same account.
        Message total = backend.send(TOTAL, new TotalUsageRequester(screen));
        assertEquals(2, total.what);
        QuadRecord record = (QuadRecord) total.obj;
        assertEquals("1024.00", record.getFirst());
        assertEquals("40.00", record.getThird());
        assertEquals(home().getmDQLL().getUsed(), record.getSecond());

        // The daily answer has one entry per day of the month up to today; for example, on the
        // 15th it has 15 entries.
        Message daily = backend.send(DAILY, new DailyUsageRequester(screen));
        assertEquals(2, daily.what);
        List days = (List) daily.obj;
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), days.size());
        KindItem first = (KindItem) days.get(0);
        assertEquals(1, first.getKind());
        assertEquals("12.50", first.getFirst());
        // The first day's total and its fourth figure are both 12.50, because all of a 4G number's
        // traffic counts as 4G.
        assertEquals("12.50", first.getFourth()); // a 4G number's traffic is 4G

        // The six-month list ends with the current month, labelled yyyyMM, and that month's value
        // equals the used figure from the total answer.
        Message months = backend.send(SIX_MONTHS, new SixMonthRequester(screen));
        assertEquals(2, months.what);
        List list = (List) months.obj;
        assertEquals(6, list.size());
        LabelValue current = (LabelValue) list.get(5);
        assertEquals(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()), current.getLabel());
        assertEquals(record.getSecond(), current.getValue());
    }

    @Test
    public void theServersRefusalAndNoNetworkReachTheScreens() throws Exception {
        // not logged in: the server's text
        Message refused = backend.send(HOME, new FlowQueryHandler(screen));
        // Without a login the backend refuses; FlowQueryHandler passes the server's text as obj
        // with what 2, and the remaining parser reports 22222.
        assertEquals(2, refused.what);
        assertEquals("您尚未登录，请先登录", refused.obj);
        assertEquals(22222, backend.send(REMAIN, new PkgRemainRequest(screen)).what);

        // With the server stopped and Wi-Fi off, both parsers report 88888 instead of a server
        // answer.
        backend.server().stop();
        StandInBackend.setWifi(false);
        assertEquals(88888, backend.send(HOME, new FlowQueryHandler(screen)).what);
        assertEquals(88888, backend.send(REMAIN, new PkgRemainRequest(screen)).what);
    }
}
