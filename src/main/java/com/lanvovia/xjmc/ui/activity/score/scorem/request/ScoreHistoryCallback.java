/*
 * Turns the score history response into a Handler message. onDataReceived casts the response to
 * JSONObject and hands it to handleResponse, which reads resultCode from userIntegralHistory_node.
 * On code 1 with a resultObj, it builds an IntegralSummary with its ScoreRecord list and sends it
 * as what 2. A null response, a JSONException or NumberFormatException, a code other than 1, a
 * missing resultObj and onFailure all send what 1 with an empty string. A code other than 1 also
 * shows errorMessage as a long toast when it is present.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.IntegralSummary;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.ScoreRecord;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分查询历史记录回调
 * 
 */
public class ScoreHistoryCallback extends BaseCallback {

	private static final String TAG = ScoreHistoryCallback.class
			.getSimpleName();
	/**
	 * Overwritten on each parsed response before resultCode is checked, so after any parse it
	 * holds that response's value, even on success.
	 */
	private String errorMessage;

	public ScoreHistoryCallback(Handler messageHandler) {
		super(messageHandler);
	}

	/**
	 * Each call builds a new Message carrying what and obj and sends it through the inherited
	 * handler, so the receiver sees 2 with an IntegralSummary or 1 with an empty string.
	 */
	private void sendMessage(int what, Object data) {
		Message message = new Message();
		message.what = what;
		message.obj = data;
		handler.sendMessage(message);
	}

	@Override
	public void onDataReceived(Object t) {
		JSONObject obj = (JSONObject) t;
		handleResponse(obj);
	}

	@Override
	public void onFailure(int code, String message, Throwable t) {
		sendMessage(1, "");
	}

	/**
	 * Expects a node named userIntegralHistory_node. A resultCode that is missing or non-numeric
	 * makes Integer.valueOf throw NumberFormatException, which is reported as a failure.
	 */
	public void handleResponse(JSONObject t) {

		Log.e("debuguser", "t =----==  " + (t != null));

		if (null == t) {
			sendMessage(1, "");
			return;
		}
		try {
			JSONObject object = t.getJSONObject("userIntegralHistory_node");
			// 获取状态码
			String resultStatusCode = JsonUtils
					.getString(object, "resultCode");

			String errorCode = JsonUtils.getString(object,
					"errorCode");
			errorMessage = JsonUtils.getString(object,
					"errorMessage");
			
			int resultCode =  Integer.valueOf(resultStatusCode); 

			// On success with no resultObj key, a failure message is sent.
			if (resultCode == 1) {
				// 封装成一个对象
				IntegralSummary summary = new IntegralSummary();
				if (object.has("resultObj")) {
					JSONObject resultObj = object.getJSONObject("resultObj");
					if (null != resultObj) {
						String name = JsonUtils.getString(resultObj, "name");
						String mobile = JsonUtils
								.getString(resultObj, "mobile");
						String integral = JsonUtils.getString(resultObj,
								"integral");
						summary.setName(name);
						summary.setMobile(mobile);
						summary.setIntegral(integral);

						// 积分历史
						List records = new ArrayList();

						// Any exception in this block, such as a missing array or an entry that is
						// not an object, ends the loop quietly; records added before it are kept
						// and the summary is still sent as success.
						try {
							JSONArray arr = JsonUtils.getJSONArray(resultObj,
									"integralHistory");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject tmpObj = arr.getJSONObject(i);
								ScoreRecord record = new ScoreRecord();
								// Each key is copied only when present, so absent keys leave the
								// matching ScoreRecord field null.
								if(tmpObj.has("MONTH")){
									record.setMonth(tmpObj.getString("MONTH"));
								}
								if (tmpObj.has("BYZJ")) {
									record.setMonthTotal(tmpObj.getString("BYZJ"));
								}
								if (tmpObj.has("XYJF")) {
									record.setCreditPoints(tmpObj.getString("XYJF"));
								} 
								if (tmpObj.has("QTJF")) {
									record.setOtherPoints(tmpObj.getString("QTJF"));
								} 
								if (tmpObj.has("WLJL")) {
									record.setNetworkReward(tmpObj.getString("WLJL"));
								}
								if (tmpObj.has("ZSJF")) {
									record.setGiftPoints(tmpObj.getString("ZSJF"));
								}
								if (tmpObj.has("XFJF")) {
									record.setConsumePoints(tmpObj.getString("XFJF"));
								}
								records.add(record);
							}
						} catch (Exception e) {
						}
						summary.setRecords(records);
					}
					sendMessage(2, summary);
				} else {
					sendMessage(1, "");
				}
			} else {
				// The failure message is sent whether or not errorMessage is present.
				if (null != errorMessage) {
					MainApplication.getInstance().showLongToast(errorMessage);
				}
				sendMessage(1, "");
			}
		} catch (JSONException | NumberFormatException e) {
			AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:"
					+ e.toString());
			sendMessage(1, "");
		}
	}
}
