/*
 * Sends each business request (open, cancel, state, opened list, history, reserved packages,
 * family numbers, customer manager) through StandInBackend.send with its screen's callback, and
 * checks the Message each callback posts to the shared Handler. The first test is ordered. The
 * state reads "1"; opening YJLLTC turns it to "2" and puts the service in the opened list and this
 * month's history; cancelling returns it to "1"; a second cancel is refused, and after reopening,
 * a second open is refused too. Each step relies on the server state the step before it left. Most
 * tests log in with the password "123456"; errorPaths does not log in and checks the failure
 * codes.
 */
package com.lanvovia.xjmc.ui.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.CustomerManager;
import com.lanvovia.xjmc.model.HistoryResult;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryBusListStateCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryEffectTimeCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.TransactBusinessCallback;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.activity.h_business.entity.DoBusinessHistoryEntity;
import com.lanvovia.xjmc.ui.activity.h_business.query.DoBusinessHistoryResponseParser;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.CancelSubscribeHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.ComboHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.OpenServiceHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.ui.activity.ordermeal.adapter.OrderMealAdapter;
import com.lanvovia.xjmc.ui.activity.ordermeal.callback.QueryOrderMealCallback;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;
import com.lanvovia.xjmc.ui.resolver.MyComboResolver;
import com.lanvovia.xjmc.ui.resolver.QueryBisDetailResolver;
import com.lanvovia.xjmc.ui.resolver.QueryBisHistoryResolver;
import com.lanvovia.xjmc.ui.resolver.ReservedPackageResolver;
import com.lanvovia.xjmc.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The business jobs' data paths: each screen's request through HttpJsonResolver to the stand-in and into its parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BusinessDataPathTest {

    /**
     * A fresh StandInBackend for each test, since JUnit makes a new instance per test method.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Field initialisers run in order, so backend is set before screen() is called.
     */
    private final Handler screen = backend.screen();

    private static final String TRANSACT = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
    private static final String STATE = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBusListState\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryBusListState_node\"}]";
    private static final String OPENED = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
    private static final String HISTORY = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisHistory\",\"queryDate\":\"@1\"},\"dynamicDataNodeName\":\"queryBisHistory_node\"}]";
    private static final String RESERVED = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{ \"method\":\"queryReservedPackage\"},\"dynamicDataNodeName\":\"queryReservedPackage_node\"}]";

    /**
     * Asserting what 2 first means a refused query fails here with a clear message, not with a
     * ClassCastException on obj. Only the first switch in the list is read.
     */
    private String state(String sid) throws InterruptedException {
        Message msg = backend.send(TemplateUtils.formatTemplate(STATE, sid), new QueryBusListStateCallback(screen));
        assertEquals(2, msg.what);
        return ((BusinessSwitch) ((List) msg.obj).get(0)).getIsOpen();
    }

    @Test
    public void openingAServiceShowsInItsStateTheOpenedListAndTheHistoryAndCancellingUndoesIt() throws Exception {
        // Logs in with a literal password, unlike BillDataPathTest, which decrypts the stored one.
        backend.login("13899100001", "123456");
        assertEquals("1", state("YJLLTC"));

        // SimpleOne / SimpleList open: operType "0"
        assertEquals(559240, backend.send(TemplateUtils.formatTemplate(TRANSACT, "YJLLTC", "0", ""), new BusinessSwitchCallback(screen)).what);
        assertEquals("2", state("YJLLTC"));

        // Every item in the opened list must have status true, and the names are gathered into a
        // list so that a failure prints them.
        Message opened = backend.send(TemplateUtils.formatTemplate(OPENED, "ZZMW"), new OpenServiceHandler(screen));
        assertEquals(20, opened.what);
        List<String> names = new ArrayList<String>();
        for (Object o : (List) opened.obj) {
            names.add(((BusinessItem) o).getName());
            assertTrue(((BusinessItem) o).isStatus());
        }
        assertTrue(names.toString(), names.contains("年度流量套餐"));

        // The history is queried for the current month, formatted by DateFormatUtil, so it covers
        // the opening done moments earlier at 453.
        Message history = backend.send(TemplateUtils.formatTemplate(HISTORY, DateFormatUtil.formatYearMonth(System.currentTimeMillis())),
                new DoBusinessHistoryResponseParser(screen));
        assertEquals(2, history.what);
        HistoryResult result = (HistoryResult) history.obj;
        // The reply carries six months to choose from, and its first entry is the service just
        // opened.
        assertEquals(6, result.getMonths().size());
        assertEquals("年度流量套餐（开通）", ((DoBusinessHistoryEntity) result.getBusiList().get(0)).getProInfo());

        // the opened-services screen cancels with operType "1", type "K"
        assertEquals(2236962, backend.send(TemplateUtils.formatTemplate(TRANSACT, "YJLLTC", "1", "K"), new CancelSubscribeHandler(screen)).what);
        assertEquals("1", state("YJLLTC"));
        // Once the service is cancelled, a second cancel is refused with 1118481, and the server's
        // text arrives in obj.
        Message again = backend.send(TemplateUtils.formatTemplate(TRANSACT, "YJLLTC", "1", ""), new CancelSubscribeHandler(screen));
        assertEquals(1118481, again.what);
        assertEquals("您尚未开通年度流量套餐", again.obj);
        // opening twice is refused with the server's text
        assertEquals(559240, backend.send(TemplateUtils.formatTemplate(TRANSACT, "YJLLTC", "0", ""), new BusinessSwitchCallback(screen)).what);
        Message twice = backend.send(TemplateUtils.formatTemplate(TRANSACT, "YJLLTC", "0", ""), new BusinessSwitchCallback(screen));
        assertEquals(279620, twice.what);
    }

    @Test
    public void fourGPackageAndPlanQueries() throws Exception {
        backend.login("13899100001", "123456");
        Message effect = backend.send("jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryEffectTime\",\"busiNum\":\"4GTC18\"},\"dynamicDataNodeName\":\"queryEffectTime_node\"}]",
                new QueryEffectTimeCallback(screen));
        // QueryEffectTimeCallback passes the server's text about when the plan takes effect as a
        // String in obj.
        assertEquals(100000001, effect.what);
        assertEquals("次月生效", effect.obj);
        // ChoosedMulti handles with operType "1", type ""
        assertEquals(8, backend.send(TemplateUtils.formatTemplate(TRANSACT, "4GTC18", "1", ""), new TransactBusinessCallback(screen, null)).what);
        assertEquals("2", state("4GTC18"));

        // ComboHandler posts 37 with the plan's BusinessItem and then a second message with what
        // 18.
        Message basic = backend.send(TemplateUtils.formatTemplate(OPENED, "JBFW"), new ComboHandler(screen));
        assertEquals(37, basic.what);
        assertEquals("全球通上网套餐58元", ((BusinessItem) basic.obj).getName());
        // the basic services follow the plan
        assertEquals(18, backend.awaitMessage().what);

        Message combo = backend.send("jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},\"dynamicDataNodeName\":\"getMyCombo_node\"}]",
                new MyComboResolver(screen));
        assertEquals(17, combo.what);
        // MyComboResolver hands over only the plan's name as a String, the same name ComboHandler
        // reported at 497.
        assertEquals("全球通上网套餐58元", combo.obj);
    }

    @Test
    public void cancellingAReservedPackageRemovesItFromTheList() throws Exception {
        backend.login("13899100001", "123456");
        Message list = backend.send(RESERVED, new QueryOrderMealCallback(screen));
        assertEquals(2, list.what);
        OrderMealRecord record = (OrderMealRecord) ((List) list.obj).get(0);
        assertEquals("88元套餐", record.getMealName());

        // The cancel request is built from OrderMealAdapter's own template and the record's
        // tradeId, as the list row builds it. Sending the same string a second time is refused
        // with 1118481.
        String cancel = TemplateUtils.formatTemplate(OrderMealAdapter.BUSI_OPRATE_JSON, record.getTradeId());
        assertEquals(2236962, backend.send(cancel, new CancelSubscribeHandler(screen)).what);
        Message gone = backend.send(cancel, new CancelSubscribeHandler(screen));
        assertEquals(1118481, gone.what);

        // The same query through ReservedPackageResolver posts 273 rather than
        // QueryOrderMealCallback's 2, and its list is now empty.
        Message reserved = backend.send(RESERVED, new ReservedPackageResolver(screen));
        assertEquals(273, reserved.what);
        assertTrue(((List) reserved.obj).isEmpty());
    }

    @Test
    public void familyNumbersAndCustomerManager() throws Exception {
        backend.login("13899100001", "123456");
        Message family = backend.send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisDetail\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisDetailResolver(screen));
        assertEquals(2, family.what);
        // The groups map is keyed by strings. "QL" is present but holds an empty list, which is
        // why the check at 533 calls isEmpty instead of testing for null.
        Map groups = (Map) family.obj;
        assertEquals(2, ((List) groups.get("QQ")).size());
        assertTrue(((List) groups.get("QL")).isEmpty());

        Message manager = backend.send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisHistoryResolver(screen));
        assertEquals(2, manager.what);
        assertEquals("13899188888", ((CustomerManager) manager.obj).getPhoneNum());
    }

    @Test
    public void errorPaths() throws Exception {
        // not logged in: the server's failure reaches the parsers' error codes
        Message state = backend.send(TemplateUtils.formatTemplate(STATE, "MCALL"), new QueryBusListStateCallback(screen));
        assertEquals(1, state.what);
        assertEquals("您尚未登录，请先登录", state.obj);
        assertEquals(1, backend.send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisHistoryResolver(screen)).what);
        // Unlike the two calls above, OpenServiceHandler answers the not-logged-in reply with
        // 88888, the same what the no-network case at 554 gets.
        assertEquals(88888, backend.send(TemplateUtils.formatTemplate(OPENED, "ZZMW"), new OpenServiceHandler(screen)).what);

        // no network
        backend.server().stop();
        StandInBackend.setWifi(false);
        assertEquals(88888, backend.send(TemplateUtils.formatTemplate(TRANSACT, "MCALL", "1", "K"), new CancelSubscribeHandler(screen)).what);
    }
}
