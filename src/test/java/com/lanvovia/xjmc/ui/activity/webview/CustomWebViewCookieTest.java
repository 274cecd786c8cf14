package com.lanvovia.xjmc.ui.activity.webview;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.CookieManager;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.stub.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    @Test
    public void pageAfterLoginGetsTheLoginCookies() throws Exception {
        backend.login("13899100001", "123456");

        String page = backend.server().baseUrl() + "/h5/4g.html";
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new CustomWebView(activity).setCookie(page);

        String cookies = CookieManager.getInstance().getCookie(page);
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("xjcmtokenid="));
    }
}
