/*
 * Lazily created singleton that reads and writes launch state in two private SharedPreferences
 * files. One file holds the stored APK version code and the per-version first-launch flag; the
 * other holds the share details of the welcome image. Every write is committed synchronously with
 * commit().
 */
package com.lanvovia.xjmc.ui.activity.loading.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;

public final class LaunchConfig {

    private static LaunchConfig instance;

    private LaunchConfig(){}

    public synchronized static LaunchConfig getInstance() {
        if(instance == null){
            instance = new LaunchConfig();
        }
        return instance;
    }

    private SharedPreferences getWelcomePrefs() {
        return MainApplication.getInstance().getSharedPreferences("configure", Context.MODE_PRIVATE);
    }

    private SharedPreferences getLaunchPrefs() {
        return MainApplication.getInstance().getSharedPreferences("system_launchar_config", Context.MODE_PRIVATE);
    }

    public void setApkVersionCode(int code){
        getLaunchPrefs().edit().
                putInt("apk_version_code", code).
                commit();
    }

    /**
     * 保存欢迎页面图片的分享信息
     */
    public void saveWelcomeShare(ShareBean url) {
        // A null bean is ignored and leaves earlier values in place.
        if(url != null){
            SharedPreferences pres = getWelcomePrefs();
            SharedPreferences.Editor e = pres.edit();
            e.putString("welcome_call_back", url.getCallBack());
            e.putString("welcome_link", url.getShareLink());
            e.putString("welcome_url", url.getUrl());
            e.putString("welcome_share_contet", url.getShareContent());
            e.putString("welcome_share_id", url.getId());
            e.commit();
        }
    }

    /**
     * The key is prefixed with the version name, so each new version name starts with no stored
     * value and isFirstLaunch falls back to true, showing the guide again.
     */
    public void setFirstLaunch(boolean isFirstLaunch) {
        getLaunchPrefs().edit().putBoolean(
                MainApplication.getInstance().getVersionName() + "first_launcher", isFirstLaunch).commit();
    }

    /**
     * 获取欢迎页面图片的分享信息
     * @return
     */
    public ShareBean getWelcomeShare() {
        SharedPreferences pres = getWelcomePrefs();
        // Missing keys become empty strings, so with nothing saved the bean has an empty url and
        // LoadingActivity sends no share extras.
        if(pres == null)return null;

            ShareBean shareBean = new ShareBean();
            shareBean.setCallBack(pres.getString("welcome_call_back",""));
            shareBean.setId(pres.getString("welcome_share_id",""));
            shareBean.setShareContent(pres.getString("welcome_share_contet",""));
            shareBean.setShareLink(pres.getString("welcome_link",""));
            shareBean.setShareType(ShareType.LOADING_WEL);
            shareBean.setUrl(pres.getString("welcome_url",""));
            return shareBean;
    }

    public boolean isFirstLaunch() {
        return getLaunchPrefs().getBoolean(
                MainApplication.getInstance().getVersionName() + "first_launcher", true);
    }

    /**
     * Defaults to 0 when never set, so any positive installed version code forces the first
     * database copy.
     */
    public int getApkVersionCode() {
        return getLaunchPrefs().getInt("apk_version_code", 0);
    }

}
