package com.lanvovia.xjmc.ui.activity.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieManager;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A web page opened after login carries the login cookies: the cookies the HTTP layer keeps from
 * the backend's login reply are read back by CustomWebView under the same backend address and
 * handed to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CustomWebViewCookieTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final List<Message> posted = new ArrayList<Message>();

    @Test
    public void pageAfterLoginGetsTheLoginCookies() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Handler screen = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(Message.obtain(msg));
            }
        };
        String login = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                + "{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                "13899100001", PasswordEncryptor.encrypt("123456"), "");
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), login, new LoginResultCallback(screen));
        long deadline = System.currentTimeMillis() + 20000;
        while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("login not answered", posted.isEmpty());

        String page = backend.server().baseUrl() + "/h5/4g.html";
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new CustomWebView(activity).setCookie(page);

        String cookies = CookieManager.getInstance().getCookie(page);
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("xjcmtokenid="));
    }
}
