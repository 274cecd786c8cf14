/*
 * Opens the menu entry with code "CC" from RealTimeBillActivity through HomeNavigator, passing
 * null as the last argument.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;

class RealTimeBillNavigateListener implements View.OnClickListener {
    private final RealTimeBillActivity activity;

    RealTimeBillNavigateListener(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChildrenMenu menu = MenuQuery.getInstance().findChildMenuByCode(
                "CC");
        // When the lookup finds no entry, the click does nothing.
        if (menu != null)
            HomeNavigator.navigate(activity, menu, null);
    }
}
