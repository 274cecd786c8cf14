package com.lanvovia.xjmc.ui.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.model.CustomerManager;
import com.lanvovia.xjmc.model.HistoryResult;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryBusListStateCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryEffectTimeCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.TransactBusinessCallback;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.activity.h_business.entity.DoBusinessHistoryEntity;
import com.lanvovia.xjmc.ui.activity.h_business.query.DoBusinessHistoryResponseParser;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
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
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The business jobs' data paths: each screen's request through HttpJsonResolver to the stand-in and into its parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BusinessDataPathTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            posted.add(Message.obtain(msg));
        }
    };

    private static final String TRANSACT = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
    private static final String STATE = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBusListState\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryBusListState_node\"}]";
    private static final String OPENED = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
    private static final String HISTORY = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisHistory\",\"queryDate\":\"@1\"},\"dynamicDataNodeName\":\"queryBisHistory_node\"}]";
    private static final String RESERVED = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{ \"method\":\"queryReservedPackage\"},\"dynamicDataNodeName\":\"queryReservedPackage_node\"}]";

    @Before
    public void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity()).setActiveNetworkInfo(wifi);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private Message send(String json, com.lanvovia.xjmc.http.callback.BaseCallback callback) throws InterruptedException {
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), json, callback);
        long deadline = System.currentTimeMillis() + 20000;
        while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("nothing posted to the screen", posted.isEmpty());
        return posted.remove(0);
    }

    private void login() throws InterruptedException {
        String json = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                + "{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                "13899100001", PasswordEncryptor.encrypt("123456"));
        assertEquals(10005, send(json, new LoginResultCallback(screen)).what);
    }

    private String state(String sid) throws InterruptedException {
        Message msg = send(TemplateUtils.formatTemplate(STATE, sid), new QueryBusListStateCallback(screen));
        assertEquals(2, msg.what);
        return ((BusinessSwitch) ((List) msg.obj).get(0)).getIsOpen();
    }

    @Test
    public void openingAServiceShowsInItsStateTheOpenedListAndTheHistoryAndCancellingUndoesIt() throws Exception {
        login();
        assertEquals("1", state("GPRSLLB"));

        // SimpleOne / SimpleList open: operType "0"
        assertEquals(559240, send(TemplateUtils.formatTemplate(TRANSACT, "GPRSLLB", "0", ""), new BusinessSwitchCallback(screen)).what);
        assertEquals("2", state("GPRSLLB"));

        Message opened = send(TemplateUtils.formatTemplate(OPENED, "ZZMW"), new OpenServiceHandler(screen));
        assertEquals(20, opened.what);
        List<String> names = new ArrayList<String>();
        for (Object o : (List) opened.obj) {
            names.add(((BusinessItem) o).getName());
            assertTrue(((BusinessItem) o).isStatus());
        }
        assertTrue(names.toString(), names.contains("流量加油包"));

        Message history = send(TemplateUtils.formatTemplate(HISTORY, DateFormatUtil.formatYearMonth(System.currentTimeMillis())),
                new DoBusinessHistoryResponseParser(screen));
        assertEquals(2, history.what);
        HistoryResult result = (HistoryResult) history.obj;
        assertEquals(6, result.getMonths().size());
        assertEquals("流量加油包（开通）", ((DoBusinessHistoryEntity) result.getBusiList().get(0)).getProInfo());

        // the opened-services screen cancels with operType "1", type "K"
        assertEquals(2236962, send(TemplateUtils.formatTemplate(TRANSACT, "GPRSLLB", "1", "K"), new CancelSubscribeHandler(screen)).what);
        assertEquals("1", state("GPRSLLB"));
        Message again = send(TemplateUtils.formatTemplate(TRANSACT, "GPRSLLB", "1", ""), new CancelSubscribeHandler(screen));
        assertEquals(1118481, again.what);
        assertEquals("您尚未开通流量加油包", again.obj);
        // opening twice is refused with the server's text
        assertEquals(559240, send(TemplateUtils.formatTemplate(TRANSACT, "GPRSLLB", "0", ""), new BusinessSwitchCallback(screen)).what);
        Message twice = send(TemplateUtils.formatTemplate(TRANSACT, "GPRSLLB", "0", ""), new BusinessSwitchCallback(screen));
        assertEquals(279620, twice.what);
    }

    @Test
    public void fourGPackageAndPlanQueries() throws Exception {
        login();
        Message effect = send("jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryEffectTime\",\"busiNum\":\"4GTC58\"},\"dynamicDataNodeName\":\"queryEffectTime_node\"}]",
                new QueryEffectTimeCallback(screen));
        assertEquals(100000001, effect.what);
        assertEquals("次月生效", effect.obj);
        // ChoosedMulti handles with operType "1", type ""
        assertEquals(8, send(TemplateUtils.formatTemplate(TRANSACT, "4GTC58", "1", ""), new TransactBusinessCallback(screen, null)).what);
        assertEquals("2", state("4GTC58"));

        Message basic = send(TemplateUtils.formatTemplate(OPENED, "JBFW"), new ComboHandler(screen));
        assertEquals(37, basic.what);
        assertEquals("全球通上网套餐58元", ((BusinessItem) basic.obj).getName());
        // the basic services follow the plan
        assertEquals(18, posted.remove(0).what);

        Message combo = send("jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},\"dynamicDataNodeName\":\"getMyCombo_node\"}]",
                new MyComboResolver(screen));
        assertEquals(17, combo.what);
        assertEquals("全球通上网套餐58元", combo.obj);
    }

    @Test
    public void cancellingAReservedPackageRemovesItFromTheList() throws Exception {
        login();
        Message list = send(RESERVED, new QueryOrderMealCallback(screen));
        assertEquals(2, list.what);
        OrderMealRecord record = (OrderMealRecord) ((List) list.obj).get(0);
        assertEquals("4G飞享套餐88元", record.getMealName());

        String cancel = TemplateUtils.formatTemplate(OrderMealAdapter.BUSI_OPRATE_JSON, record.getTradeId());
        assertEquals(2236962, send(cancel, new CancelSubscribeHandler(screen)).what);
        Message gone = send(cancel, new CancelSubscribeHandler(screen));
        assertEquals(1118481, gone.what);

        Message reserved = send(RESERVED, new ReservedPackageResolver(screen));
        assertEquals(273, reserved.what);
        assertTrue(((List) reserved.obj).isEmpty());
    }

    @Test
    public void familyNumbersAndCustomerManager() throws Exception {
        login();
        Message family = send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisDetail\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisDetailResolver(screen));
        assertEquals(2, family.what);
        Map groups = (Map) family.obj;
        assertEquals(2, ((List) groups.get("QQ")).size());
        assertTrue(((List) groups.get("QL")).isEmpty());

        Message manager = send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisHistoryResolver(screen));
        assertEquals(2, manager.what);
        assertEquals("13899188888", ((CustomerManager) manager.obj).getPhoneNum());
    }

    @Test
    public void errorPaths() throws Exception {
        // not logged in: the server's failure reaches the parsers' error codes
        Message state = send(TemplateUtils.formatTemplate(STATE, "MCALL"), new QueryBusListStateCallback(screen));
        assertEquals(1, state.what);
        assertEquals("您尚未登录，请先登录", state.obj);
        assertEquals(1, send("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                new QueryBisHistoryResolver(screen)).what);
        assertEquals(88888, send(TemplateUtils.formatTemplate(OPENED, "ZZMW"), new OpenServiceHandler(screen)).what);

        // no network
        backend.server().stop();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertEquals(88888, send(TemplateUtils.formatTemplate(TRANSACT, "MCALL", "1", "K"), new CancelSubscribeHandler(screen)).what);
    }
}
