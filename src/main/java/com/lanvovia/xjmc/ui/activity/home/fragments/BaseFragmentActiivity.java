/*
 * Base activity that registers itself with AppManager on creation. When loginRequired is set and
 * the app reports no logged-in user, it opens LoginActivity for a result. onActivityResult gives
 * result code 100 special routing. With a UserInfo under "loginUserBean" the result goes to
 * onLoginResult, which calls onLoginSuccess only for request code 0. Without one,
 * handleResultFallback decides whether to finish. Other result codes go to the superclass.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;

public class BaseFragmentActiivity extends FragmentActivity {
	protected boolean loginRequired;

	protected void requireLoginCheck(){

		requireLoginForResult(0);
	}

	/**
	 * Nothing is started when the user is already logged in, so no result arrives in that case.
	 */
	protected void requireLoginForResult(int requestCode){

		MainApplication app = MainApplication.getInstance();

		if(!app.isLoggedIn()){

			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, requestCode);
		}

	}

	protected void onLoginSuccess(UserInfo userInfo){

	}

	protected void onLoginResult(UserInfo userInfo, int requestCode, int resultCode){

		if(requestCode == 0 && resultCode == 100){
			onLoginSuccess(userInfo);
		}
	}

	protected void setLoginRequired(boolean requireLogin){
		loginRequired = requireLogin;
	}

	protected boolean handleResultFallback(int requestCode, int resultCode, Intent data){

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 100){
			if(data != null && data.getSerializableExtra("loginUserBean") instanceof UserInfo){

				onLoginResult((UserInfo) data.getSerializableExtra("loginUserBean"), requestCode, resultCode);
			}
			else{

				// The default fallback returns true, so a code-100 result without a user finishes
				// this activity unless a subclass overrides it.
				if(handleResultFallback(requestCode, resultCode, data)) finish();
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		AppManager.getInstance().addActivity(this);

		setLoginRequired(loginRequired);

		// loginRequired is read here, so a subclass must set it before this onCreate runs for the
		// check to fire.
		if (loginRequired) requireLoginCheck();
	}
}
