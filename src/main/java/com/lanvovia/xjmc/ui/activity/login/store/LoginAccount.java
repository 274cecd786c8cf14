/*
 * Process-wide store for the current user and remembered login numbers. Values are kept in
 * CacheManager under fixed keys: loginMobile, remLoginMobile, mainUserBean, and one
 * "<mobile>_secretPwd" entry per number. When CacheManager throws, each read returns an empty
 * string or null, and each write does nothing.
 */
package com.lanvovia.xjmc.ui.activity.login.store;

import android.content.Context;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.CacheManager;
import com.lanvovia.xjmc.model.UserInfo;

/**
 * 类说明：管理登录码和活跃用户
 * 
 */
public class LoginAccount {

	private Context context;  // 应用上下文 
	private static LoginAccount instance = null;

	private LoginAccount() {
	}

	public static LoginAccount getInstance(Context context) {
		
		// The first caller's context is kept. Later calls return the same instance and ignore
		// their argument.
		if (null == instance) {
			instance = new LoginAccount();
			instance.context = context;
		}
		return instance;
	}

	/**
	 * 获取登录过的手机号码
	 * @return
	 */
	public String getLoginMobile() {
		String loginMobile = "";
		try {
			loginMobile = CacheManager.getInstance(context).getString("loginMobile");
		} catch (Exception e) {
			loginMobile = "";
		}
		return loginMobile;
	}
	
	/**
	 * 根据输入的手机号码判断是否有匹配的登录记录
	 * @param mobile
	 * @return
	 */
	public String getSecretPwd(String mobile){
		String secretPwd = "";
		try {
			// For mobile "abc" the key is "abc_secretPwd". That is the same entry saveLoginMobile
			// and saveRemLoginMobile write, so a save through either one overwrites the other.
			secretPwd = CacheManager.getInstance(context).getString(mobile + "_secretPwd");
		} catch (Exception e) {
			secretPwd = "";
		}
		return secretPwd;
	}
	
	/**
	 * 将登录进来的客户信息保存到CacheManager中
	 * @param mainUserBean
	 */
	public void setMainUserBean(UserInfo mainUserBean) {
		
		try {
			// Null means logout: the cached user is removed and MainApplication.clearUserInfo is
			// called as well.
			if (null == mainUserBean) {
				// 移除
				CacheManager.getInstance(context).remove("mainUserBean");
				MainApplication.getInstance().clearUserInfo();
			} else {
				// 添加
				CacheManager.getInstance(context).put("mainUserBean", mainUserBean);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 保存登录成功后的手机号码
	 * @param isSaveAccount 是否记录登录账号
	 * @param userMobile 用户登录手机号
	 * @param secretPwd 加密后的密码
	 */
	public void saveLoginMobile(boolean isSaveAccount, String userMobile, String secretPwd){
		try {
			// Saving stores the number and its password. Removing drops only loginMobile and
			// leaves the password entry in place.
			if (isSaveAccount) {
				// 添加
				CacheManager.getInstance(context).put("loginMobile", userMobile);
				CacheManager.getInstance(context).put(userMobile + "_secretPwd", secretPwd);
			} else {
				// 移除
				CacheManager.getInstance(context).remove("loginMobile");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取记住登录后的手机号码
	 * @return
	 */
	public String getRemLoginMobile(){
		String remLoginMobile = "";
		try {
			remLoginMobile = CacheManager.getInstance(context).getString("remLoginMobile");
		} catch (Exception e) {
			remLoginMobile = "";
		}
		return remLoginMobile;
	}
	
	/**
	 * 保存记住登录后的手机号码
	 * @param isSaveAccount 是否记录登录账号
	 * @param userMobile
	 */
	public void saveRemLoginMobile(boolean isSaveAccount, String userMobile, String secretPwd){
		try {
			// Unlike saveLoginMobile, removing here also deletes that number's password entry.
			if(isSaveAccount){
				// 添加
				CacheManager.getInstance(context).put("remLoginMobile", userMobile);
				CacheManager.getInstance(context).put(userMobile + "_secretPwd", secretPwd);
			}else{
				// 移除
				CacheManager.getInstance(context).remove("remLoginMobile");
				CacheManager.getInstance(context).remove(userMobile + "_secretPwd");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取当前登录用户信息
	 * @return
	 */
	public UserInfo getMainUserBean() {

		UserInfo mainUserBean = null;
		try {
			Object obj = CacheManager.getInstance(context).getObject("mainUserBean");
			if (null == obj) {
				mainUserBean = null;
			} else {
				// A stored object of another type fails the cast, which is caught and yields null.
				mainUserBean = (UserInfo) obj;
			}
		} catch (Exception e) {
			mainUserBean = null;
		}
		return mainUserBean;
	}
}
