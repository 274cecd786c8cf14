/*
 * Service-side implementation of the binder calls, running inside HnmccPushService and sharing its
 * dbHelper, cacheMap, messageMap and preferences. Registrations are rows of t_message matched on
 * packageName. saveData and updateData rewrite a matching row or insert a new one, and deleteData
 * removes the matching rows. Layout ids and icon ids go into in-memory maps on the service and
 * also into the "source_id_file" preferences, under keys that start with the package name.
 */
package com.service.pushservice;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import com.service.log.Logger;

class PushServiceImpl extends PushServiceStub {
	final HnmccPushService service;

	PushServiceImpl(HnmccPushService paramHnmccPushService) {
		this.service = paramHnmccPushService;
	}
	
	
	/**
	 * Does nothing; release and getStatus return to callers without side effects.
	 */
	public void release() {
		
	}
	
	/**
	 * 保存数据
	 */
	public void updateData(String serviceAddress, String screenSize,
			String appKey, String channel, String packageName, String citycode,String language,String msgTypes) {
		Logger.debug("xjmcc_push", "-->updateData");
		// Created on first use and stored on the service, so later calls reuse the same helper.
		if (service.dbHelper == null)
			service.dbHelper = new DatabaseHelper(service.appContext);
		// The query selects by packageName, and the loop below still compares each row's
		// packageName before writing.
		Cursor cursor = service.dbHelper.query("t_message",
				new String[] { "packageName" }, new String[] { packageName },
				null, null);
		if (cursor != null) {
			Logger.debug("xjmcc_push",
					"cursor.getCount() = " + cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Walks the rows until one matches, writes the eight values through an update
				// keyed by packageName, closes the database and stops. If no row matches, nothing
				// is written.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getString(cursor.getColumnIndex("packageName"))
							.equals(packageName)) {
						ContentValues v = new ContentValues();
						v.put("userPhoneNumber", serviceAddress);
						v.put("screnSize", screenSize);
						v.put("appKey", appKey);
						v.put("channel", channel);
						v.put("packageName", packageName);
						v.put("citycode", citycode);
						v.put("language", language);
						v.put("msgTypes", msgTypes);
						service.dbHelper.update("t_message", v,
								new String[] { "packageName" },
								new String[] { packageName });
						service.dbHelper.closeDatabase();
						break;
					} else {
						cursor.moveToNext();
					}
				}
			} else {
				// 插入新数据
				ContentValues v = new ContentValues();
				// No row exists for this package yet, so a new one is inserted with the same eight
				// columns.
				v.put("userPhoneNumber", serviceAddress);
				v.put("screnSize", screenSize);
				v.put("appKey", appKey);
				v.put("channel", channel);
				v.put("packageName", packageName);
				v.put("citycode", citycode);
				v.put("language", language);
				v.put("msgTypes", msgTypes);
				
				service.dbHelper.insert("t_message", v);
				service.dbHelper.closeDatabase();
			}
		}
		cursor.close();
		Logger.debug("xjmcc_push", "updateData-->");
	}

	@Override
	public void saveRemoteViews(String packageName,
			CustomRemoteViews remoteView) {
		// The map is updated even for a null view, which replaces any cached entry with null. The
		// preference ids below are written only for a non-null view, so for null they keep their
		// previous values.
		service.cacheMap.put(packageName, remoteView);
		SharedPreferences preferences = service.getSharedPreferences("source_id_file",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		if (remoteView != null) {
			// Keys are the package name followed by a suffix. For example, "a.b" and "TitleId"
			// give "a.bTitleId". commit writes synchronously before returning.
			editor.putInt(packageName + "RemoteViewsLayout", remoteView.layoutId);
			editor.putInt(packageName + "TitleId", remoteView.titleId);
			editor.putInt(packageName + "ContentId", remoteView.contentId);
			editor.putInt(packageName + "DateId", remoteView.dateId);
			editor.commit();
		}
	}

	@Override
	public String getStatus() {
		return null;
	}
	
	/**
	 * Deletes only when the lookup finds at least one row; for an unknown package it does nothing.
	 */
	public void deleteData(String packageName) {
		Logger.debug("xjmcc_push", "-->deleteData");
		if (service.dbHelper == null)
			service.dbHelper = new DatabaseHelper(service.appContext);
		Cursor cursor = service.dbHelper.query("t_message",
				new String[] { "packageName" }, new String[] { packageName },
				null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
					service.dbHelper.delete("t_message", new String[] { "packageName" }, new String[] { packageName });
			}
		}
		cursor.close();
		Logger.debug("xjmcc_push", "deleteData-->");
	}
	
	
	/**
	 * Matches updateData row for row, except that a failed insert is caught and logged here and no
	 * entry or exit debug lines are written.
	 */
	public void saveData(String serviceAddress, String screenSize,
			String appKey, String channel, String packageName, String citycode , String language,String msgTypes) {
		if (service.dbHelper == null)
			service.dbHelper = new DatabaseHelper(service.appContext);
		Cursor cursor = service.dbHelper.query("t_message",
				new String[] { "packageName" }, new String[] { packageName },
				null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getString(cursor.getColumnIndex("packageName"))
							.equals(packageName)) {
						ContentValues v = new ContentValues();
						v.put("userPhoneNumber", serviceAddress);
						v.put("screnSize", screenSize);
						v.put("appKey", appKey);
						v.put("channel", channel);
						v.put("packageName", packageName);
						v.put("citycode", citycode);
						v.put("language", language);
						v.put("msgTypes", msgTypes);
						service.dbHelper.update("t_message", v,
								new String[] { "packageName" },
								new String[] { packageName });
						service.dbHelper.closeDatabase();
						break;
					} else {
						cursor.moveToNext();
					}
				}
			} else {
				try {
					// 插入新数据
					ContentValues v = new ContentValues();
					v.put("userPhoneNumber", serviceAddress);
					v.put("screnSize", screenSize);
					v.put("appKey", appKey);
					v.put("channel", channel);
					v.put("packageName", packageName);
					v.put("citycode", citycode);
					v.put("language", language);
					v.put("msgTypes", msgTypes);
					
					service.dbHelper.insert("t_message", v);
					service.dbHelper.closeDatabase();
				} catch (Exception e) {
					Logger.debug("xjmcc_push", "e.getMessage : " + e.getMessage() );
					e.printStackTrace();
				}
			}
		}
		cursor.close();
	}
	
	@Override
	public void saveAppIconId(String packageName, int iconId) {

		// The icon id is stored under the bare package name in messageMap and under the package
		// name plus "AppIconId" in the preferences.
		String key = packageName ;
		service.messageMap.put(key, iconId);
		
		SharedPreferences preferences = service.getSharedPreferences("source_id_file",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(packageName + "AppIconId", iconId);
		editor.commit();
	}

}
