/*
 * Runs the account screens as a user would under Robolectric: typing into fields, clicking buttons
 * and dialog buttons, then waiting with StandInBackend.runUntil until the screen or the server
 * shows the request has come back. Moves between screens are followed through the intents
 * Robolectric records. Results are handed back with receiveResult so the calling screen reacts as
 * it would in the app. logIn is the shared first step for any test that needs a session. The
 * static LoginAccount and PhoneHistory singletons are dropped around each test so one login does
 * not carry over to the next.
 */
package com.lanvovia.xjmc.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.ForgetPwdActivity;
import com.lanvovia.xjmc.ui.activity.PwdModiAcitvity;
import com.lanvovia.xjmc.ui.activity.PwdModiSecActivity;
import com.lanvovia.xjmc.ui.activity.custom.UserInfoActivity;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.login.store.PhoneHistory;
import com.lanvovia.xjmc.ui.activity.setting.SettingActivity;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account screens as a user runs them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LoginScreenTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The account the backend knows, with password 123456 at the start of each test.
     */
    private static final String NUMBER = "13899100001";

    @Before
    public void setUp() {
        // no push service to bind on the host
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.xjmcc.pushService");
        forgetStores();
    }

    @After
    public void forgetStores() {
        // Nulls the singletons' static instance field. Without this, the history checked in the
        // first test could hold numbers saved by earlier tests.
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(PhoneHistory.class, "instance", null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Needs a dialog to exist. It clicks the positive button of the most recently created dialog,
     * whichever screen made it.
     */
    private static void clickDialogButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
    }

    @Test
    public void aPasswordLoginReturnsTheUserAndRemembersTheNumber() throws Exception {
        LoginActivity login = logIn(new Intent());

        // The login screen finishes with result code 100 and the user under loginUserBean.
        assertEquals(100, shadowOf(login).getResultCode());
        UserInfo user = (UserInfo) shadowOf(login).getResultIntent().getSerializableExtra("loginUserBean");
        assertEquals("阿依古丽", user.getUserName());
        assertTrue(MainApplication.getInstance().isLoggedIn());
        // Only NUMBER is in the history because the stores start empty in every test.
        assertEquals(Arrays.asList(NUMBER), PhoneHistory.getInstance(login).getPhoneHistory());
        // The remembered password is stored encrypted and decrypts to the typed one.
        assertEquals("123456", PasswordEncryptor.decrypt(LoginAccount.getInstance(login).getSecretPwd(NUMBER)));
    }

    @Test
    public void anSmsLoginTakesTheCodeSentWithoutCallingItAFailedLogin() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, NUMBER);
        // In this mode the code is typed into login_pwd, as the steps below do.
        login.findViewById(R.id.mode_switch).performClick();
        login.findViewById(R.id.send_code_icon_bt).performClick();
        // Waits until the server has logged the sendSSOSmsCode request and has also stored a code.
        StandInBackend.runUntil(() -> backend.server().requests().contains("sendSSOSmsCode") && !backend.server().account(NUMBER).optString("smsCode").isEmpty());
        // The reply can still be on its way to the handler after the server stores the code. The
        // sleep and the idle let it be handled before the toast check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A toast here would mean the code reply had been taken as a failed login.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_pwd, backend.server().account(NUMBER).getString("smsCode"));
        login.findViewById(R.id.login_bt).performClick();
        StandInBackend.runUntil(() -> login.isFinishing());
        assertEquals(100, shadowOf(login).getResultCode());
    }

    @Test
    public void aPasswordUserChangesThePasswordWithAnSmsCodeAndLogsInAgain() throws Exception {
        logIn(new Intent());

        // After the old and new passwords are entered, this screen starts PwdModiSecActivity for
        // result instead of finishing the change on its own.
        final PwdModiAcitvity modify = Robolectric.buildActivity(PwdModiAcitvity.class).setup().get();
        type(modify, R.id.pwdmodi_old_pwd, "123456");
        type(modify, R.id.pwdmodi_new_pwd, "246810");
        type(modify, R.id.pwdmodi_new_pwd_again, "246810");
        modify.findViewById(R.id.pwdmodi_btn_commit).performClick();
        StandInBackend.runUntil(() -> shadowOf(modify).peekNextStartedActivityForResult() != null);
        Intent second = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(PwdModiSecActivity.class.getName(), second.getComponent().getClassName());

        // Built from the recorded intent, so it gets whatever extras the first screen put in it.
        final PwdModiSecActivity sms = Robolectric.buildActivity(PwdModiSecActivity.class, second).setup().get();
        sms.findViewById(R.id.pwdmodi_sms_code_send_btn).performClick();
        StandInBackend.runUntil(() -> !backend.server().account(NUMBER).optString("smsCode").isEmpty());
        type(sms, R.id.pwdmodi_sms_auth_code, backend.server().account(NUMBER).getString("smsCode"));
        sms.findViewById(R.id.pwdmodi_sms_code_confirm_btn).performClick();
        // Waits until a dialog exists and is showing. Clicking its button sets result 301.
        StandInBackend.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton();
        assertEquals(301, shadowOf(sms).getResultCode());
        // The server now holds the encrypted new password.
        assertEquals(PasswordEncryptor.encrypt("246810"), backend.server().account(NUMBER).getString("password"));

        // Handing 301 back is what makes the change screen finish and open LoginActivity.
        shadowOf(modify).receiveResult(second, 301, null);
        assertTrue(modify.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordChangeScreenMasksTheThreePasswords() throws Exception {
        logIn(new Intent());

        PwdModiAcitvity modify = Robolectric.buildActivity(PwdModiAcitvity.class).setup().get();
        for (int id : new int[] {R.id.pwdmodi_old_pwd, R.id.pwdmodi_new_pwd, R.id.pwdmodi_new_pwd_again}) {
            // The field's resource name is the failure message, so a failing check names the
            // unmasked field.
            assertTrue(modify.getResources().getResourceEntryName(id),
                    ((EditText) modify.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void aForgottenPasswordIsResetFromTheSettings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While logged out the settings screen shows login_btn.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_btn).getVisibility());
        settings.findViewById(R.id.login_forget_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());

        final ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        // edit_fir takes the number, then the code, then the new password as the screen moves
        // through its steps.
        type(forget, R.id.edit_fir, NUMBER);
        forget.findViewById(R.id.confirm_btn).performClick();
        // afresh_ver_num appears once the code has been sent. sec_layout appears once the code is
        // accepted.
        StandInBackend.runUntil(() -> forget.findViewById(R.id.afresh_ver_num).getVisibility() == View.VISIBLE);
        type(forget, R.id.edit_fir, backend.server().account(NUMBER).getString("smsCode"));
        forget.findViewById(R.id.confirm_btn).performClick();
        StandInBackend.runUntil(() -> forget.findViewById(R.id.sec_layout).getVisibility() == View.VISIBLE);
        type(forget, R.id.edit_fir, "777888");
        type(forget, R.id.edit_sec, "777888");
        forget.findViewById(R.id.confirm_btn).performClick();
        final String done = forget.getString(R.string.forget_pwd_reset_success);
        // Waits for a dialog whose message is the success string, not just any dialog.
        StandInBackend.runUntil(() -> ShadowDialog.getLatestDialog() != null && done.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));

        assertEquals(PasswordEncryptor.encrypt("777888"), backend.server().account(NUMBER).getString("password"));
        clickDialogButton();
        assertTrue(forget.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login screen, as started by a screen's login gate: number and password, then login. */
    private LoginActivity logIn(Intent intent) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_account, NUMBER);
        type(login, R.id.login_pwd, "123456");
        login.findViewById(R.id.login_bt).performClick();
        // Returns only once the login screen is finishing, so its result code and intent are set.
        StandInBackend.runUntil(() -> login.isFinishing());
        return login;
    }

    @Test
    public void aGatedScreenSendsToLoginAndCarriesOnAfterIt() throws Exception {
        // When not logged in, UserInfoActivity starts LoginActivity for result as soon as it is
        // set up.
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Intent forLogin = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), forLogin.getComponent().getClassName());

        LoginActivity login = logIn(forLogin);
        // Passing the login result back is what lets the gated screen go on to load the info.
        shadowOf(info).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        final TextView name = (TextView) info.findViewById(R.id.user_info_txt_name);
        StandInBackend.runUntil(() -> "阿依古丽".equals(name.getText().toString()));
        // Each row reuses one layout, so the value is the two_horizontal_text_value view inside
        // that row.
        TextView combo = (TextView) info.findViewById(R.id.user_info_row_combo).findViewById(R.id.two_horizontal_text_value);
        assertEquals("全球通58元套餐", combo.getText().toString());
    }

    @Test
    public void anAccountWithoutACreditLevelShowsItsInfoWithNoLevel() throws Exception {
        // The account's info is edited before login so the query returns an empty credit level.
        backend.server().account(NUMBER).getJSONObject("info").put("creditLevel", "");
        logIn(new Intent());

        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final TextView name = (TextView) info.findViewById(R.id.user_info_txt_name);
        StandInBackend.runUntil(() -> "阿依古丽".equals(name.getText().toString()));
        TextView level = (TextView) info.findViewById(R.id.user_info_row_level).findViewById(R.id.two_horizontal_text_value);
        // An empty level shows the placeholder string instead of a blank.
        assertEquals(info.getString(R.string.user_info_property_value_null), level.getText().toString());
    }

    @Test
    public void theSettingsLogOutAfterTheConfirmation() throws Exception {
        logIn(new Intent());
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_btn).getVisibility());

        settings.findViewById(R.id.logout_btn).performClick();
        // The logout button first opens a confirmation. The logout goes out after its positive
        // button is clicked.
        clickDialogButton();
        // login_btn showing again marks the logout as done, with logout_btn hidden in its place.
        StandInBackend.runUntil(() -> settings.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.logout_btn).getVisibility());
        assertTrue(backend.server().requests().contains("logout"));
    }
}
