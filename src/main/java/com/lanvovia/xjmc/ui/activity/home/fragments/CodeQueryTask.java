/*
 * Counts unread messages for a key off the main thread, then hands the count to the fragment's
 * onPageSelected once the background work finishes.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.os.AsyncTask;

import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

class CodeQueryTask extends AsyncTask<String, Void, Integer> {
    final MyMobileFragment mobileFragment;

    CodeQueryTask(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    protected Integer doInBackground(String... paramArrayOfString) {
        // Only the first argument is read, so execute must be given at least one string.
        return Integer.valueOf(MessageStore.countUnread(paramArrayOfString[0]));
    }

    @Override
    protected void onPostExecute(Integer paramInteger) {
        this.mobileFragment.onPageSelected(paramInteger.intValue());
    }
}
