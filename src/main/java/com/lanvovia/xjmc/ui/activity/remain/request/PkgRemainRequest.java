/*
 * Turns the package-usage query response into a PkgRemainEntity and reports the outcome to the UI
 * through the handler passed in at construction. onDataReceived casts the response to JSONObject
 * and hands it to handleResult. handleResult requires the queryPkgUsedInfo_node object with
 * resultCode "1" and a resultObj, then builds one tab for each category array it finds and a
 * detail list for each non-empty array. It finishes by sending one message: what 111111 with the
 * entity as obj on success, or what 22222 with no obj otherwise. onFailure sends the same 22222
 * code.
 */
package com.lanvovia.xjmc.ui.activity.remain.request;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.PkgBalance;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgBalanceDetailEntity;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgRemainEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PkgRemainRequest extends BaseCallback {

	private static final String TAG = PkgRemainRequest.class.getSimpleName();

	public PkgRemainRequest(Handler handler) {
		super(handler);
	}

	// Maps each array element to a PkgBalanceDetailEntity, keeping the array's order, and an empty
	// array yields an empty list. A non-object element or a missing NAME, TOTAL, UNIT, USED or
	// LEFT key throws JSONException, which fails the whole response instead of skipping that
	// element.
	private List parseDetailList(JSONArray jsonArray) throws JSONException {
		List list = new ArrayList<Object>();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			PkgBalanceDetailEntity packageBlanceDetail = new PkgBalanceDetailEntity();
			JSONObject jsonDetail = jsonArray.getJSONObject(i);
			packageBlanceDetail.setName(jsonDetail.getString("NAME"));
			packageBlanceDetail.setTotal(jsonDetail.getString("TOTAL"));
			packageBlanceDetail.setUnit(jsonDetail.getString("UNIT"));
			packageBlanceDetail.setUsed(jsonDetail.getString("USED"));
			packageBlanceDetail.setLeft(jsonDetail.getString("LEFT"));
			list.add(packageBlanceDetail);
		}
		return list;
	}

	@Override
	public void onFailure(final int errorCode, String msg, Throwable e) {
		// A transport failure carries no obj, so the receiver sees the same 22222 code as an
		// unusable response.
		handler.sendEmptyMessage(22222);
	}

	@Override
	public void onDataReceived(final Object responseObject) {
		JSONObject json = (JSONObject) responseObject;
		handleResult(json);
	}

	public void handleResult(JSONObject responseObject) {
		AppLogger.debug(TAG, "=========The pkg remain is :" + responseObject.toString());
		// Message.obtain takes a message from the shared pool. Its what starts at 22222, so any
		// path that never reaches the success branch reports failure.
		Message message = Message.obtain();
		message.what = 22222;

		if (null != responseObject && responseObject.has("queryPkgUsedInfo_node")) {

			try {
				JSONObject queryPkgUsedInfoObj = responseObject.getJSONObject("queryPkgUsedInfo_node");
				String resultCode = queryPkgUsedInfoObj.getString("resultCode");

				if (resultCode.equals("1") && queryPkgUsedInfoObj.has("resultObj")) {
					PkgRemainEntity pkgEntity = new PkgRemainEntity();

					if (queryPkgUsedInfoObj.has("resultObj")) {
						JSONObject detailObj = queryPkgUsedInfoObj.getJSONObject("resultObj");
						// A missing JFZQ throws here, and the whole response falls back to 22222
						// even when category arrays are present.
						pkgEntity.setFeelTime(detailObj.getString("JFZQ"));

						List Packages = new ArrayList();
						// LinkedHashMap keeps insertion order, so the details follow the tab order
						// GPRS, YUYIN, WLAN, DUANCAI. For example, a resultObj with a one-element
						// GPRS array and an empty YUYIN array yields the tabs 流量 and 语音, but the
						// map holds only the GPRS key.
						Map packageDetails = new LinkedHashMap();

						// An absent key or a non-array value only skips that category. The tab
						// entry is added even when the array is empty, while details are stored
						// only for non-empty arrays.
						if (detailObj.opt("GPRS") instanceof JSONArray) { // 流量
							PkgBalance packageBlance = new PkgBalance();
							packageBlance.setPkgName("流量");
							Packages.add(packageBlance);

							JSONArray liuliangArray = detailObj.getJSONArray("GPRS");
							if (liuliangArray.length() != 0 && parseDetailList(liuliangArray) != null) {
								packageDetails.put("GPRS", parseDetailList(liuliangArray));
							}
						}

						if (detailObj.opt("YUYIN") instanceof JSONArray) { // 语音
							PkgBalance pkgBalanceYu = new PkgBalance();
							pkgBalanceYu.setPkgName("语音");
							Packages.add(pkgBalanceYu);

							JSONArray yuyinArray = detailObj.getJSONArray("YUYIN");
							if (yuyinArray.length() != 0 && parseDetailList(yuyinArray) != null) {
								packageDetails.put("YUYIN", parseDetailList(yuyinArray));
							}
						}

						if (detailObj.opt("WLAN") instanceof JSONArray) { // WLAN
							PkgBalance pkgBalanceWifi = new PkgBalance();
							pkgBalanceWifi.setPkgName("WLAN");
							Packages.add(pkgBalanceWifi);

							JSONArray wifiArray = detailObj.getJSONArray("WLAN");
							if (wifiArray.length() != 0 && parseDetailList(wifiArray) != null) {
								packageDetails.put("WLAN", parseDetailList(wifiArray));
							}
						}

						if (detailObj.opt("DUANCAI") instanceof JSONArray) { // 短彩信
							PkgBalance pkgBalanceDian = new PkgBalance();
							pkgBalanceDian.setPkgName("短彩信");
							Packages.add(pkgBalanceDian);

							JSONArray duanCaiXinArray = detailObj.getJSONArray("DUANCAI");
							if (duanCaiXinArray.length() != 0 && parseDetailList(duanCaiXinArray) != null) {
								packageDetails.put("DUANCAI", parseDetailList(duanCaiXinArray));
							}
						}

						pkgEntity.setBalances(Packages);
						pkgEntity.setBalanceDetails(packageDetails);

						// what and obj are set only after both collections are attached, so a
						// JSONException thrown earlier in this block never sends a half-built
						// entity.
						message.what = 111111;
						message.obj = pkgEntity;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// obj is still unset at this point, because it is assigned only at the end of the
				// success branch.
				message.what = 22222;
			}
		}

		handler.sendMessage(message);
	}
}
