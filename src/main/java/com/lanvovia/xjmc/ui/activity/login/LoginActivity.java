/*
 * Runs the login screen. It takes a mobile number plus a password or an SMS code and checks them.
 * It then sends a request through HttpJsonResolver with a callback bound to the activity's
 * handler, and handleHandlerMessage acts on the reply. Both modes share one input field, and
 * savedPasswordText and savedSmsCodeText hold the hidden mode's text across switches. After a
 * successful login it stores the account through LoginAccount and PhoneHistory, refreshes push
 * registration and finishes with result code 100 carrying the UserInfo. onCreate finds the views
 * before wiring listeners, and onDestroy cancels the timer, unbinds push and unregisters the SMS
 * receiver.
 */
package com.lanvovia.xjmc.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.broadcast.AutoMessageReceiver;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.ForgetPwdActivity;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.login.store.PhoneHistory;
import com.lanvovia.xjmc.ui.activity.login.adapter.AutoCompleteAdapter;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.ui.resolver.SmsCodeCallback;
import com.lanvovia.xjmc.ui.resolver.SmsLoginCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private final static String TAG4 = LoginActivity.class.getSimpleName();
    private PushServiceClient pushService;
    // 密码可见性ImageView控件
    private ImageView pwdVisibilityIcon;
    // 账号输入框的clear图标控件
    ImageView clearAccountIcon;
    // 密码输入框的clear图标控件
    ImageView clearPwdIcon;
    // 密码登录时显示的layout
    private RelativeLayout pwdToggleLayout;
    private TextView forgetPwdLink;

    private TextView modeSwitchText;
    private LinearLayout rememberPwdLayout;
    private ImageView rememberPwdIcon;
    private LinearLayout autoLoginLayout;
    private ImageView autoLoginIcon;
    private LinearLayout thirdPartyLoginLayout;
    private LinearLayout registerLayout;
    // 登录button
    private Button loginButton;
    // 登录状态显示layout
    private RelativeLayout loadingLayout7;
    // button获取验证码
    Button sendCodeButton;
    /* “记住密码”icon是不是被选中 */
    private boolean rememberPwd = true;
    /* “自动登录”icon是不是被选中 */
    private boolean autoLogin = true;

    AutoCompleteTextView accountInput;
    EditText passwordInput;
    // dropdown图标控件
    private ImageView dropDownArrow;
    /**
     * Flipped only by toggleDropDown, to decide whether the next arrow tap shows or hides the
     * history list.
     */
    private boolean dropDownShowing = false;

    /**
     * Account text as of the previous afterTextChanged in AccountTextWatcher; used to spot a
     * repeat of the same number.
     */
    String lastAccountText;
    /**
     * Password-mode text kept while SMS mode is active; written by toggleLoginMode and by
     * AccountTextWatcher.
     */
    String savedPasswordText;
    /**
     * SMS-code text kept while password mode is active, restored on switching back to SMS mode.
     */
    private String savedSmsCodeText;

    /**
     * Number of the last login request; set in login so handleHandlerMessage can save it when the
     * reply arrives.
     */
    private String mobile;

    /**
     * Encrypted password of the last password login; the success branch saves the account only
     * when this is non-empty.
     */
    private String secretPwd;

    private AutoMessageReceiver smsReceiver;

    /**
     * Loaded from PhoneHistory in initViews and shared with the dropdown adapter and with
     * savePhone after each login.
     */
    private List accountHistory = new ArrayList(); // 最近5次登录过的手机号码

    /**
     * 登录方式，true: 验证码登录   false: 密码登录
     */
    boolean isSmsLogin;

    /**
     * 获取验证码倒记时器
     */
    private CountDownTimer codeTimer;

    // 发送验证码
    private void requestSmsCode(String mobile) {
        // The mobile number and two empty strings are handed to TemplateUtils.formatTemplate to
        // fill the request template; the reply goes to SmsCodeCallback on the activity handler.
        final String smsUrl = TemplateUtils
                .formatTemplate(
                        "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                                + "{\"method\":\"sendSSOSmsCode\",\"busiNum\":\"SSO_SENDSMS\",\"number\":\"@1\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                        mobile, "", "");
        HttpJsonResolver.sendGet(LoginActivity.this, smsUrl, new SmsCodeCallback(
                handler));
    }

    // 登录请求
    private void login(boolean isSmsLogin, String strMobile, String strPassword) {
        // SMS mode sends the code as typed. Password mode sends only the PasswordEncryptor output,
        // and that encrypted value is what gets stored on success.
        if (isSmsLogin) {
            final String smsLoginUrl = TemplateUtils
                    .formatTemplate(
                            "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                                    + "{\"method\":\"smsLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                            strMobile, strPassword, "");
            HttpJsonResolver.sendGet(LoginActivity.this, smsLoginUrl, new SmsLoginCallback(
                    handler));
            mobile = strMobile;
        } else {
            final String p = PasswordEncryptor.encrypt(strPassword);
            final String pwdLoginUrl = TemplateUtils
                    .formatTemplate(
                            "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":"
                                    + "{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                            strMobile, p, "");
            HttpJsonResolver.sendGet(LoginActivity.this, pwdLoginUrl, new LoginResultCallback(
                    handler));

            // Kept for handleHandlerMessage, which writes it to LoginAccount and the UserInfo
            // after a successful password login.
            secretPwd = p;
            mobile = strMobile;
        }

    }

    private void registerPush(UserInfo userinfo) {

        // Updates the push client from initPushService only while push is enabled in PushSettings.
        if (PushSettings.getInstance(LoginActivity.this).isPushEnabled()) {
            pushService.updateData(userinfo.getMobile(), MainApplication
                    .getInstance().getUserAreaCode(), LocaleUtils.language,
                    PushSettings.getInstance(LoginActivity.this)
                            .getNotPushText());
        }

    }

    /**
     * Used by the back key, the title back button and both success branches. Every path sets
     * result code 100, and the UserInfo is attached under "loginUserBean" only when it is
     * non-null.
     */
    void finishWithResult(UserInfo uinfo) {
        DialogUtils.dismissDialog(this); // 关闭进度提示框
        if (uinfo != null) {
            Intent data = new Intent();
            data.putExtra("loginUserBean", uinfo);
            this.setResult(100, data);
        } else {
            this.setResult(100);
        }
        this.finish();
    }

    @SuppressLint("InlinedApi")
    private void initViews() {
        forgetPwdLink = (TextView) findViewById(R.id.forget_pwd_link);
        rememberPwdLayout = (LinearLayout) findViewById(R.id.remember_pwd);
        autoLoginLayout = (LinearLayout) findViewById(R.id.auto_login);
        thirdPartyLoginLayout = (LinearLayout) findViewById(R.id.third_party_login);
        registerLayout = (LinearLayout) findViewById(R.id.registered);
        rememberPwdIcon = (ImageView) findViewById(R.id.remember_pwd_icon);
        autoLoginIcon = (ImageView) findViewById(R.id.auto_login_icon);
        modeSwitchText = (TextView) findViewById(R.id.mode_switch);

        pwdVisibilityIcon = (ImageView) findViewById(R.id.pwd_visibility_icon_bt);
        pwdVisibilityIcon.setOnClickListener(this);
        dropDownArrow = (ImageView) findViewById(R.id.dropdown_arrow);
        dropDownArrow.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.send_code_icon_bt);
        clearAccountIcon = (ImageView) findViewById(R.id.account_clear_icon_bt);
        clearPwdIcon = (ImageView) findViewById(R.id.pwd_clear_icon_bt);
        clearAccountIcon.setOnClickListener(this);
        clearPwdIcon.setOnClickListener(this);
        passwordInput = (EditText) findViewById(R.id.login_pwd);
        accountInput = (AutoCompleteTextView) findViewById(R.id.login_account);

        pwdToggleLayout = (RelativeLayout) findViewById(R.id.pwd_toggle_layout);

        loginButton = (Button) findViewById(R.id.login_bt);
        loadingLayout7 = (RelativeLayout) findViewById(R.id.loading_layout7);

        // The field starts as numeric and masked. togglePasswordVisibility relies on the type
        // being exactly TYPE_CLASS_NUMBER or TYPE_CLASS_TEXT to choose which way to switch.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both boxes start selected, matching the true defaults of rememberPwd and autoLogin.
        rememberPwdIcon.setSelected(true);
        autoLoginIcon.setSelected(true);
        accountHistory = PhoneHistory.getInstance(this).getPhoneHistory();
        // The adapter gets the handler, so messages it posts reach handleHandlerMessage, such as
        // the history-deletion branch at its end.
        final AutoCompleteAdapter adapter = new AutoCompleteAdapter(LoginActivity.this,
                (ArrayList) accountHistory, 5, handler);
        accountInput.setAdapter(adapter);

        accountInput.setDropDownWidth(LayoutParams.MATCH_PARENT);
        // The watchers are added last, so setting up the fields above does not trigger them.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
    }

    private void bindListeners() {
        final TitleWidget titleWidget = (TitleWidget) this.findViewById(R.id.ff_title_widget);
        titleWidget.setTitleButtonEvents(new TitleClickListener(this));

        forgetPwdLink.setOnClickListener(this);
        rememberPwdLayout.setOnClickListener(this);
        autoLoginLayout.setOnClickListener(this);
        modeSwitchText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(this);
        thirdPartyLoginLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_link:
                Intent intent = new Intent();
                intent.setClass(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;

            case R.id.remember_pwd:
                toggleRememberPwd();
                break;

            case R.id.auto_login:
                toggleAutoLogin();
                break;

            case R.id.send_code_icon_bt:
                sendVerifyCode();
                break;

            case R.id.login_bt:
                attemptLogin();
                break;

            case R.id.mode_switch:
                toggleLoginMode();
                break;

            case R.id.pwd_visibility_icon_bt:
                togglePasswordVisibility();
                break;

            case R.id.dropdown_arrow:
                toggleDropDown();
                break;

            case R.id.pwd_clear_icon_bt:
                passwordInput.setText("");
                break;

            case R.id.account_clear_icon_bt:
                clearAccount();
                break;
        }
    }

    /**
     * Each arrow tap alternates between showing and dismissing the history popup and flips
     * dropDownShowing.
     */
    private void toggleDropDown() {
        if (!dropDownShowing) {
            accountInput.showDropDown();
            dropDownShowing = !dropDownShowing ? true : false;
        } else {
            accountInput.dismissDropDown();
            dropDownShowing = !dropDownShowing ? true : false;
        }
    }

    /**
     * In SMS mode the input type is a combined flag that matches neither branch, so nothing
     * changes there; the icon is hidden in that mode anyway.
     */
    private void togglePasswordVisibility() {
        if (passwordInput.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // The cursor is placed at the length of the trimmed text after the type change.
            passwordInput.setSelection(passwordInput.getText().toString().trim().length());
            pwdVisibilityIcon.setImageResource(R.drawable.ic_arrow_show_password);
        } else if (passwordInput.getInputType() == InputType.TYPE_CLASS_TEXT) {
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            passwordInput.setSelection(passwordInput.getText().toString().trim().length());
            pwdVisibilityIcon.setImageResource(R.drawable.ic_arrow_hidden_pwd);
        }

    }

    private void clearAccount() {
        accountInput.setText("");
        if (accountInput.isPopupShowing()) accountInput.dismissDropDown();
    }

    private void attemptLogin() {
        DialogUtils.dismissDialog(this);
        final String strMobile = accountInput.getText().toString().trim();

        // Refuses to log in while in SMS mode (the switch text then reads login_password_check) if
        // the send-code button still shows its initial text, meaning no code has been requested
        // yet.
        if (getResources().getString(R.string.login_code_icon).equals(sendCodeButton.getText().toString()) &&
                modeSwitchText.getText().toString().equals(getResources().getString(R.string.login_password_check))) {
            showToastResource(R.string.login_get_code_first);
            return;
        }

        if (TextUtils.isEmpty(strMobile)) { // 判断用户名是否有输入
            showToastResource(R.string.hint_mobile);
            return;
        } else if (strMobile.length() < 11) {
            showToastResource(R.string.mobile_format_error);
            return;
        }
        final String strPassword = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(strPassword)) { // 判断密码是否有输入
            if (isSmsLogin) {
                showToastResource(R.string.hint_sms_code);
            } else {
                showToastResource(R.string.hint_password);
            }
            return;
        } else if (strPassword.length() < 6 && !isSmsLogin) {
            showToastResource(R.string.pwd_format_error);
            return;
        }
        // The button stays hidden and the loading layout shown until the next message reaches
        // handleHandlerMessage, which restores both.
        loginButton.setVisibility(View.GONE);
        loadingLayout7.setVisibility(View.VISIBLE);
        login(isSmsLogin, strMobile, strPassword);
    }

    private void sendVerifyCode() {
        final String strMobile = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(strMobile)) { // 判断用户名是否有输入
            showToastResource(R.string.hint_mobile);
            return;
        } else if (strMobile.length() < 11) {
            showToastResource(R.string.mobile_format_error);
            return;
        }

        // Uses the same number checks as attemptLogin. Each call starts a new 30 s timer with 1 s
        // ticks, and the button is disabled from the first tick.
        requestSmsCode(strMobile);

        codeTimer = new CodeCountDownTimer(this, 30 * 1000, 1000);// 启动倒记时
        codeTimer.start();
    }

    @SuppressLint("InlinedApi")
    private void toggleLoginMode() {
        if (!isSmsLogin) {
            // In SMS mode the field takes a combined numeric-password input type, and the
            // visibility icon and remember/auto-login row are hidden.
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            isSmsLogin = true;
            pwdVisibilityIcon.setVisibility(View.GONE);
            modeSwitchText.setText(R.string.login_password_check);
            sendCodeButton.setVisibility(View.VISIBLE);
            pwdToggleLayout.setVisibility(View.GONE);
            // Example: with "123456" typed in password mode, switching saves "123456" here and
            // shows the saved code or an empty field. Switching back restores "123456" unless
            // AccountTextWatcher has replaced it in the meantime.
            savedPasswordText = passwordInput.getText().toString();

            if (!TextUtils.isEmpty(savedSmsCodeText)) {
                passwordInput.setHint(R.string.hint_sms_code);
                passwordInput.setText(savedSmsCodeText);
                passwordInput.setSelection(savedSmsCodeText.length());
            } else {
                passwordInput.setText("");
                passwordInput.setHint(R.string.hint_sms_code);
            }
        } else {
            // Returning to password mode resets the field to the masked numeric type that
            // togglePasswordVisibility expects.
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isSmsLogin = false;
            pwdVisibilityIcon.setVisibility(View.VISIBLE);
            modeSwitchText.setText(R.string.login_sms_check);
            sendCodeButton.setVisibility(View.GONE);
            pwdToggleLayout.setVisibility(View.VISIBLE);
            savedSmsCodeText = passwordInput.getText().toString();

            if (!TextUtils.isEmpty(savedPasswordText)) {
                passwordInput.setHint(R.string.hint_login_password);
                passwordInput.setText(savedPasswordText);
                passwordInput.setSelection(savedPasswordText.length());
            } else {
                passwordInput.setText("");
                passwordInput.setHint(R.string.hint_login_password);
            }
        }
    }

    /**
     * Turning auto-login on also turns remember-password on, so auto-login is never selected
     * without remember-password.
     */
    private void toggleAutoLogin() {
        if (!autoLogin) {
            autoLogin = true;
            if (!rememberPwd) {
                rememberPwd = true;
                rememberPwdIcon.setSelected(rememberPwd);
            }
        } else {
            autoLogin = false;
        }
        autoLoginIcon.setSelected(autoLogin);
    }

    /**
     * Turning remember-password off also turns auto-login off, the other half of the same rule.
     */
    private void toggleRememberPwd() {
        if (!rememberPwd) {
            rememberPwd = true;
        } else {
            rememberPwd = false;
            if (autoLogin) {
                autoLogin = false;
                autoLoginIcon.setSelected(autoLogin);
            }
        }
        rememberPwdIcon.setSelected(rememberPwd);
    }

    /**
     * initViews must run before bindListeners, which uses the views it found. The push client and
     * SMS receiver are set up only after the handler-backed views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();
        bindListeners();

        initPushService();
        registerSmsReceiver();
    }

    /**
     * Cancels the pending code countdown, so no onTick or onFinish reaches the button after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }

        pushService.unbind();

        unregisterSmsReceiver();
    }

    /**
     * Builds a push client from screen size, the stored mobile (empty if none), area code, app
     * key, channel, icon, language and the not-push text. Any existing client is unbound first,
     * since this also runs after a successful login.
     */
    private void initPushService() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        String mobile = MainApplication
                .getInstance().getUserMobile();
        if (TextUtils.isEmpty(mobile))
            mobile = "";
        if (pushService != null)
            pushService.unbind(); // 重新注册前解除旧的绑定
        pushService = new PushServiceClient(LoginActivity.this,
                screenWidth, screenHeight, mobile,
                MainApplication.getInstance().getUserAreaCode(),
                DeviceInfo.getAppKey(), DeviceInfo.getChannel(), DeviceInfo.getNotifyIconId(),
                null,
                LocaleUtils.language, PushSettings.getInstance(
                LoginActivity.this)
                .getNotPushText());
        pushService.setAutoRegister(PushSettings.getInstance(this).isPushEnabled());
        pushService.bind();
    }

    /**
     * Listens for incoming SMS at the highest priority with a receiver bound to the handler; the
     * what == 17 branch below fills a received code into the field. An existing receiver is
     * reused.
     */
    public void registerSmsReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        if (this.smsReceiver == null)
            smsReceiver = new AutoMessageReceiver(handler);
        registerReceiver(smsReceiver, filter);
    }

    /**
     * 处理登录请求结果及短信验证码消息
     */
    @Override
    public void handleHandlerMessage(final Message msg) {
        super.handleHandlerMessage(msg);
        final int what = msg.what;
        final Object obj = msg.obj;
        loginButton.setVisibility(View.VISIBLE);
        loadingLayout7.setVisibility(View.GONE);

        if (what == 99999) {
            showToast(getString(R.string.server_access_fail));
        } else if (what == 88888) {
            showToast(getString(R.string.server_access_fail_onerror));
        } else if (what == 10005) { // 密码登录成功
            if (obj != null && obj instanceof UserInfo) {
                UserInfo loginInfo = (UserInfo) obj;
                // The account is saved only when both the encrypted password and the number are
                // set; otherwise the activity still finishes with the returned UserInfo.
                if (!TextUtils.isEmpty(secretPwd)
                        && !TextUtils.isEmpty(mobile)) {

                    PhoneHistory.getInstance(LoginActivity.this).savePhone(accountHistory, mobile);

                    // A password login is marked with client login state 1 and keeps the encrypted
                    // password; the SMS branch uses 0 and an empty password.
                    loginInfo.setClientLoginState(1);
                    loginInfo.setMobile(mobile);
                    loginInfo.setSecretPwd(secretPwd);

                    LoginAccount.getInstance(LoginActivity.this).setMainUserBean(loginInfo);
                    // Auto-login and remember-password storage each receive their own flag
                    // together with the same number and encrypted password.
                    LoginAccount.getInstance(LoginActivity.this).saveLoginMobile(autoLogin, mobile, secretPwd);
                    LoginAccount.getInstance(LoginActivity.this)
                            .saveRemLoginMobile(rememberPwd, mobile, secretPwd);

                    registerPush(loginInfo);

                }
                finishWithResult(loginInfo);
                initPushService();
            }
        } else if (what == 10006) { // 密码登录失败
            if (obj != null && obj instanceof String) {
                showToast((String) obj);
            } else {
                showToastResource(R.string.user_login_faild);
            }
        } else if (what == 10007) { // 短信登录成功
            if (obj != null) {
                if (obj instanceof UserInfo) {
                    // An SMS success with no recorded number does nothing, and the activity stays
                    // open.
                    if (!TextUtils.isEmpty(mobile)) {

                        PhoneHistory.getInstance(this).savePhone(accountHistory, mobile);

                        UserInfo loginInfo = (UserInfo) obj;
                        loginInfo.setClientLoginState(0);
                        loginInfo.setMobile(mobile);
                        loginInfo.setSecretPwd("");

                        LoginAccount.getInstance(LoginActivity.this).setMainUserBean(loginInfo);
                        registerPush(loginInfo);

                        finishWithResult(loginInfo);
                        initPushService();
                    }
                } else {
                    showToastResource(R.string.user_login_faild);
                }
            }
        } else if (what == 10008) { // 短信登录失败
            if (obj != null && obj instanceof String) {
                showToast((String) obj);
            } else {
                showToastResource(R.string.user_login_faild);
            }
        } else if (what == 17) { // 收到短信验证码，自动填入

            if (obj != null && obj instanceof String) {
                final String smscode = (String) obj;
                if (!TextUtils.isEmpty(smscode)) {
                    passwordInput.setText(smscode);
                    passwordInput.requestFocus();
                    passwordInput.setSelection(smscode.length());
                }
            }

        } else if (what == 1118481) { // 删除历史号码
            // The message object is cast straight to String and removed from stored history.
            final String phone = (String) obj;
            PhoneHistory.getInstance(LoginActivity.this).removePhone(phone);
        }
    }

    public void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.login_account:
                bindVisibility(hasFocus, clearAccountIcon, accountInput);
                bindVisibility(!hasFocus, clearPwdIcon, passwordInput);
                break;

            case R.id.login_pwd:
                bindVisibility(hasFocus, clearPwdIcon, passwordInput);
                bindVisibility(!hasFocus, clearAccountIcon, accountInput);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 100 without data and finishes, then still passes the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account focus and the remembered number are applied on every resume. Setting the text
        // fires AccountTextWatcher, which may fill the stored password.
        accountInput.requestFocus();

        String savedMobile = LoginAccount.getInstance(LoginActivity.this).getRemLoginMobile();

        if (!TextUtils.isEmpty(savedMobile) && !savedMobile.equals(accountInput.getText().toString())) {

            accountInput.setText(savedMobile);
            accountInput.setSelection(savedMobile.length());
        }
    }
}
