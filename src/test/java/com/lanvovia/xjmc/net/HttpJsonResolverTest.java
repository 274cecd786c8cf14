package com.lanvovia.xjmc.net;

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
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.response.AppUpdateCallback;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Requests through HttpJsonResolver to the stand-in backend and back into the callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HttpJsonResolverTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            posted.add(Message.obtain(msg));
        }
    };

    private static String pwdLogin(String number, String password) {
        return TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                + "{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                number, PasswordEncryptor.encrypt(password), "");
    }

    private static final String VERSION = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":"
            + "{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";

    /** The device is on Wi-Fi, as a real device reports it (Robolectric's default network has no type name). */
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

    /** Runs the main looper until the screen's handler got a message. */
    private Message awaitMessage() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("nothing posted to the screen", posted.isEmpty());
        return posted.remove(0);
    }

    @Test
    public void passwordLoginPostsTheUserAndKeepsTheLoginCookie() throws Exception {
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), pwdLogin("13899100001", "123456"),
                new LoginResultCallback(screen));

        Message msg = awaitMessage();
        assertEquals(10005, msg.what);
        UserInfo user = (UserInfo) msg.obj;
        assertEquals("阿依古丽", user.getUserName());
        assertEquals("991", user.getUserAreaNum());
        // the session cookie of the reply is kept although the address is not the default one
        assertEquals("13899100001", backend.server().sessionNumber(CookieStore.getTokenId()));
    }

    @Test
    public void wrongPasswordPostsTheServersErrorText() throws Exception {
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), pwdLogin("13899100001", "654321"),
                new LoginResultCallback(screen));

        Message msg = awaitMessage();
        assertEquals(10006, msg.what);
        assertEquals("服务密码错误，请重新输入", msg.obj);
    }

    @Test
    public void withoutNetworkTheOfflineCodeIsPosted() throws Exception {
        backend.server().stop();
        shadowOf(connectivity()).setActiveNetworkInfo(null);

        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), pwdLogin("13899100001", "123456"),
                new LoginResultCallback(screen));

        assertEquals(88888, awaitMessage().what);
    }

    @Test
    public void aSecondRequestWithinFifteenMinutesIsAnsweredFromTheCache() throws Exception {
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), VERSION, 900000L, false,
                new AppUpdateCallback(screen));
        Message first = awaitMessage();
        AppUpdateCallback second = new AppUpdateCallback(screen);
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), VERSION, 900000L, false, second);
        Message again = awaitMessage();

        assertEquals(10003, again.what);
        assertEquals(((TextTriple) first.obj).getFirst(), ((TextTriple) again.obj).getFirst());
        assertEquals("2", ((TextTriple) again.obj).getThird());
        assertEquals(1, backend.server().requests().size());
        assertTrue(second.getDao() != null);
    }
}
