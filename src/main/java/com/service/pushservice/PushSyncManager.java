/*
 * Synchronizes push messages with a remote server. buildRequest reads each registered app row from
 * the local t_message table and adds the content ids already received, grouped by channel and
 * phone. It signs the result, DES-encrypts it and gzips it into zippedRequest. requestPush posts
 * those bytes through postRequest, reverses the gzip and DES steps on the reply and passes the
 * JSON to handleResponse. handleResponse removes ids the server acknowledged, records new ids,
 * broadcasts each message to its target package and keeps a failure counter. The id store is a
 * HashMap of channel to (phone to "id%id%...") kept Base64-serialized in SharedPreferences, and
 * buildRequest must run before requestPush because requestPush reads the fields it sets.
 */
package com.service.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.service.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushSyncManager {

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private Context context;
	/**
	 * Gzipped, encrypted request body made by buildRequest and sent by requestPush; it is null
	 * until buildRequest has run.
	 */
	private byte[] zippedRequest;
	/**
	 * Messages parsed from the latest result bean with resultcode "0000"; each such bean replaces
	 * the list with a new one.
	 */
	private ArrayList pushMessages = null;
	/**
	 * Set by buildRequest to whether t_message held any rows; requestPush sends nothing while it
	 * is false.
	 */
	private boolean hasCustomApk = false;

	/** 推送服务器地址: 只在这里读取,运行和测试时指向本机的替身服务器. */
	public static String serverUrl = "http://192.168.4.167:8082/pushMessage";

	/**
	 * Preference file that holds the serialized received-id map under contentIdsKey.
	 */
	public final String prefsName = "push_content_ids";
	public final String contentIdsKey = "content_ids";

	/**
	 * The editor is created once here and reused by saveContentIds for every commit.
	 */
	public PushSyncManager(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	/**
	 * ids截取消息内容id
	 * 
	 * @param fullIds
	 * @return
	 */
	private String[] splitIds(String fullIds) {
		// Stored id strings end with "%", and String.split drops trailing empty strings, so "a%b%"
		// yields ["a","b"].
		return fullIds.split("%");
	}

	/**
	 * 去除已接收成功的消息内容id
	 * 
	 * @param oldIds
	 *            已接收成功的消息内容id
	 * @param newIds
	 *            已保存的消息内容id
	 * @return
	 */
	private String removeReceivedIds(String oldIds, String newIds) {

		// A null, empty or literal "null" oldIds counts as nothing received, so newIds comes back
		// unchanged.
		String[] oldArray = null;
		if (null != oldIds && !oldIds.equals("null") && !oldIds.equals("")) {
			oldArray = splitIds(oldIds);
		}

		String[] newArray = null;

		if (!newIds.equals("")) {
			newArray = splitIds(newIds);
		}

		// With either side empty there is nothing to remove, so the saved string is returned in
		// its original form.
		if (null == oldArray || null == newArray) {
			return newIds;
		}
		int newLength = newArray.length;

		// Matches are nulled in place, then the survivors are rebuilt with a trailing "%".
		// Example: old "a%c" and new "a%b%c%" give ["a","b","c"], then [null,"b",null], then "b%".
		for (String oldId : oldArray) {
			for (int i = 0; i < newLength; i++) {
				if (oldId.equals(newArray[i])) {
					newArray[i] = null;
				}

			}
		}

		StringBuilder keptIds = new StringBuilder();
		for (String id : newArray) {
			if (null != id) {
				keptIds.append(id).append("%");
			}
		}
		return keptIds.toString();
	}

	/**
	 * 保存已接收消息内容id
	 * 
	 * @param allContentIdsMap
	 */
	private void saveContentIds(HashMap allContentIdsMap) {
		// Replaces the whole stored map each time, and commit writes it synchronously.
		String filedata = SerializationUtil.serializeToBase64(allContentIdsMap);
		prefsEditor.putString(contentIdsKey, filedata);
		prefsEditor.commit();
	}

	/**
	 * 获取已成功接收消息内容id集合
	 * 
	 * @return
	 */
	private HashMap loadContentIds() {
		// Returns null both when nothing is stored and when deserialization throws, so every
		// caller substitutes an empty map.
		String jsonMapStr = prefs.getString(contentIdsKey, "");
		try {
			ObjectInputStream ois;
			if (!jsonMapStr.equals("")) {
				ois = SerializationUtil.base64ToObjectStream(jsonMapStr);
				HashMap oldAllContentIdsMap = (HashMap) ois.readObject();

				return oldAllContentIdsMap;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 构建请求参数，整理请求体数据
	 */
	public void buildRequest() {

		// Final shape: "head" holds the device info, "body" has one entry per t_message row, and
		// "messages" has one stored-id entry per channel and phone.
		JSONObject requestBodyObject = new JSONObject(); // head、body的容器对象;

		// Concatenates channel, package and appKey of every row in cursor order, so the row order
		// changes the signature.
		String signContent = "";
		JSONArray headJSONArray = new JSONArray();

		JSONArray messagesArray = new JSONArray();

		DatabaseHelper databaseHelper = new DatabaseHelper(context);

		Cursor cursor = databaseHelper.query("t_message", null, null, null, null);

		Logger.debug("xjmcc_push", "cursor =" + cursor + "; cursor.size = " + cursor.getCount());

		HashMap allContentIdsMap = loadContentIds();
		if (null == allContentIdsMap) {
			allContentIdsMap = new HashMap();
		}

		String userPhoneNumber;
		String screnSize = "";
		String appKey;
		String channel; // PUSH渠道号
		String packageName;
		String citycode;
		String language;
		String msgTypes;

		// Each row is one registered app; any row at all marks hasCustomApk so that requestPush
		// will send.
		if (null != cursor && cursor.getCount() > 0) {
			hasCustomApk = true;
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				userPhoneNumber = cursor.getString(cursor.getColumnIndex("userPhoneNumber"));

				screnSize = cursor.getString(cursor.getColumnIndex("screnSize"));
				appKey = cursor.getString(cursor.getColumnIndex("appKey"));
				channel = cursor.getString(cursor.getColumnIndex("channel"));
				packageName = cursor.getString(cursor.getColumnIndex("packageName"));
				citycode = cursor.getString(cursor.getColumnIndex("citycode"));
				language = cursor.getString(cursor.getColumnIndex("language"));
				msgTypes = cursor.getString(cursor.getColumnIndex("msgTypes"));
				try {

					JSONObject headJSONObject = new JSONObject();
					headJSONObject.put("telnumber", userPhoneNumber);
					headJSONObject.put("package", packageName);
					headJSONObject.put("channel", channel);
					headJSONObject.put("version", DeviceInfo.getOsVersion());
					headJSONObject.put("appKey", appKey);
					headJSONObject.put("citycode", citycode);
					headJSONObject.put("language", language);
					headJSONObject.put("msgTypes", msgTypes);
					headJSONArray.put(headJSONObject);

					// The signature input keeps growing across rows and is used only after the
					// loop.
					signContent = signContent + channel + packageName + appKey;

					// 构建ContentIds
					if (allContentIdsMap.containsKey(channel)) {
						HashMap channelMap = (HashMap) allContentIdsMap.get(channel);

						Iterator entry2 = channelMap.entrySet().iterator();

						while (entry2.hasNext()) {
							JSONObject contentIdsJSON = new JSONObject();

							Map.Entry entryChannel = (Map.Entry) entry2.next();
							String key = (String) entryChannel.getKey();
							String fullIds = (String) entryChannel.getValue();// contentId%contentId%contentId%

							// Strips the trailing "%" before sending: "a%b%" has lastIndex 3 and
							// becomes "a%b". A value of just "%" has lastIndex 0 and is skipped,
							// as is an empty value.
							if (!fullIds.equals("") && fullIds.contains("%")) {
								int lastIndex = fullIds.lastIndexOf("%");
								if (lastIndex > 0) {
									fullIds = fullIds.substring(0, lastIndex);// 删除最后一个%
									contentIdsJSON.put("contentIds", fullIds);
									contentIdsJSON.put("channel", channel);
									contentIdsJSON.put("telnumber", key);
									messagesArray.put(contentIdsJSON);
								}
							}

						}

					}

				} catch (JSONException e) {
					// A JSON error drops only this row's entries; the cursor still advances.
					Logger.debug("xjmcc_push", "request body exception ： " + e.getMessage());
				}

				cursor.moveToNext();
			}

		} else {
			hasCustomApk = false;
		}

		Logger.debug("xjmcc_push", "isHaveCustomApk = " + hasCustomApk);
		// The cursor is closed before the head is built, since only the collected strings are
		// needed from here on.
		cursor.close();
		// A separate head for the device; "screen" takes screnSize from the last row read, or ""
		// when there were no rows.
		JSONObject headJSONObject = new JSONObject(); // head
		String cstamp = DeviceInfo.getTimestamp();
		try {
			headJSONObject.put("platform", DeviceInfo.getPlatform());
			headJSONObject.put("cstamp", cstamp); // 时间戳
			headJSONObject.put("internet", DeviceInfo.getNetworkType(context));
			headJSONObject.put("sysVersion", DeviceInfo.getOsVersion());
			headJSONObject.put("screen", screnSize);
			headJSONObject.put("model", DeviceInfo.getDeviceModel());
			headJSONObject.put("imsi", DeviceInfo.getImsi(context));
			headJSONObject.put("imei", DeviceInfo.getImei(context));
			// 调用签名算法
			String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
			Logger.debug("xjmcc_push", "signContent = " + signContent);
			String sign = DeviceInfo.signParams(signContent, nowDate, cstamp);
			headJSONObject.put("sign", sign);
		} catch (JSONException e) {
			Logger.debug("xjmcc_push", "request head exception ： " + e.getMessage());
		}

		try {
			requestBodyObject.put("head", headJSONObject);
			requestBodyObject.put("body", headJSONArray);
			requestBodyObject.put("messages", messagesArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.debug("xjmcc_push", "requestParmeObject.toString() ： " + requestBodyObject.toString());
		String requestParme = null;
		try {
			// On failure the exception is only logged and requestParme stays null.
			requestParme = DesCrypto.encrypt(requestBodyObject.toString(), "CHANGE_ME", "UTF-8");
			Logger.debug("xjmcc_push", "requestParme =  " + requestParme);
		} catch (Exception e1) {
			Logger.debug("xjmcc_push", "encryptDES exception " + e1.getMessage());
		}

		// The order is JSON, then DES string, then gzip bytes; requestPush undoes these steps in
		// reverse.
		zippedRequest = GzipUtil.compress(requestParme, "UTF-8");
	}

	/**
	 * pushrequest 请求
	 * 
	 * @param url
	 * @param postData
	 * @return
	 * @throws IOException
	 */
	public byte[] postRequest(String url, byte[] postData) throws IOException {
		HttpURLConnection urlConn = null;
		InputStream is = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			URL _url = new URL(url);
			urlConn = (HttpURLConnection) _url.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setDoOutput(true);
			urlConn.setUseCaches(false);
			// Connect and read each get 20 seconds.
			urlConn.setConnectTimeout(20000);
			urlConn.setReadTimeout(20000);
			urlConn.setInstanceFollowRedirects(true);

			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConn.setRequestProperty("Connection", "Close");
			urlConn.connect();
			// The bytes are written as they are, with no form encoding, despite the Content-Type
			// header.
			DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
			dos.write(postData);
			dos.flush();
			dos.close();

			int code = urlConn.getResponseCode();

			Logger.debug("xjmcc_push", "responseCode = " + code);
			if (code == HttpURLConnection.HTTP_OK) {
				// Reads 1024-byte chunks until the stream reports -1.
				byte[] buf = new byte[1024];
				is = urlConn.getInputStream();

				if (null != is) {
					int len = 0;
					while ((len = is.read(buf, 0, buf.length)) != -1) {
						output.write(buf, 0, len);
					}
				}
				return output.toByteArray();
			} else {
				return null;
			}

		} finally {
			// Runs on every path, including returns and thrown exceptions; close errors are only
			// printed.
			try {
				output.close();
				if (null != is) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != urlConn)
				urlConn.disconnect();
		}
	}

	/**
	 * 发送请求，解析json获取结果
	 */
	public void requestPush() {
		try {
			Logger.debug("xjmcc_push", "zipString = " + zippedRequest);

			// Nothing is sent unless buildRequest produced bytes and found at least one row.
			if (null != zippedRequest && hasCustomApk) {
				byte[] responseData = postRequest(serverUrl, zippedRequest);

				Logger.debug("xjmcc_push", "responseData = " + responseData);
				// 返回值unzip
				String uString = GzipUtil.decompress(responseData, "UTF-8");
				Logger.debug("xjmcc_push", "uString = " + uString);
				// Decrypts the gunzipped text with the same key and charset that buildRequest
				// used.
				String result2 = DesCrypto.decrypt(uString, "CHANGE_ME", "UTF-8");
				Logger.debug("xjmcc_push", "result2 = " + result2);
				handleResponse(result2);
			}

		} catch (SocketTimeoutException e) {
			Logger.debug("xjmcc_push", "sendAndHandleRespone --> catch SocketTimeoutException : " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.debug("xjmcc_push", "sendAndHandleRespone --> catch exception : " + e.getMessage());
		}
	}

	/**
	 * 处理响应结果
	 * 
	 * @param result
	 *            ：json格式字符串
	 */
	private void handleResponse(String result) {
		// The failure counter lives in its own preference file, request_fail_record.
		SharedPreferences mFailInfoPreferences = context.getApplicationContext().getSharedPreferences(
				"request_fail_record", Context.MODE_PRIVATE);
		SharedPreferences.Editor mFailInfoEditor = mFailInfoPreferences.edit();

		// 获取存储消息内容id集合
		HashMap allContentIdsMap = loadContentIds();

		if (null == allContentIdsMap) {
			allContentIdsMap = new HashMap();

		}

		try {
			// 解析json格式字符串
			JSONObject json = new JSONObject(result);
			// 获取errorcode的值
			String resCode = json.getString("errorcode");
			Logger.debug("xjmcc_push", "errorcode = " + resCode);
			// 请求成功
			if (resCode != null && "0000".equals(resCode)) {
				// Any success resets the failure counter to 0.
				mFailInfoEditor.putInt("request_fail_num", 0);
				mFailInfoEditor.commit();

				JSONArray messagesArray = null;

				JSONArray resultBeansArray = null;
				// "messages" acknowledges delivered ids. For each channel and phone they are
				// removed from the stored list, and the map is saved once after the loop.
				if (json.has("messages")) {
					messagesArray = json.getJSONArray("messages");

					Logger.debug("xjmcc_push", "receivedContentIdArray : " + messagesArray.toString());
					for (int i = 0; i < messagesArray.length(); i++) {
						JSONObject msgJSON = messagesArray.getJSONObject(i);

						String receivedContentIds = msgJSON.getString("contentIds");
						String channelNumber = msgJSON.getString("channel");
						String phoneNumber = msgJSON.getString("telnumber");

						// 删除已接收的消息内容id
						if (allContentIdsMap.containsKey(channelNumber)) {
							HashMap deleteChannelMap = (HashMap) allContentIdsMap.get(channelNumber);

							String ids = removeReceivedIds(receivedContentIds, (String) deleteChannelMap.get(phoneNumber));
							deleteChannelMap.put(phoneNumber, ids);
							allContentIdsMap.put(channelNumber, deleteChannelMap);
						}

					}
					Logger.debug("xjmcc_push", "delete savedContentIdsMap : " + allContentIdsMap.toString());

					saveContentIds(allContentIdsMap);
				}

				if (json.has("resultBeans")) {
					resultBeansArray = json.getJSONArray("resultBeans");
				}

				Logger.debug("xjmcc_push", "resultBeansArray.toString() = " + resultBeansArray);
				// A missing array, or one holding only null, ends processing here, after the
				// acknowledgments are saved.
				if (null == resultBeansArray || "[null]".equals(resultBeansArray.toString())) {
					return;
				}

				// 消息接收时间,也是消息在应用中的主键("msg_"+时间): 同一次轮询的各条消息依次取不同的值
				long receiveTime = System.currentTimeMillis();
				for (int i = 0; i < resultBeansArray.length(); i++) {
					JSONObject resultBeansArrayJSON = resultBeansArray.getJSONObject(i);
					if (resultBeansArrayJSON == null) {
						return;
					}
					String resultCode = resultBeansArrayJSON.getString("resultcode");
					Logger.debug("xjmcc_push", "resultcode = " + resultCode);

					String resultMsg = resultBeansArrayJSON.getString("resultmsg");
					Logger.debug("xjmcc_push", "resultmsg = " + resultMsg);

					// 请求成功
					if (resultCode != null && "0000".equals(resultCode)) {
						// 获取消息PushMessage List
						JSONArray pushMessageJsonArray = resultBeansArrayJSON.getJSONArray("pushmessages");

						int pushMessageSize = pushMessageJsonArray.length();
						pushMessages = new ArrayList();
						Logger.debug("xjmcc_push", "pushMessageSize = " + pushMessageSize);
						// 遍历所有的消息
						for (int j = 0; j < pushMessageSize; j++) {

							PushMessage pushMessageModel = new PushMessage();

							JSONObject messageJSONObject = pushMessageJsonArray.getJSONObject(j);

							Logger.debug("xjmcc_push", "messageJSONObject =" + messageJSONObject);

							// getString throws on a missing key, which ends the whole parse
							// through the catch at the end.
							String phoneNumber = messageJSONObject.getString("telnumber");

							pushMessageModel.setTelnumber(phoneNumber);

							if (messageJSONObject.has("imei")) {
								String imei = messageJSONObject.getString("imei");
								if (!TextUtils.isEmpty(imei)) {
									pushMessageModel.setDeviceId(imei);
								}
							}

							String channelNumber = messageJSONObject.getString("channel");
							pushMessageModel.setChannel(channelNumber);

							String receivedContentIds = messageJSONObject.getString("contentId");

							// 新id加在已保存的id前面，以%分隔
							StringBuilder newIds = new StringBuilder();
							newIds.append(receivedContentIds).append("%");

							HashMap channelMap = null;
							if (allContentIdsMap.containsKey(channelNumber)) {
								channelMap = (HashMap) allContentIdsMap.get(channelNumber);
								if (channelMap.containsKey(phoneNumber)) {
									String alreadyContentId = (String) channelMap.get(phoneNumber);
									newIds.append(alreadyContentId);
								}
							} else {
								channelMap = new HashMap();
							}
							// Writes the updated string back, creating a channel map on first
							// sight of a channel.
							channelMap.put(phoneNumber, newIds.toString());// 每次都刷新列表

							allContentIdsMap.put(channelNumber, channelMap);

							pushMessageModel.setContentId(receivedContentIds);

							// 消息标题
							String contenttodo = messageJSONObject.getString("contenttitle");
							pushMessageModel.setContenttitle(contenttodo);

							// 消息内容链接
							String link = messageJSONObject.getString("contentlink");
							pushMessageModel.setContentlink(link);

							// 自定义的activity名称
							String jumpClientClass = messageJSONObject.getString("jumpClientClass");
							pushMessageModel.setJumpClientClass(jumpClientClass);

							// 第三方的包名
							String appPackage = messageJSONObject.getString("appPackage");
							pushMessageModel.setPackageName(appPackage);

							// 消息摘要信息
							String content = messageJSONObject.getString("content");
							pushMessageModel.setContent(content);

							String gettimes = messageJSONObject.getString("gettimes");
							pushMessageModel.setGettimes(gettimes);

							String effectivetimes = messageJSONObject.getString("effectivetimes");
							pushMessageModel.setEffectivetimes(effectivetimes);
							String productType = messageJSONObject.getString("producttype");
							pushMessageModel.setProducttype(productType);

							if (messageJSONObject.has("msgCategory")) {
								String msgCategory = messageJSONObject.getString("msgCategory");
								pushMessageModel.setMsgCategory(msgCategory);
							}

							// A proseed that is absent, JSON null or not an object gives
							// hasProseed 0. Otherwise all six keys are read, and a missing one
							// throws, which ends the parse before this bean's ids are saved.
							if (messageJSONObject.has("proseed")) {
								JSONObject prosee = messageJSONObject.optJSONObject("proseed");
								Logger.debug("xjmcc_push", "proseed : " + prosee);

								if (null == prosee || prosee.toString().equals("null")) {
									pushMessageModel.setHasProseed(0);
								} else {
									pushMessageModel.setHasProseed(1);
									String webCode = prosee.getString("webCode");
									pushMessageModel.setWebCode(webCode);
									String url = prosee.getString("url");
									pushMessageModel.setUrl(url);
									String marketingSource = prosee.getString("marketingSource");
									pushMessageModel.setMarketingSource(marketingSource);
									String marketingType = prosee.getString("marketingType");
									pushMessageModel.setMarketingType(marketingType);
									String actCode = prosee.getString("actCode");
									pushMessageModel.setActCode(actCode);
									String id = prosee.getString("id");
									pushMessageModel.setId(id);
								}
							} else {
								pushMessageModel.setHasProseed(0);
							}

							// 消息接收时间
							pushMessageModel.setTime(String.valueOf(receiveTime++));

							Logger.debug("xjmcc_push", "pushMessageModel = " + pushMessageModel.toString());
							// setPackage limits the broadcast to appPackage; receivers get the
							// message under the "messages" extra.
							Intent intent = new Intent();

							intent.setPackage(appPackage);
							intent.setAction("com.service.xjpush.messages");
							intent.putExtra("messages", pushMessageModel);
							context.sendBroadcast(intent);
							pushMessages.add(pushMessageModel);
							Logger.debug("xjmcc_push", "==============push message broadcast sending");
						}

						Logger.debug("xjmcc_push", "save savedContentIdsMap : " + allContentIdsMap.toString());

						// Saved once per bean, after all of its messages are handled.
						saveContentIds(allContentIdsMap);
					}
				}

			} else {
				Logger.debug("xjmcc_push", "fail");
				int requestNum = mFailInfoPreferences.getInt("request_fail_num", 0);
				// The counter cycles 0, 1, 2, 0 because it is taken modulo 3.
				requestNum = (requestNum + 1) % 3;
				mFailInfoEditor.putInt("request_fail_num", requestNum);
				mFailInfoEditor.commit();
				Logger.debug("xjmcc_push", "failNum = " + requestNum);
			}

		} catch (JSONException e) {
			// Malformed JSON or a missing required key stops processing here; any saves already
			// made remain in storage.
			Logger.debug("xjmcc_push", "JSONException e : " + e.getMessage());
		}
	}

}
