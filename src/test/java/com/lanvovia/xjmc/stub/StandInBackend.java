package com.lanvovia.xjmc.stub;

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

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in backend in-process on a free loopback port and points the app's backend
 * address (HttpJsonResolver.actionUrl) at it; stops it after the test. The device is on Wi-Fi, as a
 * real device reports it (Robolectric's default network has no type name).
 * Use: {@code @Rule public StandInBackend backend = new StandInBackend();} then backend.server(),
 * and {@code backend.screen()} as the Handler a screen would hand its callback, with {@code backend.awaitMessage()}
 * (or {@code backend.send(json, callback)} for both); {@code login(number, password)} logs in as LoginActivity does.
 */
public class StandInBackend extends ExternalResource {
    private BackendServer server;
    private final List<Message> posted = new ArrayList<Message>();
    private Handler screen;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer();
        HttpJsonResolver.actionUrl = server.start();
        setWifi(true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    /** Wi-Fi connected, or no network at all. */
    public static void setWifi(boolean connected) {
        NetworkInfo wifi = null;
        if (connected) {
            wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** A Handler on the main looper that keeps what the app posts to it. */
    public Handler screen() {
        if (screen == null) {
            screen = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    posted.add(Message.obtain(msg));
                }
            };
        }
        return screen;
    }

    /** What the screen's handler got that no one has taken yet. */
    public List<Message> posted() {
        return posted;
    }

    /** Runs the main looper until the screen's handler got a message, and returns it. */
    public Message awaitMessage() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("nothing posted to the screen", posted.isEmpty());
        return posted.remove(0);
    }

    /** Sends the request as the screens do and returns what its callback posts to screen(). */
    public Message send(String json, BaseCallback callback) throws InterruptedException {
        HttpJsonResolver.sendGet(RuntimeEnvironment.getApplication(), json, callback);
        return awaitMessage();
    }

    /** The password login request as LoginActivity sends it. */
    public static String pwdLogin(String number, String password) {
        return TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                + "{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                number, PasswordEncryptor.encrypt(password), "");
    }

    /** Logs in with the password login; returns the user the server answers with. */
    public UserInfo login(String number, String password) throws InterruptedException {
        Message msg = send(pwdLogin(number, password), new LoginResultCallback(screen()));
        assertEquals(10005, msg.what);
        return (UserInfo) msg.obj;
    }

    /** The user is logged in on the device, with a session at the stand-in, without a login request. */
    public void loggedIn(String number) {
        UserInfo user = new UserInfo();
        user.setMobile(number);
        LoginAccount.getInstance(RuntimeEnvironment.getApplication()).setMainUserBean(user);
        CookieStore.setTokenId(server.openSession(number));
    }

    /** The stand-in's month so far: the account's daily use (MB) up to today. */
    public double usedThisMonth(String number) throws JSONException {
        JSONArray dayUsed = server.account(number).getJSONObject("traffic").getJSONArray("dayUsed");
        double used = 0;
        for (int day = 0; day < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); day++) {
            used += dayUsed.getDouble(day % dayUsed.length());
        }
        return used;
    }

    /** Runs the main looper until the condition holds (the app's work runs on other threads). */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not get there", done.call());
    }
}
