/*
 * Parses the server reply to the share-log request and reports it to the handler given at
 * construction, as what 2 (saved, with resultObj) or what 1 (failed); StatusHandler turns these
 * into toasts. A transport failure, a null reply and a parse error each send 1.
 */
package com.lanvovia.xjmc.ui.activity.share.callback;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLogCallback extends BaseCallback {

	private static final String logTag = ShareLogCallback.class
			.getSimpleName();
	private String errorMessage;

	public ShareLogCallback(Handler mHandler) {
		super(mHandler);

	}

	/**
	 * 回调handler返回结果
	 * 
	 * @param sendWhat
	 * @param obj
	 */
	private void sendResult(int sendWhat, Object obj) {
		// A new Message carrying the code and payload is posted to the inherited handler field.
		Message msg = new Message();
		msg.what = sendWhat;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanvovia.xjmc.http.callback.BaseCallback#onFailure(int, java.lang.String,
	 * java.lang.Throwable)
	 */
	@Override
	public void onFailure(int statusCode, String errorMsg, Throwable error) {
		sendResult(1, "");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanvovia.xjmc.http.callback.BaseCallback#onDataReceived(java.lang.Object)
	 */
	@Override
	public void onDataReceived(Object response) {

		handleResponse((JSONObject) response);
	}

	/**
	 * 处理保存分享日志的返回结果，resultCode为1时把resultObj回传给handler
	 * 
	 * @param t
	 */
	public void handleResponse(JSONObject t) {

		if (t == null) {

			sendResult(1, "");
		} else {
			try {
				AppLogger.debug("ShareLogDebug", "t === " + t);

				// The node name matches dynamicDataNodeName in the request built by
				// ShareActivity.saveShareLog; a missing node throws JSONException, which reports
				// failure.
				JSONObject jsonObject = t.getJSONObject("saveShareLog_node");// 节点名

				// A missing or non-numeric resultCode makes Integer.valueOf throw
				// NumberFormatException, which the catch reports as failure.
				String resultCode = JsonUtils.getString(jsonObject, "resultCode");
				// 获取失败code
				JsonUtils.getString(jsonObject, "errorCode");
				// 获取失败信息描述
				errorMessage = JsonUtils.getString(jsonObject, "errorMessage");

				// 保存成功或失败时返回对应的状态
				if (Integer.valueOf(resultCode) == 1) {
					sendResult(2, Integer.valueOf(jsonObject
							.getInt("resultObj")));

				} else {
					if (errorMessage != null) {
						MainApplication.getInstance().showLongToast(
								errorMessage);
						sendResult(1, "");
					}

				}

			} catch (JSONException | NumberFormatException e) {

				AppLogger.debug(logTag,
						"---------onResponseSuccess()----Exp:" + e.toString());
				sendResult(1, "");
			}

		}
	}

}
