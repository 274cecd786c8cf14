/*
 * Parses a package-usage reply into a PageMap with one PagedList per package region and reports it
 * through the inherited Handler. parseResponse reads queryUserGprs_node and, when resultObj is
 * present, calls parsePackageType for five region keys in a fixed order, then sends the filled map
 * with what 2. Each call maps its region key to an integer code and a display title, and the code
 * keys the page in the map. Null replies, transport failures and JSON errors send what 1 with an
 * empty string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.ContactInfo;
import com.lanvovia.xjmc.model.PageMap;
import com.lanvovia.xjmc.model.PagedList;
import com.lanvovia.xjmc.utils.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助查询流量
 * 
 */
public class TaoCanRequester extends BaseCallback {

	private static final String TAG14 = TaoCanRequester.class.getSimpleName();

	public TaoCanRequester(Handler mHandler) {
		super(mHandler);
	}

	/** 解析套餐类型记录 */
	private void parsePackageType(PageMap map, JSONObject jobj, String region)
			throws JSONException {
		// A region that is missing, or whose value is not a JSON array, adds no page. An empty
		// array still adds a page with no items.
		if (jobj.has(region)) {
			Object value = jobj.get(region);
			if (value instanceof JSONArray) {
				PagedList page = new PagedList();
				int code = this.getTypeCode(region);
				String name = this.getTypeName(region);
				// The type code is stored through setPageSize and also used as the map key, so
				// each of the five regions lands under its own code.
				page.setPageSize(code);
				page.setTitle(name);
				map.putPage(code, page);

				JSONArray array = (JSONArray) value;
				for (int i = 0; i < array.length(); i++) {
					Object element = array.get(i);
					if (element instanceof JSONObject) {
						JSONObject js = (JSONObject) element;
						ContactInfo item = new ContactInfo();
						// The package name goes in the phone slot and the usable date in the name
						// slot. Elements that are not objects are skipped, but an object missing
						// any of the four keys throws and fails the whole reply.
						item.setPhone(js.getString("pkg_name"));
						item.setUsed(js.getString("used"));
						item.setTotal(js.getString("total"));
						item.setName(js.getString("useable_date"));
						page.addItem(item);
					}
				}

			}
		}
	}

	/** 解析包类型代码 */
	private int getTypeCode(String region) {
		// Unknown keys fall back to 2, the same code as GUONEI. For example, DINGXIANG gives 4 and
		// SHIXIAO gives 6.
		int code = 2;

		if ("GUONEI".equals(region)) {
			code = 2;
		} else if ("DINGXIANG".equals(region)) {
			code = 4;
		} else if ("SHENGNEI".equals(region)) {
			code = 3;
		} else if ("XIANSHI".equals(region)) {
			code = 5;
		} else if ("SHIXIAO".equals(region)) {
			code = 6;
		}
		return code;
	}

	/** 发送查询结果 */
	private void sendResult(int success, Object object) {
		Message msg = new Message();
		msg.what = success;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	/** 解析包类型名称 */
	private String getTypeName(String region) {
		// This mirrors getTypeCode, so an unknown key gets the national title just as it gets code
		// 2.
		return "GUONEI".equals(region) ? DisplayUtils.getString2(R.string.activity_query_discount_national)
				: "DINGXIANG".equals(region) ? DisplayUtils.getString2(R.string.activity_query_discount_fixed)
				: "SHENGNEI".equals(region) ? DisplayUtils.getString2(R.string.activity_query_discount_province)
				: "XIANSHI".equals(region) ? DisplayUtils.getString2(R.string.activity_query_discount_city)
				: "SHIXIAO".equals(region) ? DisplayUtils.getString2(R.string.activity_query_discount_effective)
				: DisplayUtils.getString2(R.string.activity_query_discount_national);

	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		AppLogger.debug(TAG14, ">>>>>>>>>>>taocanrespFailed");
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object response) {
		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		AppLogger.debug(TAG14, ">>>>>>>>>>>taocanresp onResponseSuccess:"
				+ response);
		if (response == null) {
			sendResult(1, "");
			return;
		}
		try {
			JSONObject json = response.getJSONObject("queryUserGprs_node");

			if (json == null) {
				throw new JSONException("queryGprs_node is not a jsonobject!!!");
			}

			if (json.has("resultObj")) {
				PageMap map = new PageMap();

				JSONObject jobj = json.getJSONObject("resultObj");
				this.parsePackageType(map, jobj, "GUONEI");
				this.parsePackageType(map, jobj, "DINGXIANG");
				this.parsePackageType(map, jobj, "SHENGNEI");
				this.parsePackageType(map, jobj, "XIANSHI");
				this.parsePackageType(map, jobj, "SHIXIAO");
				sendResult(2, map);
			} else {
				sendResult(1, "");
			}

		} catch (JSONException e) {
			AppLogger.debug(TAG14, ">>>>>>>>>>>taocanrespExp:" + e.toString());
			sendResult(1, "");
		}
	}
}
