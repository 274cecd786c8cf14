/*
 * Turns a login response into messages for the Handler passed to the constructor. onDataReceived
 * casts the payload to a JSONObject and hands it to parseLoginResult. That method reads the
 * "pwdLogin_node" object, copies the non-empty fields of its "resultObj" into a new UserInfo and
 * stores "androidCookie" through CookieStore. It sends 10005 with that UserInfo when "resultCode"
 * is a positive integer and "errorCode" is empty, and otherwise sends 10006, carrying
 * "errorMessage" when there is one. onFailure reports errors as 88888, and onFinish closes the
 * inherited progress dialog after the base finish work.
 */
package com.lanvovia.xjmc.ui.activity.login.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class LoginResultCallback extends BaseCallback {

	private static final String TAG = LoginResultCallback.class.getSimpleName();

	public LoginResultCallback(Handler mHandler) {
		super(mHandler);
	}

	@Override
	public void onDataReceived(Object obj) {
		// A payload that is not a JSONObject throws ClassCastException here and never reaches the
		// parser.
		JSONObject loginJsonObj = (JSONObject) obj;
		parseLoginResult(loginJsonObj);
	}

	@Override
	public void onFailure(int errorCode, String errorMsg, Throwable cause) {
		// Message 88888 carries the error text as obj only when that text is non-empty; otherwise
		// obj stays null.
		if (!TextUtils.isEmpty(errorMsg)) {
			handler.sendMessage(handler.obtainMessage(88888,
					errorMsg));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	
	/**
	 * No message is sent at all when mainJson is null or has no "pwdLogin_node" object, so in
	 * those cases the receiving handler gets nothing.
	 */
	public void parseLoginResult(JSONObject mainJson) {
		if (mainJson != null) {
			// The error fields are filled before the outcome is known, so the UserInfo sent on
			// success can still hold an errorMessage or errorCode.
			UserInfo userInfo = new UserInfo();

			JSONObject pwdLoginNode = JsonUtils.getJsonObject(mainJson,
					"pwdLogin_node");
			if (pwdLoginNode != null) {
				String errorMessage = JsonUtils.getString(pwdLoginNode,
						"errorMessage");
				if (!TextUtils.isEmpty(errorMessage)) {
					userInfo.setErrorMessage(errorMessage);
				}

				String errorCode = JsonUtils.getString(pwdLoginNode,
						"errorCode");
				if (!TextUtils.isEmpty(errorCode)) {
					// A non-numeric errorCode is only logged, and the UserInfo keeps its default
					// code, but the raw string still drives the success test below.
					try {
						userInfo.setErrorCode(Integer.parseInt(errorCode));
					} catch (NumberFormatException e) {
						AppLogger.error(TAG, e.toString());
					}
				}

				String resultCode = JsonUtils.getString(pwdLoginNode,
						"resultCode");
				// Stays 0 when resultCode is absent, empty or non-numeric, which sends the parse
				// down the failure path.
				int errorCodeValue = 0;
				if (!TextUtils.isEmpty(resultCode)) {
					try {
						errorCodeValue = Integer.parseInt(resultCode);
					} catch (NumberFormatException e) {
						AppLogger.error(TAG, e.toString());
					}
				}

				// Example: resultCode "1" with errorCode "" gives errorCodeValue 1, so the user
				// fields are read. resultCode "0", "-2" or "abc" leaves errorCodeValue at 0 or
				// below and skips to the 10006 message.
				if (errorCodeValue > 0 && errorCode.equals("")) {

					JSONObject resultObj = JsonUtils.getJsonObject(
							pwdLoginNode, "resultObj");
					// Without a "resultObj" the success message is still sent, with a UserInfo
					// that holds none of the fields below.
					if (resultObj != null) {
						String userCounty = JsonUtils.getString(resultObj,
								"uc");
						// Each field below is copied only when non-empty, so absent keys leave the
						// UserInfo's own defaults in place.
						if (!TextUtils.isEmpty(userCounty)) {
							userInfo.setUserCounty(userCounty);
						}

						String userAreaNum = JsonUtils.getString(resultObj,
								"uan");
						if (!TextUtils.isEmpty(userAreaNum)) {
							userInfo.setUserAreaNum(userAreaNum);
						}

						String score = JsonUtils.getString(resultObj,
								"sc");
						if (!TextUtils.isEmpty(score)) {
							userInfo.setScore(score);
						}

						String userAreaName = JsonUtils.getString(resultObj,
								"userAreaName");
						if (!TextUtils.isEmpty(userAreaName)) {
							userInfo.setUserAreaName(userAreaName);
						}

						String brandBusiNum = JsonUtils.getString(resultObj,
								"bbn");
						if (!TextUtils.isEmpty(brandBusiNum)) {
							userInfo.setBrandBusiNum(brandBusiNum);
						}

						String userState = JsonUtils.getString(resultObj,
								"us");
						if (!TextUtils.isEmpty(userState)) {
							userInfo.setUserState(userState);
						}

						String balance = JsonUtils.getString(resultObj,
								"bal");
						if (!TextUtils.isEmpty(balance)) {
							userInfo.setBalance(balance);
						}

						String brandJbNumName = JsonUtils.getString(resultObj,
								"bjnn");
						if (!TextUtils.isEmpty(brandJbNumName)) {
							userInfo.setBrandJbNumName(brandJbNumName);
						}

						String mpoint = JsonUtils.getString(resultObj,
								"mp");
						if (!TextUtils.isEmpty(mpoint)) {
							userInfo.setMpoint(mpoint);
						}

						String cityJbNum = JsonUtils.getString(resultObj,
								"cjn");
						if (!TextUtils.isEmpty(cityJbNum)) {
							userInfo.setCityJbNum(cityJbNum);
						}

						String userName = JsonUtils.getString(resultObj,
								"name");
						if (!TextUtils.isEmpty(userName)) {
							userInfo.setUserName(userName);
						}

						String userId = JsonUtils.getString(resultObj,
								"userId");
						if (!TextUtils.isEmpty(userId)) {
							userInfo.setUserId(userId);
						}

						String userType = JsonUtils.getString(resultObj,
								"userType");
						if (!TextUtils.isEmpty(userType)) {
							userInfo.setUserType(userType);
						}

						String userBrandNum = JsonUtils.getString(resultObj,
								"ubn");
						if (!TextUtils.isEmpty(userBrandNum)) {
							userInfo.setUserBrandNum(userBrandNum);
						}

						String brandJbNum = JsonUtils.getString(resultObj,
								"bjn");
						if (!TextUtils.isEmpty(brandJbNum)) {
							userInfo.setBrandJbNum(brandJbNum);
						}

						String userAge = JsonUtils.getString(resultObj,
								"uad");
						if (!TextUtils.isEmpty(userAge)) {
							userInfo.setUserAge(userAge);
						}

						String cityBusiNum = JsonUtils.getString(resultObj,
								"cbn");
						if (!TextUtils.isEmpty(cityBusiNum)) {
							userInfo.setCityBusiNum(cityBusiNum);
						}

						String is4G = JsonUtils.getString(resultObj,
								"is4G");
						if (!TextUtils.isEmpty(is4G)) {
							userInfo.setIs4G(is4G);
						}

						// The cookie goes to CookieStore (the xjcmtokenid slot), not to UserInfo, so it is kept even
						// though the object itself does not carry it.
						String useCookie = JsonUtils.getString(resultObj,
								"androidCookie");
						if (!TextUtils.isEmpty(useCookie)) {
							CookieStore.setTokenId(useCookie);
						}
						
						String usd = JsonUtils.getString(resultObj,
								"usd");
						if (!TextUtils.isEmpty(usd)) {
							userInfo.setUsd(usd);
						}
						
						String upm = JsonUtils.getString(resultObj,
								"upm");
						if (!TextUtils.isEmpty(upm)) {
							userInfo.setUpm(upm);
						}
						
					}
					if (userInfo != null) {
						// Returning here keeps the 10006 failure message below from also being
						// sent after a success.
						handler.sendMessage(handler.obtainMessage(
								10005, userInfo));
						return;
					}
				}

				// Reached when the success test fails. 10006 is sent with errorMessage as obj, or
				// as an empty message when there is no error text.
				if (TextUtils.isEmpty(errorMessage)) {
					handler.sendEmptyMessage(10006);
				} else {
					handler.sendMessage(handler.obtainMessage(
							10006, errorMessage));
				}
			}
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after the base finish work and closes the progress dialog held by BaseCallback.
		DialogUtils.dismissDialog(progressDialog);
	}
}
