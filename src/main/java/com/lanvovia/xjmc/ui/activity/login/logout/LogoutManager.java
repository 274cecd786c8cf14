/*
 * Runs the logout flow for one screen. showLogoutDialog asks the user first, and confirming calls
 * doLogout. When online, doLogout sends the logout request with a LogoutCallback; when offline, it
 * sends code 88888 to the screen's Handler. After a successful reply, the callback calls
 * clearLoginData, which wipes the stored user record, session values, cookies and the cached
 * login. The push client and context are package-visible so that LogoutCallback can use them.
 */
package com.lanvovia.xjmc.ui.activity.login.logout;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.net.data.user.UserDataStore;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 类说明：注销管理类
 */
public class LogoutManager {

	/**
	 * May be null, in which case LogoutCallback skips push registration.
	 */
	PushServiceClient pushService = null;
	private Handler handler; // 当前界面的Handler
	Context context;
	private LogoutCallback logoutCallback;

	public LogoutManager(Handler handler, Context context,PushServiceClient pushService) {
		this.handler = handler;
		this.context = context;
		this.pushService = pushService;
	}

	/**
	 * 清除当前登录所有数据
	 */
	final void clearLoginData() {
		LocalDaoManager.getDaoSession().getUserDataDao().deleteAll();
		// The session id, user id and mobile in UserDataStore are cleared only when
		// MainApplication still reports a mobile.
		if (!TextUtils.isEmpty(MainApplication.getInstance().getUserMobile())) {
			// 清空已保存的用户数据
			UserDataStore.getInstance().setSessionId("");
			UserDataStore.getInstance().setUserId("");
			UserDataStore.getInstance().setMobile("");
		}

		// Through CookieStore, so the stored copies go too and its getters don't bring them back.
		CookieStore.setSmsCookie("");
		CookieStore.setTokenId("");
		CookieStore.setJsSSOCookie("");// 清除session

		CookieCache.getInstance().clear(); // 清除模板缓存
		CookieSyncManager.createInstance(context).startSync();
		CookieManager.getInstance().removeAllCookie();// 清除cookie
		LoginAccount.getInstance(context).setMainUserBean(null);
		// Passing false removes only the loginMobile entry; any saved _secretPwd entries stay.
		LoginAccount.getInstance(context).saveLoginMobile(false, "", "");
	}

	/**
	 * 显示注销的提示对话框
	 */
	public void showLogoutDialog() {
		// (message, title, confirm, cancel)
		ConfirmDialog dialog = new ConfirmDialog(
				context.getString(R.string.modify_pwd_tip),
				context.getString(R.string.pub_remind),
				context.getString(R.string.pub_confirm),
				context.getString(R.string.cancel));
		dialog.setPositiveListener(new LogoutConfirmListener(this, dialog));
		dialog.setNegativeListener(new LogoutCancelListener(this, dialog));
		DialogUtils.showConfirmDialog(context, dialog);
	}

	/**
	 * 执行注销操作
	 */
	public void doLogout() {

		if (TemplateUtils.isNetworkConnected()) {
			logoutCallback = new LogoutCallback(this, handler, context);
			logoutCallback.setLoadingText(R.string.logout_loading);
			// Asks the server for method logout on /smsPwdLogin and names the reply node
			// logout_node, which is the key LogoutCallback reads.
			String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"logout\"},\"dynamicDataNodeName\":\"logout_node\"}]";
			HttpJsonResolver.sendGet(context, jsonParam, logoutCallback);
		} else {
			// This is the same code LogoutCallback.onFailure sends, so the screen handles being
			// offline and a failed request alike.
			handler.sendEmptyMessage(88888);
		}
	}
}
