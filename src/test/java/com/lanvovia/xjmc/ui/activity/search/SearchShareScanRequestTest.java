/*
 * Checks four request paths without any screen. Each test builds the request body the way the
 * named screen method does and sends it through HttpJsonResolver to StandInBackend with that
 * screen's parser or callback. It then inspects the Message posted to the Handler taken from the
 * backend. Hot keywords arrive as what 22 with a list of SearchResult, a search without hits as
 * 1011 with no object, a rejected share log as 1, and an unknown TV login code as 0 with the
 * server's text.
 */
package com.lanvovia.xjmc.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.qrcode.ui.listener.CodeTwoListener;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.search.model.SearchResult;
import com.lanvovia.xjmc.ui.activity.search.request.HotSearchHandler;
import com.lanvovia.xjmc.ui.activity.search.request.SearchResultHandler;
import com.lanvovia.xjmc.ui.activity.share.callback.ShareLogCallback;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data paths of search (hot keywords, keyword search), the share log and the TV login by QR
 * code: the request as the screens build it, through HttpJsonResolver to the stand-in backend and
 * into the screens' parsers, checking what reaches the screen's Handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchShareScanRequestTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Initialised from backend, so backend must stay declared above this field, because field
     * initialisers run in declaration order.
     */
    private final Handler screen = backend.screen();

    // HomeSearchActivity.requestHotSearch / requestSearch
    private static final String HOT = "jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"queryHOTSearch\" },\"dynamicDataNodeName\":\"hot_search_node\"}]";

    private static String search(String keyword) {
        String json = "jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"doSearch\",\"keyword\":\"@1\"},\"dynamicDataNodeName\":\"search_node\"}]";
        String quoted = JSONObject.quote(keyword);
        // JSONObject.quote wraps the keyword in quotes and escapes it, and the substring drops the
        // outer quotes. For the keyword a"b, quote gives "a\"b" and the value spliced in is a\"b.
        return json.replace("@1", quoted.substring(1, quoted.length() - 1));
    }

    // ShareActivity.saveShareLog
    private static String shareLog(String id, String state, String channel) {
        // formatTemplate is given id, state and channel for the @1, @2 and @3 slots.
        return TemplateUtils.formatTemplate(
                "jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\"},\"dynamicDataNodeName\":\"saveShareLog_node\"}]",
                id, state, channel);
    }

    // CaptureActivity.handleTvPrCode, for the QR text TV_PRCODE:<codeid>,<timestamp>
    private static String freeLogin(String codeid, String timestamp) {
        String params = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"freeLogin\",\"timestamp\":\"@1\",\"codeid\":\"@2\"},\"dynamicDataNodeName\":\"freeLogin_node\"}]";
        // The code id goes to @2 and the timestamp to @1, matching the template's field order.
        return params.replace("@2", codeid).replace("@1", timestamp);
    }

    @Test
    public void hotKeywordsReachTheSearchScreenAsResults() throws Exception {
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), HOT, 900000L, false,
                new HotSearchHandler(screen));

        // Waits for the message HotSearchHandler posts to the screen handler.
        Message msg = backend.awaitMessage();
        assertEquals(22, msg.what);
        List<?> hot = (List<?>) msg.obj;
        // There are six hot keywords; the first is an in-app entry with model "0".
        assertEquals(6, hot.size());
        assertEquals("话费余额查询", ((SearchResult) hot.get(0)).getName());
        assertEquals("0", ((SearchResult) hot.get(0)).getModel());
    }

    @Test
    public void keywordWithoutHitsReachesTheScreenAsAnEmptyResult() throws Exception {
        // the server answers resultObj "" when nothing matches: the screen gets 1011 without a list
        Message msg = backend.send(search("火车票"), new SearchResultHandler(screen));
        assertEquals(1011, msg.what);
        assertNull(msg.obj);
    }

    @Test
    public void shareLogTheServerRejectsPostsFailure() throws Exception {
        // An empty share id is rejected by the server, and ShareLogCallback posts what 1.
        assertEquals(1, backend.send(shareLog("", "1", "Wechat"), new ShareLogCallback(screen)).what);
    }

    @Test
    public void tvLoginWithACodeTheServerDoesNotKnowPostsTheServersText() throws Exception {
        // Opens a server session for the number and stores its token, so the login request is sent
        // as that user.
        CookieStore.setTokenId(backend.server().openSession("13899100001"));

        // ffffff is a code id the server has no record of.
        Message msg = backend.send(freeLogin("ffffff", "1700000000"), new CodeTwoListener(screen));
        assertEquals(0, msg.what);
        // The server's message text arrives unchanged as obj.
        assertEquals("二维码无效，请重新扫描电视上的二维码", msg.obj);
    }
}
