/*
 * Reloads the main fragment's local data on any broadcast it receives, whatever the intent
 * carries.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 首页广播接收者
 */
class MainFragmentReceiver extends BroadcastReceiver {
	
	final MainFragment fragment;
	
	MainFragmentReceiver(MainFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadLocalData();
	}
	
}
