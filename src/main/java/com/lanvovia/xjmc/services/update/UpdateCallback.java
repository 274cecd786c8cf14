/*
 * Turns the server's update-check reply into Handler messages. The base callback hands each
 * received object to onDataReceived, which casts it to JSONObject and passes it to parseUpdate.
 * onFailure, a null body or a JSON read error each send the empty failure message. A reply whose
 * dataUpdateNode has resultCode "1" and isNeedUpdate true sends one message with updateUrl in obj,
 * and any other shape sends nothing.
 */
package com.lanvovia.xjmc.services.update;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback extends BaseCallback {

	public UpdateCallback(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int errorCode, String errorMessage, Throwable e) {
		// error message
		handler.sendEmptyMessage(-1002159036);
	}

	@Override
	public void onDataReceived(Object arg1) {
		parseUpdate((JSONObject) arg1);
	}

	/**
	 * 查询是否有新版本，如有，并提供更新
	 */
	public void parseUpdate(JSONObject rootJson) {
		if (rootJson == null) {
			handler.sendEmptyMessage(-1002159036);
			return;
		}

		if (rootJson.has("dataUpdateNode")) {
			try {
				if (rootJson.get("dataUpdateNode") instanceof JSONObject) {
					JSONObject feelListDetailNode = rootJson.getJSONObject("dataUpdateNode");
					// getString throws JSONException when resultCode is absent, so that case lands
					// in the catch and sends the failure message.
					if (feelListDetailNode.getString("resultCode").equals("1")) {
						JSONObject feelListDetailResult = feelListDetailNode.getJSONObject("resultObj");
						if (feelListDetailResult != null) {
							Message msg = new Message();
							if (feelListDetailResult.has("isNeedUpdate")) {
								if (feelListDetailResult.getBoolean("isNeedUpdate")) {
									String updateUrl = feelListDetailResult.getString("updateUrl");

									// update message carrying the download url
									msg.what = -2004318072;
									msg.obj = updateUrl;
									handler.sendMessage(msg);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

				handler.sendEmptyMessage(-1002159036);
			}
		}
	}
}
