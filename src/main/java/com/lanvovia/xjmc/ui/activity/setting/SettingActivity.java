/*
 * Settings screen that toggles login and logout buttons by user state, opens the password,
 * feedback, share, help and product pages, checks for app updates, and keeps a push client for the
 * logout flow. Update data has two sources. refreshVersionInfo reads the app-wide cached
 * TextTriple. checkVersion requests fresh data through AppUpdateCallback, and a 10003 message
 * carrying a TextTriple is stored back into MainApplication.appConfig and shown. manualCheck links
 * each request to its reply so that only user-started checks raise a toast. The push client is
 * bound in onCreate and unbound in onDestroy.
 */
package com.lanvovia.xjmc.ui.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.UpdateDialogController;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.FeedBackActivity;
import com.lanvovia.xjmc.ui.activity.ForgetPwdActivity;
import com.lanvovia.xjmc.ui.activity.ProdIntrActivtiy;
import com.lanvovia.xjmc.ui.activity.PwdModiAcitvity;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.home.response.AppUpdateCallback;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG6 = SettingActivity.class.getSimpleName();
    private View productIntroView;
    private View updateView;
    private TextView versionTextView;
    private Button loginButton; //登录按钮
    private Button logoutButton; //注销用户操作按钮
    /**
     * Written on every checkVersion call and read when the 10003 reply arrives.
     */
    private boolean manualCheck = false;
    private View changePasswordView;
    /**
     * Built once on first use and then reused for every check, posting to this activity's handler.
     */
    private AppUpdateCallback versionCallback = null;
    private View forgetPasswordView;
    private View feedbackView;
    private View shareView;
    private View helpView;
    /**
     * Left package-visible so LogoutConfirmListener can pass it to LogoutManager; it stays null
     * until initPushService runs.
     */
    PushServiceClient pushService;

    /**
     * Created lazily in both showVersionInfo and the update click, so a single controller serves
     * both paths.
     */
    private UpdateDialogController
            updateDialog;


    /**
     * A null config starts a silent check whose reply comes back through handleHandlerMessage. An
     * empty third field changes nothing. A value of "1" hides the version label. Any other value
     * shows the label and passes the config to the update dialog as non-manual.
     */
    private void showVersionInfo(TextTriple appConfig) {
        if (appConfig == null) {
            this.checkVersion(false);
        } else {
            String verNumber = appConfig.getThird();

            if (!TextUtils.isEmpty(verNumber)) {
                if (verNumber.equals("1")) {
                    versionTextView.setVisibility(View.GONE);
                } else {
                    versionTextView.setVisibility(View.VISIBLE);

                    if (updateDialog == null) {
                        updateDialog = new UpdateDialogController(this);
                    }

                    updateDialog.handleUpdate(appConfig, false);
                }
            }
        }
    }

    /**
     * The reply goes to the shared versionCallback.
     */
    private void checkVersion(boolean manuallyCheck) {

        if (versionCallback == null) {
            versionCallback = new AppUpdateCallback(handler);
        }
        // Set before sending so the reply handler sees the flag of this very request.
        manualCheck = manuallyCheck;
        String params = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";
        // Passes a 15-minute window (15 * 60 * 1000 = 900000 ms) and the manual flag to
        // sendJsonUnlessFresh.
        HttpJsonResolver.sendJsonUnlessFresh(this, params, 15 * 60 * 1000L,
                manuallyCheck, versionCallback, 10000);
    }

    /**
     * Has to run after setContentView and before bindClickListeners; otherwise every lookup
     * returns null.
     */
    private void initViews() {
        productIntroView = this.findViewById(R.id.setting_prd_intr_item);
        updateView = this.findViewById(R.id.set_update_item);
        versionTextView = (TextView) this.findViewById(R.id.set_version);
        loginButton = (Button) findViewById(R.id.login_btn);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        changePasswordView = this.findViewById(R.id.set_pwd_item);
        forgetPasswordView = this.findViewById(R.id.login_forget_btn);
        shareView = this.findViewById(R.id.setting_item_share);
        feedbackView = this.findViewById(R.id.set_feedback_item);
        helpView = this.findViewById(R.id.setting_item_help);
        ((TitleWidget) this.findViewById(R.id.online_title)).setTitleButtonEvents(new BackButtonListener(this));
    }


    /**
     * All nine views route to this activity's onClick, which dispatches by view id.
     */
    private void bindClickListeners() {
        this.productIntroView.setOnClickListener(this);
        this.updateView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.changePasswordView.setOnClickListener(this);
        this.forgetPasswordView.setOnClickListener(this);
        this.feedbackView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        this.helpView.setOnClickListener(this);
    }

    /**
     * Exactly one of the two buttons is visible at a time, and a non-null UserInfo counts as
     * logged in.
     */
    private void updateLoginState(UserInfo userInfo) {
        if (userInfo != null) {
            // 用户已经登录成功
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshVersionInfo() {
        // Reads the cached config; a null config here starts a non-manual network check.
        this.showVersionInfo(MainApplication.getInstance().appConfig);
    }

    private void openShare() {
        this.launchActivity(this, ShareActivity.class);
    }

    private void openHelp() {
        WebViewLauncher.startWebViewWithShareButton(this, "http://203.0.113.12:8081/clientWap/cjwt.html",true);
    }

    private void openFeedback() {
        this.launchActivity(this, FeedBackActivity.class);
    }

    private void openForgetPassword() {
        this.launchActivity(this, ForgetPwdActivity.class);
    }

    private void openChangePassword() {
        this.launchActivity(this, PwdModiAcitvity.class);
    }

    /**
     * Each call builds a new dialog. Confirm dismisses it and logs out, while cancel only
     * dismisses it.
     */
    private synchronized void showLogoutConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(getResources().getString(R.string.change_account), getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel));
        dialog.setPositiveListener(new LogoutConfirmListener(this, dialog));
        dialog.setNegativeListener(new DialogCancelListener(this, dialog));
        DialogUtils.showConfirmDialog(this, dialog);
    }

    private void openProductIntro() {
        this.launchActivity(this, ProdIntrActivtiy.class);
    }

    /**
     * Saves the screen size to the "mobile_resolution" preferences in mode 0, writing it
     * synchronously with commit. It then builds the push client from the user's mobile and area
     * code, device info, the language and push settings.
     */
    private void initPushService() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenWidth = dm.widthPixels;
        int ScreenHeight = dm.heightPixels;
        SharedPreferences storeInfo = this.getSharedPreferences("mobile_resolution", 0);
        SharedPreferences.Editor editor = storeInfo.edit();
        editor.putInt("width", ScreenWidth);
        editor.putInt("height", ScreenHeight);
        editor.commit();
        String phoneNumber = MainApplication.getInstance().getUserMobile();
        pushService = new PushServiceClient(this, ScreenWidth,
                ScreenHeight, phoneNumber,
                MainApplication.getInstance().getUserAreaCode(),
                DeviceInfo.getAppKey(),
                DeviceInfo.getChannel(),
                DeviceInfo.getNotifyIconId(),
                null,
                LocaleUtils.language,
                PushSettings.getInstance(this).getNotPushText());
        // Auto-registration follows the user's push-enabled setting; the bind here is released in
        // onDestroy.
        pushService.setAutoRegister(PushSettings.getInstance(this).isPushEnabled());
        pushService.bind();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // The base class handles the message first, and the codes below add to that handling.
        super.handleHandlerMessage(msg);
        int what = msg.what;
        Object message = msg.obj;

        // 99999 and 88888 each map to a fixed toast.
        if (what == 99999) {
            showToast(getString(R.string.common_service_exception));
        } else if (what == 88888) {
            showToast(getString(R.string.common_network_unstable));
        } else if (what == 10003) {

            // Only a TextTriple payload is taken; it replaces the app-wide config, so the update
            // button can reuse it later without a new request.
            if(message != null && message instanceof TextTriple){
                MainApplication.getInstance().appConfig = (TextTriple) message;
                String verNumber = MainApplication.getInstance().appConfig.getThird();
                if (!TextUtils.isEmpty(verNumber)) {
                    if (verNumber.equals("1")) {
                        // For example, a manual check that returns "1" shows set_ver_tip, while
                        // the silent check started from onCreate shows nothing.
                        if (manualCheck) {
                            showToastResource(R.string.set_ver_tip);
                        }
                        versionTextView.setVisibility(View.GONE);
                    } else {
                        versionTextView.setVisibility(View.VISIBLE);
                        // The config is non-null here, so showVersionInfo sends no new request and
                        // goes straight to the update dialog.
                        showVersionInfo(MainApplication.getInstance().appConfig);
                    }
                }
            }

        } else if (what == 257) {

            // 257 refreshes the buttons from the current user info.
            updateLoginState(MainApplication.getInstance().getUserInfo());
        } else if (what == 77777777) {
            MainApplication.getInstance().showShortToastById(R.string.phone_network_changed);
        }
    }

    @Override
    protected void openSchemePath(String uri){
        try {
            // The uri must parse as an int: 402 opens help and other numbers go to the base class.
            // A non-numeric uri throws NumberFormatException, which is logged at debug level, so
            // nothing opens.
            switch (Integer.parseInt(uri)){
                case 402:
                    openHelp();
                    break;
                default:
                    super.openSchemePath(uri);
                    break;
            }
        }catch (Exception e){
            AppLogger.debug(TAG6, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                checkLogin();
                break;

            case R.id.set_pwd_item:
                openChangePassword();
                break;

            case R.id.login_forget_btn:
                openForgetPassword();
                break;

            case R.id.logout_btn:
                showLogoutConfirm();
                break;
            case R.id.setting_prd_intr_item:
                openProductIntro();
                break;
            // Without a cached config, or when its third field is "1", a fresh check is forced;
            // otherwise the cached update is shown at once.
            case R.id.set_update_item:

                if (MainApplication.getInstance().appConfig == null || "1".equals(MainApplication.getInstance().appConfig.getThird())) {
                    checkVersion(true);
                } else {
                    if (updateDialog == null) {
                        updateDialog = new UpdateDialogController(SettingActivity.this);
                    }

                    // true marks this as a user-started update.
                    updateDialog.handleUpdate(MainApplication.getInstance().appConfig, true);
                }

                break;
            case R.id.setting_item_share:
                openShare();
                break;
            case R.id.set_feedback_item:
                openFeedback();
                break;
            case R.id.setting_item_help:
                openHelp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout comes first, then the views, their listeners and the
        // version display that uses those views. The push client and scheme handling run last.
        setContentView(R.layout.welcome1511_setting);
        this.initViews(); //初始化视图
        this.bindClickListeners(); //添加监听器
        this.refreshVersionInfo();//刷新版本信息
        this.initPushService();//初始化推送
        this.handleSchemePath();
    }

    //destroy activity

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding that initPushService made.
        pushService.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to this screen, so a login or logout made elsewhere shows up here.
        updateLoginState(MainApplication.getInstance().getUserInfo());
    }
}
