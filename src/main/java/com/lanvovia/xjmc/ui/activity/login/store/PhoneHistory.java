/*
 * Keeps up to five recent login numbers, newest first, as one serialized list under key "phone" in
 * the private login_config preferences. Each change reads the whole list, edits it, and writes it
 * back with commit.
 */
package com.lanvovia.xjmc.ui.activity.login.store;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：缓存用户登录号码
 * 
 */
public class PhoneHistory {
	private static PhoneHistory instance;

	private Context context;

	private PhoneHistory() {
	}

	/**
	 * Synchronized so that only one instance is created; the first caller's context is kept.
	 */
	public static synchronized PhoneHistory getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneHistory();
			instance.context = context;
		}

		return instance;
	}

	private SharedPreferences getPreferences() {
		return MainApplication.getInstance().getSharedPreferences(
				"login_config", Activity.MODE_PRIVATE);
	}

	/**
	 * 缓存到sharedPreferences的列表集合中
	 * @return
	 */
	public ArrayList getPhoneHistory() {
		// An empty list when nothing has been saved yet.
		ArrayList imsi = new ArrayList();
		String phone = getPreferences().getString("phone", null);
		
		if (!TextUtils.isEmpty(phone)) {
			imsi = (ArrayList) SerializeUtils.deserialize(phone);
		}
		return imsi;
	}

	/**
	 * 移除指定的一条号码     
	 * @param mobile
	 */
	public void removePhone(String mobile) {
		ArrayList imsi = getPhoneHistory();
		// Removes only the first equal entry. If the number is not in the list, the list is
		// unchanged but is still written back.
		imsi.remove(mobile);
		getPreferences().edit().putString("phone",SerializeUtils.serialize(imsi)).commit();
	}

	/**
	 * 保存list集合到sharedPreferences中
	 * @param imsi
	 * @param info
	 */
	public void savePhone(List imsi, String info) {

		if (imsi == null) {
			imsi = new ArrayList();
		}

		// The last entry is dropped before the duplicate check below. For example, saving c into
		// [a,b,c,d,e] first gives [a,b,c,d] and then [c,a,b,d].
		if (imsi.size() >= 5) { // 保存5条记录
			imsi.remove(imsi.size() - 1);
		}
		
		if(imsi.contains(info)){	// 存在多条相同的号码, 则只保留一条, 并电在列表最上面 
			for(int i = 0; i < imsi.size(); i++){
				if(info.equals(imsi.get(i))){
					imsi.remove(i);
					break;
				}
			}
			imsi.add(0, info);
		}else{
			imsi.add(0, info);
		}
		
		getPreferences().edit().putString("phone", SerializeUtils.serialize(imsi))
				.commit();
	}
}
