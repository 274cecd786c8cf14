/*
 * Parses the recharge history reply and reports the outcome to a Handler as a Message: what 1 with
 * an empty string for a failure, what 2 with the list of RechargeRecordEntity for success. The
 * reply must hold a queryRechargeHistory_node object whose resultCode is 1 and whose errorCode is
 * empty. Records come from resultObj.rechargeList, reading channel, time and money from each
 * element. The same records list is cleared and refilled on every response, so receivers copy it
 * before the next one arrives.
 */
package com.lanvovia.xjmc.ui.activity.payrecords.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.payrecords.entity.RechargeRecordEntity;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordRequest extends BaseCallback {

	private static final String TAG = RechargeRecordRequest.class
			.getSimpleName();

	private String errorMessage;

	private List<RechargeRecordEntity> records = new ArrayList<RechargeRecordEntity>();

	public RechargeRecordRequest(Handler handler) {
		super(handler);
	}

	/**
	 * Posting through the Handler moves the result onto the handler's looper thread, where the
	 * activity can update its views.
	 */
	private void sendResult(int nStatus, Object obj) {
		Message msg = new Message();// 通过Message返回解析结果
		msg.what = nStatus;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// Status code, body and exception are not passed on; the activity only learns that the
		// request failed.
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object t) {
		parseResponse((JSONObject) t);
	}

	public void parseResponse(JSONObject t) {
		AppLogger.error(TAG, "t = " + t);
		if (null != records)
			records.clear();
		if (null == t)
			sendResult(1, "");
		else {
			try {
				JSONObject dnode = JsonUtils
						.getJsonObject(t, "queryRechargeHistory_node");

				String resultCode = JsonUtils
						.getString(dnode, "resultCode");
				String errCode = JsonUtils
						.getString(dnode, "errorCode");
				errorMessage = JsonUtils
						.getString(dnode, "errorMessage");
				// Success needs resultCode 1 and an empty errorCode; a non-numeric resultCode
				// throws NumberFormatException, which is caught and posted as failure.
				if (Integer.valueOf(resultCode) == 1 && errCode.equals("")) {

					// Without resultObj success is still posted with an empty list.
					if (dnode.has("resultObj")) {
						JSONObject resultObj = dnode
								.getJSONObject("resultObj");

						RechargeRecordEntity recordsEntity = null;

						JSONArray jsonRechargeArray = JsonUtils
								.getJSONArray(resultObj, "rechargeList");
						// A missing or empty rechargeList still reaches the success post below,
						// with no records.
						if(jsonRechargeArray != null && jsonRechargeArray.length() > 0) {

		                // Each element gets a fresh entity; an empty value leaves that field null.
		                for (int i = 0; i < jsonRechargeArray.length(); i++) {
		                	recordsEntity = new RechargeRecordEntity();
		                	JSONObject jsonRechargeRecord = jsonRechargeArray
									.getJSONObject(i);
							String payMode = JsonUtils
									.getString(jsonRechargeRecord,
											"channel");
							if (!TextUtils.isEmpty(payMode)) {
								recordsEntity
										.setPayMode(payMode);
							}
							String payTime = JsonUtils
									.getString(jsonRechargeRecord,
											"time");
							if (!TextUtils.isEmpty(payTime)) {
								recordsEntity
										.setPayTime(payTime);
							}
							
							String payMoney = JsonUtils
									.getString(jsonRechargeRecord,
											"money");
							if (!TextUtils.isEmpty(payMoney)) {
								recordsEntity
										.setPayMoney(payMoney);
							}
							
							records.add(recordsEntity);
		                }
						}
						Log.e("devlog",
								"recordList = "+records);
						sendResult(2,
								records);
					} else {
						sendResult(2, records);
					}
				} else if (null != errorMessage) {
					MainApplication.getInstance().showLongToast(errorMessage);
					sendResult(1, "");
				}

			} catch (JSONException | NumberFormatException e) {
				AppLogger.debug(TAG,
						"---------onResponseSuccess()----Exp:" + e.toString());
				sendResult(1, "");
			}
		}
	}
}
