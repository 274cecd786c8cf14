/*
 * Counts unread messages for one mobile number off the main thread. Back on the main thread, it
 * shows the MY tab badge when the count is above 0, hides it otherwise, and passes the count to
 * each fragment's onPageSelected.
 */
package com.lanvovia.xjmc.ui.activity.home;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

import java.util.List;

class MessageCountTask extends AsyncTask<String, Void, Integer> {
    final HomeActivity activity;

    MessageCountTask(HomeActivity activity) {
        this.activity = activity;
    }

    protected Integer queryUnreadCount(String[] params) {
        // params[0] is the mobile passed to execute by refreshMessageCount.
        return MessageStore.countUnread(params[0]);
    }

    protected void updateUnreadBadge(Integer count) {
        if (count > 0) {
            activity.sideMenu.showBadge(activity.getTabId("MY"));
        } else {
            activity.sideMenu.hideBadge(activity.getTabId("MY"));
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Every attached fragment is cast to BaseFragment and told the count.
        for (Fragment the_frag : fragments) {
             BaseFragment fragment = (BaseFragment)the_frag;
             fragment.onPageSelected(count); 
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return queryUnreadCount(params);
    }

    @Override
    protected void onPostExecute(Integer unreadNum) {
        updateUnreadBadge(unreadNum);
    }
}
