/*
 * Stores the selected menu tab under the key "current_menu_tab" through CacheManager. getInstance
 * creates one shared instance on first use and replaces its context on every call, so reads and
 * writes use the context passed last. Exceptions from the cache are swallowed: getCurrentTab then
 * returns an empty string and setCurrentTab does nothing.
 */
package com.lanvovia.xjmc.ui.activity.home.menu;

import android.content.Context;

import com.lanvovia.xjmc.common.CacheManager;

public class MenuTabCache {

    private static MenuTabCache instance = null;

    private Context context = null;

    private MenuTabCache() {

    }

    public static MenuTabCache getInstance(Context context) {
        if (instance == null) {
            instance = new MenuTabCache();
        }
        instance.context = context;
        return instance;
    }

    public String getCurrentTab() {

        String currentTab = "";
        try {
            currentTab = CacheManager.getInstance(context).getString("current_menu_tab");
        } catch (Exception e) {

        }
        return currentTab;
    }

    public void setCurrentTab(String tabString) {

        try {
            CacheManager.getInstance(context).put("current_menu_tab", tabString);
        } catch (Exception e) {

        }
    }
}
