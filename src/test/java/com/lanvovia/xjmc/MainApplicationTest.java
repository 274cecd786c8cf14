package com.lanvovia.xjmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.common.CacheManager;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.response.AppUpdateCallback;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.LocaleUtils;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app-wide rules MainApplication and the start screens rest on: crash report, language, the kept login. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final Handler screen = backend.screen();

    @Before
    public void freshProcessState() {
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
    }

    @After
    public void defaultLanguage() {
        LocaleUtils.language = "cn";
    }

    @Test
    public void anUncaughtExceptionOffersTheReportAndSendUploadsIt() throws Exception {
        Activity open = Robolectric.setupActivity(Activity.class);
        AppManager.getInstance().addActivity(open);

        // the handler MainApplication installed at start
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));

        AlertDialog dialog = null;
        for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no report dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("程序出错", shadowOf(dialog).getTitle().toString());
        assertEquals("发送报告", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("邮件发送", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // shown on the report thread's own looper, not on the crashing one
        Looper reportLooper = ((Handler) ReflectionHelpers.getField(dialog, "mHandler")).getLooper();
        assertFalse(reportLooper == Looper.getMainLooper());
        // "send", on a thread whose looper then stops: the reply (and with it the exit) is not handled
        AlertDialog shown = dialog;
        Message send = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mButtonPositiveMessage");
        Thread sender = new Thread(() -> {
            Looper.prepare();
            ((DialogInterface.OnClickListener) send.obj).onClick(shown, DialogInterface.BUTTON_POSITIVE);
        });
        sender.start();
        sender.join(10000);
        JSONArray received = null;
        for (long end = System.currentTimeMillis() + 10000; received == null && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
            received = backend.server().data("app").optJSONArray("errorReports");
        }
        assertNotNull("no report received", received);
        assertTrue(received.getString(0).contains("IllegalStateException: boom"));
        // the stand-in answers one request at a time: this one's answer comes after the report's
        ((HttpURLConnection) new URL(backend.server().baseUrl() + "/files/").openConnection()).getResponseCode();
        reportLooper.quitSafely();
        reportLooper.getThread().join(10000);
        AppManager.getInstance().removeActivity(open);
    }

    @Test
    public void theSwitchedLanguageHoldsAfterARestartAndIsNotAnsweredFromTheOtherLanguagesCache() throws Exception {
        String version = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":"
                + "{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), version, 900000L, false, new AppUpdateCallback(screen));
        assertEquals(10003, backend.awaitMessage().what);

        // MainFragment.restartApp, then LoadingActivity in the new process
        LocaleUtils.switchLanguage(RuntimeEnvironment.getApplication());
        LocaleUtils.language = "cn";
        Activity loading = Robolectric.setupActivity(Activity.class);
        LocaleUtils.applyLocale(loading);

        assertEquals("uyg", LocaleUtils.language);
        assertEquals("ug", loading.getResources().getConfiguration().locale.getLanguage());
        HttpJsonResolver.sendJson(RuntimeEnvironment.getApplication(), version, 900000L, false, new AppUpdateCallback(screen));
        assertEquals(10003, backend.awaitMessage().what);
        assertEquals(2, backend.server().requests().size());
    }

    @Test
    public void theLoginKeptOnDiskHoldsAfterARestart() {
        UserInfo user = new UserInfo();
        user.setMobile("13899100001");
        user.setUserName("阿依古丽");
        LoginAccount.getInstance(RuntimeEnvironment.getApplication()).setMainUserBean(user);
        LoginAccount.getInstance(RuntimeEnvironment.getApplication()).saveLoginMobile(true, "13899100001",
                PasswordEncryptor.encrypt("123456"));

        // a new process: no cache manager, account store or user in memory; the cache files stay
        ReflectionHelpers.setStaticField(CacheManager.class, "instances", new HashMap<String, CacheManager>());
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
        MainApplication.getInstance().clearUserInfo();

        assertTrue(MainApplication.getInstance().isLoggedIn());
        assertEquals("阿依古丽", MainApplication.getInstance().getUserInfo().getUserName());
        LoginAccount account = LoginAccount.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("13899100001", account.getLoginMobile());
        assertEquals("123456", PasswordEncryptor.decrypt(account.getSecretPwd("13899100001")));
    }
}
