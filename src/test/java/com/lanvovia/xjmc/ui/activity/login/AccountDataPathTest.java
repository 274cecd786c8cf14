/*
 * Sends each account request (SMS code and login, logout, old-password check and change,
 * forgotten-password reset, customer info, feedback) to the StandInBackend rule through the
 * resolver the screen uses, then checks the what and obj of the message that resolver posts to the
 * screen handler. Request bodies are the JSON templates below, filled with
 * TemplateUtils.formatTemplate. backend.send hands back the posted message, while jobs started
 * some other way are read with backend.awaitMessage. The cookie stores and the static LoginAccount
 * and PhoneHistory singletons live for the whole process, so they are cleared before each test and
 * the singletons dropped after it. Tests that need a session call login first, which stores the
 * user the way the login screen does.
 */
package com.lanvovia.xjmc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.broadcast.AutoMessageReceiver;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.custom.query.UserInfoQueryCallback;
import com.lanvovia.xjmc.ui.activity.custom.userinfo.UserInfoBean;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.ui.activity.login.logout.LogoutManager;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.login.store.PhoneHistory;
import com.lanvovia.xjmc.ui.resolver.CheckUserResolver;
import com.lanvovia.xjmc.ui.resolver.FeedbackResolver;
import com.lanvovia.xjmc.ui.resolver.PwdLoginResolver;
import com.lanvovia.xjmc.ui.resolver.ResetPwdResolver;
import com.lanvovia.xjmc.ui.resolver.SmsCodeCallback;
import com.lanvovia.xjmc.ui.resolver.SmsLoginCallback;
import com.lanvovia.xjmc.ui.resolver.SmsLoginResolver;
import com.lanvovia.xjmc.ui.resolver.SmsVerifyCallback;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The login, logout, password, customer-info and feedback jobs' data paths: each screen's request
 * through HttpJsonResolver to the stand-in and into its parser, and what the parser posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AccountDataPathTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The account the tests log into. 13000000000, used below, gets the negative replies (fail, 0)
     * instead.
     */
    private static final String NUMBER = "13899100001";

    // the screens' requests, as they send them
    private static final String SSO_CODE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
            + "{\"method\":\"sendSSOSmsCode\",\"busiNum\":\"SSO_SENDSMS\",\"number\":\"@1\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    private static final String SMS_LOGIN = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
            + "{\"method\":\"smsLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    private static final String CHECK_OLD = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"checkOldPwd\",\"mobile\":\"@1\",\"oldPwd\":\"@2\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    /**
     * Six slots: mobile, busiNum, smsCode, checkOld, oldPwd, newPwd. The change without a code
     * leaves mobile and smsCode empty, and the SMS change fills both.
     */
    private static final String CHANGE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\",\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    private static final String SEND_CODE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    private static final String CHECK_USER = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"checkUser\",\"number\":\"@1\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
    private static final String CHECK_CODE = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\"},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]";
    private static final String RESET = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"resetPwd\",\"m\":\"@1\",\"smsCode\":\"@2\",\"newPwd\":\"@3\"},\"dynamicDataNodeName\":\"resetPwd_node\"}]";
    /**
     * Has no slots, because the account comes from the session: the reply changes only with
     * whether login ran first.
     */
    private static final String CLIENT_INFO = "jsonParam=[" + "{\"dynamicURI\":\"/persInfoService\","
            + "\"dynamicParameter\":" + "{\"method\":\"queryClientInfo\"," + "\"busiNum\":\"KHXX\",},"
            + "\"dynamicDataNodeName\":\"queryClientInfo _node\"}]";
    private static final String FEEDBACK = "jsonParam=[{\"dynamicURI\":\"/feedback\",\"dynamicParameter\":{\"method\":\"feedbackNew\",\"content\":\"@1\",\"mobile\":\"@2\"},\"dynamicDataNodeName\":\"feedbackNew_node\"}]";

    /**
     * Instance fields initialise in textual order, so backend is already built when screen() is
     * called here. Moving this field above the rule would make backend null at this point.
     */
    private final Handler screen = backend.screen();

    /**
     * Calling forgetStores here as well makes the first getInstance of every test bind to this
     * test's application.
     */
    @Before
    public void freshLoginState() {
        // process-wide stores: nothing of an earlier test's login
        CookieCache.getInstance().clear();
        CookieStore.setTokenId("");
        CookieStore.setSmsCookie("");
        CookieStore.setJsSSOCookie("");
        forgetStores();
    }

    /** The account stores keep the first context they are given: none outlives its test. */
    @After
    public void forgetStores() {
        // Sets the private static singleton to null, so the next getInstance builds a new store
        // instead of reusing one holding an earlier test's context and data.
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneHistory.class, "instance", null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Compares with equals, so obj must have the posted type too: a String "1" does not equal an
     * Integer 1.
     */
    private static void assertPosted(int what, Object obj, Message msg) {
        assertEquals(what, msg.what);
        assertEquals(obj, msg.obj);
    }

    /** The password login as LoginActivity sends it and keeps its result. */
    private UserInfo login(String number, String password) throws InterruptedException {
        // The encrypted form is what gets stored, and the remembered-password test decrypts it
        // back. backend.login takes the plain text.
        String p = PasswordEncryptor.encrypt(password);
        UserInfo user = backend.login(number, password);
        // Sets the same fields the login screen sets before keeping the user. After this call
        // isLoggedIn reads true, as the logout test checks.
        user.setClientLoginState(1);
        user.setMobile(number);
        user.setSecretPwd(p);
        LoginAccount.getInstance(app()).setMainUserBean(user);
        LoginAccount.getInstance(app()).saveLoginMobile(true, number, p);
        return user;
    }

    @Test
    public void smsLoginPostsTheUserOrTheServersTextAndTheCodeReplyHasItsOwnCode() throws Exception {
        // the code reply is not the failed password login (10006) the login screen toasts
        assertPosted(10009, "success", backend.send(TemplateUtils.formatTemplate(SSO_CODE, NUMBER, "", ""), new SmsCodeCallback(screen)));
        // A number with no account still posts 10009, only with fail instead of success.
        assertPosted(10009, "fail", backend.send(TemplateUtils.formatTemplate(SSO_CODE, "13000000000", "", ""), new SmsCodeCallback(screen)));
        // The server account keeps the code it issued, so the test reads it there instead of
        // receiving an SMS.
        String code = backend.server().account(NUMBER).getString("smsCode");

        // Picks a code that is sure to differ: if the issued code is 000000 the wrong one is
        // 111111, otherwise it is 000000.
        String wrong = "000000".equals(code) ? "111111" : "000000";
        assertPosted(10008, "短信验证码错误或已失效",
                backend.send(TemplateUtils.formatTemplate(SMS_LOGIN, NUMBER, wrong, ""), new SmsLoginCallback(screen)));

        Message ok = backend.send(TemplateUtils.formatTemplate(SMS_LOGIN, NUMBER, code, ""), new SmsLoginCallback(screen));
        assertEquals(10007, ok.what);
        // On success obj is the UserInfo itself, built from the account's data on the server.
        assertEquals("阿依古丽", ((UserInfo) ok.obj).getUserName());
        // the session is kept where the password login keeps it
        assertEquals(NUMBER, backend.server().sessionNumber(CookieStore.getTokenId()));

        // a failed request reaches the screen too (its spinner comes down)
        backend.server().stop();
        StandInBackend.setWifi(false);
        // The callback still posts when the request cannot reach the server, with what 88888.
        assertEquals(88888, backend.send(TemplateUtils.formatTemplate(SMS_LOGIN, NUMBER, code, ""), new SmsLoginCallback(screen)).what);
    }

    /** A GSM deliver PDU from the sender, its text in UCS-2. */
    private static byte[] pdu(String sender, String text) {
        // Bytes go in TP-DELIVER order: first octet, sender length, address type, packed digits,
        // PID, coding scheme, timestamp, body length, body.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no SMSC
        out.write(0x04); // SMS-DELIVER
        // The length counts digits, not bytes: 5 for 10086.
        out.write(sender.length());
        out.write(0x81);
        // An odd-length number is padded with F so that every pair of digits fills one byte.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written low digit first. For example, 10086 becomes 10086F, then bytes
            // 0x01, 0x80, 0xF6.
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00); // PID
        out.write(0x08); // UCS-2
        byte[] stamp = {0x62, 0x21, (byte) 0x81, 0x11, 0x43, 0x10, 0x23};
        out.write(stamp, 0, stamp.length);
        // UCS-2 is written as UTF-16BE. The length byte holds the body's byte count, so texts
        // above 127 characters would not fit in it.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void aCodeSmsFrom10086FillsTheCodeAndOtherSendersAreIgnored() {
        AutoMessageReceiver receiver = new AutoMessageReceiver(screen);
        // The same receiver sees both SMS with the same code text, the other sender first. Only
        // the one from 10086 may post.
        for (String sender : Arrays.asList("10658000", "10086")) {
            // Shaped the way the platform delivers an SMS: a pdus array plus the 3gpp format.
            Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
            Bundle extras = new Bundle();
            extras.putSerializable("pdus", new Object[] {pdu(sender, "您的验证码为482916，5分钟内有效。")});
            extras.putString("format", "3gpp");
            sms.putExtras(extras);
            receiver.onReceive(app(), sms);
        }
        // The receiver posts to the screen handler, and idling the main looper delivers that
        // message before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, backend.posted().size());
        // The six digits are pulled out of the text and posted with what 17.
        assertPosted(17, "482916", backend.posted().get(0));
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheLoginHere() throws Exception {
        // The login leaves a session token in CookieStore. It is saved so the test can check
        // afterwards that the server no longer knows it.
        login(NUMBER, "123456");
        String token = CookieStore.getTokenId();
        assertTrue(MainApplication.getInstance().isLoggedIn());

        // Logout does not post during this call, so its result is awaited.
        new LogoutManager(screen, app(), null).doLogout();

        assertEquals(257, backend.awaitMessage().what);
        // The server no longer maps the old token to any number.
        assertNull(backend.server().sessionNumber(token));
        assertFalse(MainApplication.getInstance().isLoggedIn());
        assertTrue(TextUtils.isEmpty(LoginAccount.getInstance(app()).getLoginMobile()));
        // the stored copy of the session cookie goes too, so it is not sent again
        assertTrue(TextUtils.isEmpty(CookieStore.getTokenId()));

        // A second logout, with nothing stored, posts 258 and the not-logged-in text.
        new LogoutManager(screen, app(), null).doLogout();
        assertPosted(258, "您尚未登录", backend.awaitMessage());
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheSmsCode() throws Exception {
        // Each step moves the server's password: 123456 at login, 246810 after the first change,
        // 135790 after the second. The steps must keep this order.
        login(NUMBER, "123456");
        // Both outcomes share what 10011. Only obj tells them apart: the error text for a wrong
        // old password, "1" for the right one.
        assertPosted(10011, "原密码错误，请重新输入",
                backend.send(TemplateUtils.formatTemplate(CHECK_OLD, NUMBER, "654321"), new PwdLoginResolver(screen)));
        assertPosted(10011, "1", backend.send(TemplateUtils.formatTemplate(CHECK_OLD, NUMBER, "123456"), new PwdLoginResolver(screen)));

        // PwdModiAcitvity: no code
        assertPosted(100110, "1", backend.send(TemplateUtils.formatTemplate(CHANGE, "", "", "", "1", "123456", "246810"),
                new SmsLoginResolver(screen)));
        // PwdModiSecActivity: the code sent to the number
        assertPosted(10009, "success", backend.send(TemplateUtils.formatTemplate(SEND_CODE, NUMBER, "", ""), new SmsCodeCallback(screen)));
        String code = backend.server().account(NUMBER).getString("smsCode");
        String wrong = "000000".equals(code) ? "111111" : "000000";
        // A wrong code posts 0 and leaves the password at 246810, which is why the next change
        // still names 246810 as the old one.
        assertPosted(100110, "0", backend.send(TemplateUtils.formatTemplate(CHANGE, NUMBER, "", wrong, "1", "246810", "135790"),
                new SmsLoginResolver(screen)));
        assertPosted(100110, "1", backend.send(TemplateUtils.formatTemplate(CHANGE, NUMBER, "", code, "1", "246810", "135790"),
                new SmsLoginResolver(screen)));

        // The old password now fails the plain password login with 10006, and the next line shows
        // the new one works.
        assertEquals(10006, backend.send(StandInBackend.pwdLogin(NUMBER, "246810"), new LoginResultCallback(screen)).what);
        login(NUMBER, "135790");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToTheNumber() throws Exception {
        // 0 for a number with no account, 1 for a known one.
        assertPosted(10008, "0", backend.send(TemplateUtils.formatTemplate(CHECK_USER, "13000000000"), new CheckUserResolver(screen)));
        assertPosted(10008, "1", backend.send(TemplateUtils.formatTemplate(CHECK_USER, NUMBER), new CheckUserResolver(screen)));
        // Read right after the known-number check, by which point the server holds a code for the
        // number.
        String code = backend.server().account(NUMBER).getString("smsCode");
        // ForgetPwdHandler takes the code check as 10017
        assertPosted(10017, "1", backend.send(TemplateUtils.formatTemplate(CHECK_CODE, NUMBER, code), new SmsVerifyCallback(screen)));

        String wrong = "000000".equals(code) ? "111111" : "000000";
        // Unlike the password change, failure and success use different whats here: 10013 with the
        // error text, 10012 with 1.
        assertPosted(10013, "短信验证码错误或已失效",
                backend.send(TemplateUtils.formatTemplate(RESET, NUMBER, wrong, "918273"), new ResetPwdResolver(screen)));
        assertPosted(10012, "1", backend.send(TemplateUtils.formatTemplate(RESET, NUMBER, code, "918273"), new ResetPwdResolver(screen)));

        // Logging in with the new password shows the reset was stored.
        login(NUMBER, "918273");
    }

    @Test
    public void customerInfoShowsTheAccountsDataOnceLoggedIn() throws Exception {
        // Without a session the query posts what 1 with an empty string.
        HttpJsonResolver.sendJson(app(), CLIENT_INFO, 15 * 60 * 1000L, true, new UserInfoQueryCallback(screen));
        assertPosted(1, "", backend.awaitMessage());

        login(NUMBER, "123456");
        // After login the same request posts what 2 and a UserInfoBean filled from the account's
        // info on the server.
        HttpJsonResolver.sendJson(app(), CLIENT_INFO, 15 * 60 * 1000L, true, new UserInfoQueryCallback(screen));
        Message msg = backend.awaitMessage();
        assertEquals(2, msg.what);
        UserInfoBean info = (UserInfoBean) msg.obj;
        assertEquals("阿依古丽", info.getName());
        assertEquals(NUMBER, info.getMobile());
        assertEquals("乌鲁木齐", info.getCity());
        assertEquals("全球通", info.getBrand());
        assertEquals("4", info.getCreditLevel());
        assertEquals("全球通58元套餐", info.getCombo());
    }

    @Test
    public void feedbackIsTakenWithItsTextAsTyped() throws Exception {
        // Empty content and number post 0. The typed text with a blank number posts 1.
        assertPosted(10016, "0", backend.send(TemplateUtils.formatTemplate(FEEDBACK, "", ""), new FeedbackResolver(screen)));
        // FeedBackActivity escapes the text for the JSON request
        String quoted = JSONObject.quote("第一行\n\"流量\"提醒太多");
        assertPosted(10016, "1", backend.send(TemplateUtils.formatTemplate(FEEDBACK, quoted.substring(1, quoted.length() - 1), ""),
                new FeedbackResolver(screen)));
    }

    @Test
    public void theNumberHistoryAndTheRememberedPassword() {
        PhoneHistory history = PhoneHistory.getInstance(app());
        // the login screen hands this list to its drop-down on the first run too
        assertEquals(0, history.getPhoneHistory().size());
        // Removing a number from an empty history must not throw.
        history.removePhone(NUMBER);

        List<String> numbers = new ArrayList<String>();
        // Trace, newest first: after 1,2,3 the list is [3,2,1]. The repeated 1 moves to the front,
        // giving [1,3,2]. Then 4 and 5 give [5,4,1,3,2], 6 drops 2, and 7 drops 3, leaving
        // [7,6,5,4,1].
        for (String n : Arrays.asList("1", "2", "3", "1", "4", "5", "6", "7")) {
            history.savePhone(numbers, "1380000000" + n);
        }
        // the last five, a number used again moved to the top
        assertEquals(Arrays.asList("13800000007", "13800000006", "13800000005", "13800000004", "13800000001"),
                history.getPhoneHistory());
        history.removePhone("13800000005");
        assertEquals(Arrays.asList("13800000007", "13800000006", "13800000004", "13800000001"), history.getPhoneHistory());

        LoginAccount account = LoginAccount.getInstance(app());
        // Saving with true keeps the number and the encrypted password. Saving with false and an
        // empty password leaves no secret for that number.
        account.saveRemLoginMobile(true, NUMBER, PasswordEncryptor.encrypt("123456"));
        assertEquals(NUMBER, account.getRemLoginMobile());
        assertEquals("123456", PasswordEncryptor.decrypt(account.getSecretPwd(NUMBER)));
        account.saveRemLoginMobile(false, NUMBER, "");
        assertTrue(TextUtils.isEmpty(account.getSecretPwd(NUMBER)));
    }
}
