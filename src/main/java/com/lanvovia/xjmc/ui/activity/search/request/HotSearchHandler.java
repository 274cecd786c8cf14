/*
 * Hooks into SearchResultHandler's parsing and failure steps, while handleResult only hands off to
 * the parent.
 */
package com.lanvovia.xjmc.ui.activity.search.request;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same parsing as SearchResultHandler but reads "hot_search_node", reports success with 22 and failure
 * with 33.
 */
public class HotSearchHandler extends SearchResultHandler
{
	public HotSearchHandler(Handler handler) {
		super(handler);
	}

	@Override
	public void handleResult(JSONObject object) {
		super.handleResult(object);
	}

	@Override
	protected boolean parseSearchNode(JSONObject object) {
		// Returns false both when the key is missing and when parsing throws a JSONException,
		// which is printed and not rethrown.
		if(object.has("hot_search_node")){
			try {
				parseResults(object.getJSONObject("hot_search_node"), 22);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	protected void sendFailure() {
		handler.sendEmptyMessage(33);
	}
}
