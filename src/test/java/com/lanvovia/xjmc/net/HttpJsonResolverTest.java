package com.lanvovia.xjmc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.response.AppUpdateCallback;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Requests through HttpJsonResolver to the stand-in backend and back into the callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HttpJsonResolverTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * This is the version query that the update check sends; the cache test sends it twice.
     */
    private static final String VERSION = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":"
            + "{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";

    @Test
    public void passwordLoginPostsTheUserAndKeepsTheLoginCookie() throws Exception {
        // login asserts success code 10005 and returns the UserInfo that the callback posted.
        UserInfo user = backend.login("13899100001", "123456");
        assertEquals("阿依古丽", user.getUserName());
        assertEquals("991", user.getUserAreaNum());
        // the session cookie of the reply is kept although the address is not the default one
        assertEquals("13899100001", backend.server().sessionNumber(CookieStore.getTokenId()));
    }

    @Test
    public void wrongPasswordPostsTheServersErrorText() throws Exception {
        Message msg = backend.send(StandInBackend.pwdLogin("13899100001", "654321"), new LoginResultCallback(backend.screen()));
        // With the wrong password, the callback posts what 10006 with the server's error text as
        // obj.
        assertEquals(10006, msg.what);
        assertEquals("服务密码错误，请重新输入", msg.obj);
    }

    @Test
    public void withoutNetworkTheOfflineCodeIsPosted() throws Exception {
        // The server is stopped and no network is reported, so the callback gets no reply and the
        // test expects what 88888.
        backend.server().stop();
        StandInBackend.setWifi(false);

        assertEquals(88888, backend.send(StandInBackend.pwdLogin("13899100001", "123456"),
                new LoginResultCallback(backend.screen())).what);
    }

    @Test
    public void aSecondRequestWithinFifteenMinutesIsAnsweredFromTheCache() throws Exception {
        // 900000 ms is fifteen minutes. The first call reaches the server and stores the reply.
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), VERSION, 900000L, false,
                new AppUpdateCallback(backend.screen()));
        Message first = backend.awaitMessage();
        AppUpdateCallback second = new AppUpdateCallback(backend.screen());
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), VERSION, 900000L, false, second);
        Message again = backend.awaitMessage();

        // The second message matches the first one's first field and has "2" as its third field.
        // The server's log still holds one request, and the second callback has a dao set.
        assertEquals(10003, again.what);
        assertEquals(((TextTriple) first.obj).getFirst(), ((TextTriple) again.obj).getFirst());
        assertEquals("2", ((TextTriple) again.obj).getThird());
        assertEquals(1, backend.server().requests().size());
        assertTrue(second.getDao() != null);
    }
}
