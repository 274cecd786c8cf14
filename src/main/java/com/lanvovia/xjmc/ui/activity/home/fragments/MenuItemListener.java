/*
 * Maps menu positions to main fragment actions: 0 opens sharing, 1 shows the logout dialog when
 * logged in or opens login otherwise, and 2 restarts the app; any other position does nothing.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.activity.login.logout.LogoutManager;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.widget.OnItemSelectedListener;

class MenuItemListener implements OnItemSelectedListener {
	
	final MainFragment fragment;
	
	MenuItemListener(MainFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onItemSelected(int position) {
		switch (position) {
		// 分享APP
			case 0:
				fragment.launchActivity(ShareActivity.class);
				break;
			// 登录登出
			case 1:
				if (MainApplication.getInstance().isLoggedIn()) {
					// The logout manager needs the fragment handler, its host activity and the
					// HomeActivity push manager, so the host activity must be a HomeActivity.
					new LogoutManager(fragment.handler, fragment.hostActivity,
							((HomeActivity) fragment.getActivity()).pushManager)
							.showLogoutDialog();
				} else {
					fragment.launchActivity(LoginActivity.class);
				}
				break;
			// 重启
			case 2:
				fragment.restartApp();
				break;
			default:
				break;
		}
		
	}
	
}
