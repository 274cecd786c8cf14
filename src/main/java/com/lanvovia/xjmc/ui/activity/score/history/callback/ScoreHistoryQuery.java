/*
 * Parses the integral query response under queryUserIntegral_node and reports the outcome to the
 * handler given at construction. Success, meaning resultCode 1 plus a resultObj, posts what 2 with
 * a Bundle holding integral, name, phone and, when history is non-empty, a scoreMList of
 * ScoreHistoryRecord. Every other path posts what 1 with an empty string: a transport failure, a
 * null response, another resultCode, no resultObj, or a JSON or number parse error.
 */
package com.lanvovia.xjmc.ui.activity.score.history.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.score.history.model.ScoreHistoryRecord;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreHistoryQuery extends BaseCallback {
	private static final String TAG = ScoreHistoryQuery.class.getSimpleName();

	/**
	 * Kept from the last parsed response; read only for the failure toast.
	 */
	private String errorMessage;

	public ScoreHistoryQuery(Handler handler) {
		super(handler);
	}

	/**
	 * 返回解析的结果
	 */
	private void sendResult(int flag, Object obj) {
		// The handler comes from BaseCallback, and each call posts exactly one message to it.
		Message msg = new Message();
		msg.what = flag;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object obj) {
		// A non-null argument must be a JSONObject, otherwise the cast throws outside the try
		// block.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject result) {
		Log.e("sample_dev", "h_t === " + (result != null));
		if (null == result) {
			sendResult(1, "");
			return;
		}

		try {
			// A missing node throws JSONException, which lands in the catch and posts a failure.
			JSONObject baseObj = result.getJSONObject("queryUserIntegral_node");
			// A resultCode of "1" means success; null or non-numeric text makes Integer.valueOf
			// throw NumberFormatException, caught below as a failure.
			String resultCode = JsonUtils.getString(baseObj, "resultCode");
			JsonUtils.getString(baseObj, "errorCode");
			errorMessage = JsonUtils.getString(baseObj, "errorMessage");

			// 是否成功
			if (Integer.valueOf(resultCode) == 1) {
				// 解析积分信息数据
				if (baseObj.has("resultObj")) {
					JSONObject resultObjObj = baseObj.getJSONObject("resultObj");
					// Unlike name and mobile, a missing integral throws JSONException and fails
					// the whole response.
					String integral = resultObjObj.getString("integral");// 积分总额
					String name = JsonUtils.getString(resultObjObj, "name");// 手机姓名
					String mobile = JsonUtils.getString(resultObjObj, "mobile");// 手机号码

					Bundle bundle = new Bundle();
					bundle.putString("integral", integral);
					bundle.putString("name", name);
					// The mobile number is stored under the key phone, not mobile.
					bundle.putString("phone", mobile);

					// 解析积分明细数据
					JSONArray hostoryList = JsonUtils.getJSONArray(resultObjObj, "history");
					List<ScoreHistoryRecord> scoreMList = new ArrayList<ScoreHistoryRecord>();
					// With no history the Bundle carries no scoreMList key at all, so receivers
					// must allow it to be absent.
					if (null != hostoryList && hostoryList.length() > 0) {
						for (int i = 0; i < hostoryList.length(); i++) {
							JSONObject obj = hostoryList.getJSONObject(i);
							
							// gift
							String gift = JsonUtils.getString(obj, "gift");
							// Any field whose value is null is left unset and stays null in the
							// record.
							ScoreHistoryRecord model = new ScoreHistoryRecord();
							if(gift != null){
								model.setGift(gift);
								
							}
							
							// exchangeTime
							String exchangeTime = JsonUtils.getString(obj, "exchangeTime");
							if(exchangeTime != null){
								model.setExchangeTime(exchangeTime);
							}

							// channel
							String channel = JsonUtils.getString(obj, "channel");
							if(channel != null){
								model.setChannel(channel);
							}

							scoreMList.add(model);
							// The same list object is put again on every pass, so the Bundle ends
							// up holding the full list.
							bundle.putSerializable("scoreMList", (Serializable) scoreMList);
						}
					}

					sendResult(2, bundle);
				} else {
					sendResult(1, "");
				}
			} else {// 调用服务失败
				// A null errorMessage shows no toast, but the failure is still sent.
				if (null != errorMessage) {
					MainApplication.getInstance().showLongToast(errorMessage);
				}
				sendResult(1, "");
			}

		} catch (JSONException | NumberFormatException e) {
			// Parse errors are only logged at debug level and then reported as a generic failure.
			AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:" + e.toString());
			sendResult(1, "");
		}
	}
}
