/*
 * Base for the menu-driven main screen. A side menu lists tabs read from MainMenuQuery, and each
 * tab is a fragment in one container, tagged with its menu record's getUpdateTime value. A tab's
 * fragment is created on its first visit and afterwards only shown or hidden. Menu clicks,
 * intents, a menu-rebuild broadcast and login results all end in navigateTo or switchTab. Path
 * segments from an intent wait in listPath until the next switched tab takes them as its
 * Schme_Path argument.
 */
package com.lanvovia.xjmc.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.db.dao.BusinessInfo;
import com.lanvovia.xjmc.db.dao2.MainMenuQuery;
import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.H5BaseFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.xjmc.ui.activity.home.menu.MenuTabCache;
import com.lanvovia.xjmc.ui.activity.loading.LoadingActivity;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.widget.menu.MenuItem;
import com.lanvovia.xjmc.ui.widget.menu.OnMenuItemClickListener;
import com.lanvovia.xjmc.ui.widget.menu.SideMenu;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements OnMenuItemClickListener {

    /**
     * Tab name from the last intent; it is reset to empty once its paths are handed to a fragment.
     */
    private String authority = "";

    /**
     * Pending path segments that putPathArguments copies into the next tab's arguments and then
     * clears.
     */
    private ArrayList listPath = new ArrayList();

    public SideMenu sideMenu;

    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // An intent with Schme_ListPath is an internal jump: a non-empty list replaces the
            // pending paths, and Schme_child_id, upper-cased, names the tab. An intent without the
            // list is checked as a scheme URL.
            ArrayList listPaths = intent.getStringArrayListExtra("Schme_ListPath");
            if (listPaths != null) {
                if (listPaths.size() > 0) {
                    listPath.clear();
                    listPath.addAll(listPaths);
                }
                authority = intent.getStringExtra("Schme_child_id");
                if (!TextUtils.isEmpty(authority)) {
                    navigateTo(authority.toUpperCase());
                }
            } else {
                handleSchemeIntent(intent);
            }
        }
    }

    private void handleSchemeIntent(Intent intent) {
        // Handled only with an action and a scheme equal to the url_scheme resource. The URI path
        // segments become the pending paths, and the authority is used as the tab name without
        // upper-casing.
        if (intent != null && intent.getAction() != null && intent.getScheme() != null
                && intent.getScheme().equals(getResources().getString(R.string.url_scheme))) {
            Uri uri = intent.getData();
            listPath.clear();
            List<String> params = uri.getPathSegments();
            listPath.addAll(params);
            authority = uri.getAuthority();
            navigateTo(authority);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置获取手机屏幕状态
        WindowManager wm = this.getWindowManager();
        // Orientation is locked to the display's current shape, 0 meaning landscape and 1
        // portrait, e.g. a 1920x1080 display locks landscape.
        if (wm.getDefaultDisplay().getWidth() > wm
                .getDefaultDisplay().getHeight()) {
            this.setRequestedOrientation(0);
        } else {
            this.setRequestedOrientation(1);
        }

        AppManager.getInstance().addActivity(this);

        // 注册接收广播
        registerSchemeReceiver();
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new BaseFragmentActivityHandler(this);

    public void handleHandlerMessage(Message msg) {
    }

    protected void setupMenu() {

        sideMenu.removeAllItems();

        List<BusinessInfo> menuTabs = MainMenuQuery.getInstance().listMainMenus();

        for (int i = 0; i < menuTabs.size(); i++) {
            BusinessInfo tab = menuTabs.get(i);

            // The record's getUrl value is looked up as a drawable name in the app package;
            // getIdentifier gives 0 when no drawable has that name.
            int iconId = MainApplication.getInstance().getResources()
                    .getIdentifier(tab.getUrl(), "drawable", MainApplication.getInstance().getPackageName());

            MenuItem item = new MenuItem(this, tab.getId()).setIcon(iconId)
                    .setLable(tab.getName());

            sideMenu.addItem(item);
        }

        sideMenu.notifyItemsChanged();

        // After the rebuild the cached tab is reopened; navigateTo falls back to MAIN if that name
        // is empty or unknown.
        navigateTo(MenuTabCache.getInstance(this).getCurrentTab());
    }

    @Override
    public void onMenuItemClick(int index) {
        // The clicked index is used as a menu id, and the tab is then reached by its getUpdateTime
        // value.
        BusinessInfo info = MainMenuQuery.getInstance().findMainMenuById(index);
        navigateTo(info.getUpdateTime());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 当从外部发来的Intent跳转到自己的Activity时执行
        if (this.getIntent() != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes double as menu ids, so a login started by switchTab reopens its tab when
        // it returns logged in; otherwise the current tab stays.
        BusinessInfo info = MainMenuQuery.getInstance().findMainMenuById(requestCode);
        if (info != null && (!info.isEnabled() || MainApplication.getInstance().isLoggedIn())) {
            switchTab(info);
        }
    }

    // 广播
    private BroadcastReceiver schemeReceiver = new BaseFragmentActivityReceiver(this);

    // 广播注册
    private void registerSchemeReceiver() {
        // A failure to register is swallowed; once registered, the receiver rebuilds the menu
        // whenever this action is broadcast.
        IntentFilter filter = new IntentFilter("xjmcc_execute_sql_script_result_action");
        try {
            registerReceiver(schemeReceiver, filter);
        } catch (Exception ex) {
        }
    }

    // 广播注销
    protected void unregisterSchemeReceiver() {
        // unregisterReceiver throws when the receiver is not registered, so the catch lets this
        // run more than once.
        try {
            unregisterReceiver(schemeReceiver);
        } catch (Exception ex) {
        }
    }

    protected void switchTab(BusinessInfo info) {
        // Enabled marks a tab that needs login. While logged out, login is started with the menu
        // id as request code, and the tab does not change yet.
        if (info.isEnabled() && !MainApplication.getInstance().isLoggedIn()) {
            // 需要跳转到登录界面
            Intent intent = new Intent(this, LoginActivity.class);
            // 将登录的 menuId 原样返回当前Activity
            startActivityForResult(intent, info.getId());
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // Lookup by the getUpdateTime tag means this method adds at most one fragment per tab.
            BaseFragment fragment = (BaseFragment)fragmentManager.findFragmentByTag(info.getUpdateTime());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if (fragment == null) {
                fragment = createFragment(info);
                putPathArguments(fragment);

                fragmentTransaction.add(R.id.main_content_frame, fragment, info.getUpdateTime());
            } else {
                // An existing fragment gets the new paths in its arguments and is also told
                // directly through onPathsReceived, since it is not recreated.
                putPathArguments(fragment);

                fragmentTransaction.show(fragment);
                // 将当前参数传给片段
                Bundle bundle = fragment.getArguments();
                fragment.onPathsReceived(bundle == null ? null : bundle.getStringArrayList("Schme_Path"));
            }

            List<Fragment> allFragments = fragmentManager.getFragments();
            if (allFragments != null) {
                // Every other tagged fragment is hidden, so only the chosen tab stays visible;
                // untagged fragments are left alone.
                for (Fragment f : allFragments) {
                    if (f != null) {
                        String tag = f.getTag();
                        if (tag != null && !tag.equals(info.getUpdateTime())) {
                            // 隐藏其它界面
                            fragmentTransaction.hide(f);
                        }
                    }
                }
            }
            MenuTabCache.getInstance(this).setCurrentTab(info.getUpdateTime());
            sideMenu.setSelectedItem(info.getId());

            // commitAllowingStateLoss lets a switch run after state is saved, e.g. from
            // onActivityResult, but that change can be lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public int getTabId(String updateTime) {
        BusinessInfo info = MainMenuQuery.getInstance().findMainMenuByName(updateTime);

        return info != null ? info.getId() : -1;
    }

    private BaseFragment createFragment(BusinessInfo info) {
        BaseFragment fragment = null;

        if (info != null) {
            String icon = info.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                try {
                    // getIcon holds a fragment class name created by reflection, and an
                    // H5BaseFragment gets getRemark as its URL. Any failure, such as an unknown
                    // class, falls through to MainFragment.
                    Class<?> clazz = Class.forName(icon);
                    fragment = (BaseFragment) clazz.newInstance();
                    if (fragment instanceof H5BaseFragment) {
                        // 设置地址
                        ((H5BaseFragment) fragment).setUrl(info.getRemark());
                    }
                } catch (Exception ex) {
                }
            }
        }

        if (fragment == null) {
            fragment = new MainFragment();
        }

        return fragment;
    }

    protected void putPathArguments(Fragment fragment) {
        // An existing bundle is cleared and refilled rather than replaced, and listPath is cloned
        // so clearing it below leaves the fragment's copy intact.
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putStringArrayList("Schme_Path", (ArrayList) listPath.clone());
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = fragment.getArguments();
            bundle.clear();
            bundle.putStringArrayList("Schme_Path", (ArrayList) listPath.clone());
        }
        // 清除已发送的参数
        listPath.clear();
        authority = "";
    }

    public void navigateTo(String tab) {
        BusinessInfo info = null;
        // An empty or unknown name falls back to MAIN. If MAIN is missing too, all activities are
        // finished and LoadingActivity is started.
        if (!TextUtils.isEmpty(tab)) {
            info = MainMenuQuery.getInstance().findMainMenuByName(tab);
        }

        if (info == null) {
            info = MainMenuQuery.getInstance().findMainMenuByName("MAIN");
        }

        if (info == null) {
            AppManager.getInstance().finishAllActivities();

            finish();
            startActivity(new Intent(this, LoadingActivity.class));
        } else {
            switchTab(info);
        }
    }

}
