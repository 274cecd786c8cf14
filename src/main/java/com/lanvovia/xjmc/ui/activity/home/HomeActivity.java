/*
 * Runs the app's main tabbed screen. onCreate builds the side menu, binds the push client,
 * registers the refresh receiver, acts on any url in the launch intent and creates the update
 * callback. Each onStart calls refreshAll, which either sends an auto-login with stored
 * credentials or hands the current user to the fragments, refreshes the unread count, and checks
 * for an app update at most once every 15 minutes. Server replies return through the handler as
 * message 10005 for login and 10003 for update info. Back goes first to the current tab's
 * fragment, then to the MAIN tab, and only then offers to exit.
 */
package com.lanvovia.xjmc.ui.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.UpdateDialogController;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseFragmentActivity;
import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.FragmentMarker;
import com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.MyMobileFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.callback.FragmentResultListener;
import com.lanvovia.xjmc.ui.activity.home.menu.MenuTabCache;
import com.lanvovia.xjmc.ui.activity.home.response.AppUpdateCallback;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.login.callback.LoginResultCallback;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;
import com.lanvovia.xjmc.ui.widget.menu.SideMenu;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements FragmentMarker {


    /**
     * Holds the newest exit dialog; onKeyDown sets it before either exit listener can be tapped,
     * and both listeners dismiss whatever it holds.
     */
    Dialog exitDialog = null;
    // 刷新广播接收器
    BroadcastReceiver refreshReceiver;

    /**
     * Bound in initPushService and replaced after a successful auto-login; onDestroy unbinds
     * whichever client is current.
     */
    public PushServiceClient pushManager;

    /**
     * Filled by autoLogin from stored account data; message 10005 copies them into the returned
     * UserInfo only when both are non-empty.
     */
    private String loginMobile;
    private String loginPassword;

    private AppUpdateCallback updateCallback;

    private UpdateDialogController messageDialogHelper;

    /**
     * The receiver exists from construction, so onDestroy can always try to unregister it, even
     * when registerRefreshReceiver skipped registration.
     */
    public HomeActivity() {
        refreshReceiver = new RefreshReceiver(this);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_home);
        LinearLayout container = (LinearLayout) findViewById(R.id.body_container);
        sideMenu = new SideMenu(container, this);

        setupMenu();
        // The push client and the refresh receiver read the login state as it stands at creation.
        initPushService();
        registerRefreshReceiver();
        registerSchemeReceiver();
        // This must exist before onStart runs refreshAll, which reads the callback's last check
        // timestamp.
        updateCallback = new AppUpdateCallback(handler);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A deep link that started the app (through LoadingActivity) opens its tab once the first
        // tab has its view.
        handleIntent(getIntent());
    }

    /**
     * Gives a user and a result to each attached fragment that implements FragmentResultListener.
     * Auto-login and the 10005 reply pass request and error codes of 0 and no Intent.
     */
    private void notifyFragments(UserInfo info, int requestCode, int errorCode, Intent data) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // null until a tab was added; entries of removed fragments are null
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment instanceof FragmentResultListener) {
                ((FragmentResultListener) fragment).onResult(info, requestCode, errorCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pushManager.unbind();
        // unregisterReceiver throws when the receiver was never registered, which happens when no
        // one was logged in at creation; the catch absorbs that.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
        }

        try {
            unregisterSchemeReceiver();
        } catch (Exception e) {
        }
    }

    private void registerSchemeReceiver() {
        //接受Intent传入的地址
        Intent intent = getIntent();
        // Acts once on the launch intent's url and share extras, and only for a logged-in user;
        // inside the do-while(false) block, each failed check leaves by break. An http url opens a
        // web view. Any other url opens a native activity, or a sharing web view when a shareLink
        // is present.
        String intentUrl = intent.getStringExtra("url");
        String shareLink = intent.getStringExtra("shareLink");
        String shareContent = intent.getStringExtra("shareContent");
        String shareId = intent.getStringExtra("share_id");
        String shareFrom = intent.getStringExtra("call_back");

        do {
            if (TextUtils.isEmpty(intentUrl)) {
                break;
            }
            if (TextUtils.isEmpty(intentUrl)) {
                break;
            }
            if (!MainApplication.getInstance().isLoggedIn()) {
                break;
            }
            // 若intentUrl是web链接
            if (intentUrl.startsWith("http")) {
                // The web view gets full share details only when both shareLink and shareContent
                // are non-empty; otherwise it opens with just the share button.
                if (!TextUtils.isEmpty(shareLink) && !TextUtils.isEmpty(shareContent)) {
                    WebViewLauncher.startWebViewWithShareType(this, intentUrl, shareContent, shareLink, shareId, shareFrom);
                } else {
                    WebViewLauncher.startWebViewWithShareButton(this, intentUrl, true);
                }
            } else {
                // 链接不是web链接
                // 1、链接不需要分享
                if (TextUtils.isEmpty(shareLink)) {
                    // A non-empty name from stripQuery opens that native activity with the Bundle
                    // that parseBundle builds from the same url; an empty name opens nothing.
                    String clsName = ActivityLauncher.stripQuery(intentUrl);
                    Bundle bundle = ActivityLauncher.parseBundle(intentUrl);
                    if (!TextUtils.isEmpty(clsName)) {
                        ActivityLauncher.openNativeActivity(this, clsName, bundle, true, -1);
                    }
                } else {
                    // 2、链接需要分享
                    Intent intent1 = new Intent(this, WebViewAcitivty.class);
                    // Non-web links that can be shared always use the RECHARGE share type, with
                    // the share button shown.
                    intent1.putExtra("url", intentUrl);
                    intent1.putExtra("isShowShareBtn", true);
                    intent1.putExtra("isShow", false);
                    intent1.putExtra("shareType", ShareType.RECHARGE.toString());

                    if (!TextUtils.isEmpty(shareContent)) {
                        intent1.putExtra("shareContent", shareContent);
                    }
                    if (!TextUtils.isEmpty(shareLink)) {
                        intent1.putExtra("shareLink", shareLink);
                    }
                    intent1.putExtra("share_id", shareId);
                    intent1.putExtra("call_back", shareFrom);
                    startActivity(intent1);
                }
            }

        } while (false);
    }

    /**
     * Starts the home screen in a new task, which sends the app to the background while this
     * activity stays alive.
     */
    final void goToLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base reopens the tab whose menu id came back as the request code; a login left
        // without logging in keeps the current tab instead of asking again.
        if (resultCode != RESULT_CANCELED || MainApplication.getInstance().isLoggedIn()) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Fragments receive the result in every case, including a cancelled login that the base
        // class skipped.
        notifyFragments(MainApplication.getInstance().getUserInfo(), requestCode, resultCode, data);
    }

    /**
     * Back is always consumed: the tab or its fragment takes it when it can, and otherwise a new
     * exit dialog is built and shown. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!handleBackNavigation()) {
                final ConfirmDialog dialog = new ConfirmDialog(
                        getString(R.string.exit_app_hint),
                        getString(R.string.exit_app), getString(R.string.exit_today),
                        getString(R.string.exit_app_cancel));
                dialog.setPositiveListener(new GoHomeClickListener(this));
                dialog.setNegativeListener(new DismissClickListener(this));
                exitDialog = DialogUtils.showConfirmDialog(this, dialog);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground; passing false keeps the 15-minute limit on
        // update checks.
        refreshAll(false);
    }

    /**
     * Returns false only when the current fragment declines and the current tab is MAIN, which
     * leads onKeyDown to show the exit dialog. A null tab id does not equal MAIN, so back then
     * opens the main fragment.
     */
    private boolean handleBackNavigation() {
        boolean handled = false;

        String currentTabId = MenuTabCache.getInstance(this).getCurrentTab();

        // 若当前页面不为null,且存在
        if (currentTabId != null) {
            // Tab fragments are found by using the tab id as their tag and are cast to
            // BaseFragment, so any fragment under that tag must extend it.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentTabId);
            if (fragment != null) {
                // 处理返回事件
                handled = fragment.handleBackPressed();
            }

        }

        // 若事件没有被处理
        // 当前页面不是主页面
        if (!handled && !"MAIN".equals(currentTabId)) {
            // From any other tab, back returns to the main fragment and counts as handled.
            navigateTo(MainFragment.class.getName());
            handled = true;
        }

        return handled;
    }

    /**
     * Does nothing when no one is logged in, so the badge keeps its last state. Otherwise
     * MessageCountTask reads the count off the main thread for the logged-in mobile.
     */
    final void refreshMessageCount() {
        if (MainApplication.getInstance().isLoggedIn()) {
            String mobile = MainApplication.getInstance().getUserMobile();
            MessageCountTask task = new MessageCountTask(this);
            task.execute(mobile);
        }
    }


    private void registerRefreshReceiver() {
        // Registration depends on the login state during onCreate; a later auto-login does not
        // register the receiver.
        if (MainApplication.getInstance().isLoggedIn()) {
            IntentFilter intentFilter = new IntentFilter("com.xjmcc.message_refresh");
            registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * Saves the screen width and height under mobile_resolution, then builds and binds a push
     * client for the current user's mobile and area code. commit writes the values synchronously
     * before the client is built. Auto-registration follows the user's push setting.
     */
    private void initPushService() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        SharedPreferences rs = this.getSharedPreferences("mobile_resolution", MODE_PRIVATE);
        SharedPreferences.Editor editor = rs.edit();
        editor.putInt("width", width);
        editor.putInt("height", height);
        editor.commit();
        final String mobile = MainApplication.getInstance().getUserMobile();

        pushManager = new PushServiceClient(this, width, height, mobile,
                MainApplication.getInstance().getUserAreaCode(),
                DeviceInfo.getAppKey(), DeviceInfo.getChannel(),
                DeviceInfo.getNotifyIconId(), null,
                LocaleUtils.language, PushSettings.getInstance(this).getNotPushText());
        pushManager.setAutoRegister(PushSettings.getInstance(this).isPushEnabled());
        pushManager.bind();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // The base class handles the message first, and the cases below add this screen's
        // handling.
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            // 登录返回
            case 10005:
                // 处理自动登录事务
                if (msg.obj != null && msg.obj instanceof UserInfo) {
                    // Applied only when autoLogin supplied both stored credentials. The reply then
                    // receives the stored mobile, the password and login state 1, is saved as the
                    // main account, and is passed to the fragments before the message count
                    // refreshes. The push client is unbound and rebuilt, which reads the user's
                    // mobile again.
                    UserInfo bean = (UserInfo) msg.obj;
                    if (!TextUtils.isEmpty(loginMobile) && !TextUtils.isEmpty(loginPassword)) {
                        // 将原登录密码放到bean中
                        bean.setMobile(loginMobile);
                        bean.setSecretPwd(loginPassword);
                        bean.setClientLoginState(1);
                        LoginAccount.getInstance(this).setMainUserBean(bean);
                        notifyFragments(bean, 0, 0, null);
                        refreshMessageCount();
                        pushManager.unbind();
                        initPushService();
                    }
                }
                break;
            // 版本更新查询返回
            case 10003:
                // The TextTriple replaces the global appConfig, and its third value decides the
                // prompt. An empty value or 1 shows nothing. A value of 2 also badges the MY tab
                // and calls onPathsReceived on the first MyMobileFragment found. Any other value
                // goes straight to the update dialog.
                if (msg.obj != null && msg.obj instanceof TextTriple) {
                    MainApplication.getInstance().appConfig = (TextTriple) msg.obj;
                    String updateValue = MainApplication.getInstance().appConfig.getThird();
                    // 需要更新
                    if (!TextUtils.isEmpty(updateValue) && !updateValue.equals("1")) {
                        if (messageDialogHelper == null) {
                            // Created on the first reply that needs it and reused after that.
                            messageDialogHelper = new UpdateDialogController(this);
                        }

                        if (updateValue.equals("2")) {
                            sideMenu.showBadge(getTabId("MY"));
                            List<Fragment> fragments = getSupportFragmentManager().getFragments();
                            refreshBadge:
                            for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
                                if (fragment instanceof MyMobileFragment) {
                                    BaseFragment baseFragment = (BaseFragment) fragment;
                                    baseFragment.onPathsReceived((ArrayList) null);
                                    break refreshBadge;
                                }
                            }
                        }
                        messageDialogHelper.handleUpdate(MainApplication.getInstance().appConfig, false);

                    }
                }
                break;
        }
    }

    /**
     * Passing true forces the update check; otherwise the check runs only when more than 900000 ms
     * (15 minutes) have passed since the stored timestamp. For example, after a check at time T, a
     * refresh at T+600000 skips it, while one at T+900001 runs it.
     */
    public void refreshAll(boolean disableTimelimit) {
        autoLogin();
        refreshMessageCount();
        do {
            // When offline, neither the update check nor the database service starts, and the
            // timestamp stays unchanged, so the next online refresh checks.
            if (!TemplateUtils.isNetworkConnected()) {
                break;
            }
            long currentTimestamp = new Date().getTime();
            long lastTimestamp = updateCallback.getLastTimestamp();
            if (lastTimestamp + 15 * 60 * 1000 < currentTimestamp || disableTimelimit) {
                // The timestamp is saved before the request, so refreshes within 15 minutes skip
                // the check whatever the request's outcome. The service intent names this package
                // because Android requires an explicit intent to start a service.
                updateCallback.setLastTimestamp(currentTimestamp);
                checkSoftUpdate();
                //开启后台Service检测数据库升级
                startService(new Intent("com.lanvovia.xjmc.checkdb.action").setPackage(getPackageName()));
            }
        } while (false);




    }

    private void checkSoftUpdate() {
        // Asks /softUpdate for versionUpgradeInfo; updateCallback receives the reply.
        String parameter = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]";
        HttpJsonResolver.sendGet(this, parameter, updateCallback);
    }

    /**
     * When no one is logged in and a mobile with a stored password exists, sends a password login
     * and returns; the reply reaches the handler through LoginResultCallback. In every other case
     * the fragments get the application's current UserInfo at once.
     */
    private void autoLogin() {
        if (!MainApplication.getInstance().isLoggedIn()) {
            AppLogger.debug("HomeActivity","========is not login===============");
            loginMobile = LoginAccount.getInstance(this).getLoginMobile();
            do {
                if (TextUtils.isEmpty(loginMobile)) {
                    break;
                }
                // 根据手机号获取密码
                loginPassword = LoginAccount.getInstance(this).getSecretPwd(loginMobile);
                if (TextUtils.isEmpty(loginPassword)) {
                    break;
                }
                String pwdLoginTemplate = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\","
                        + "\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\""
                        + ":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]";
                // formatTemplate fills the @ placeholders with the mobile, the password and an
                // empty string.
                pwdLoginTemplate = TemplateUtils.formatTemplate(pwdLoginTemplate, loginMobile, loginPassword, "");
                HttpJsonResolver.sendGet(this, pwdLoginTemplate, new LoginResultCallback(handler));
                return;
            } while (false);
        }

        UserInfo info = MainApplication.getInstance().getUserInfo();
        notifyFragments(info, 0, 0, null);
    }
}
