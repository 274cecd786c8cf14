/*
 * Turns the JSON reply of a search request into one Message for the caller's Handler: what 1011
 * with a List of SearchResult as obj, or an empty message 1012 on any failure. The transport calls
 * onDataReceived or onFailure, handleResult looks for search_node, parseResults fills the shared
 * message field, and handleResult sends that message only when its what has been set.
 */
package com.lanvovia.xjmc.ui.activity.search.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.search.model.SearchResult;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultHandler extends BaseCallback{
    /**
     * Shared by parseResults and handleResult; its what stays 0 until parseResults accepts a
     * reply, and that is how handleResult tells success apart.
     */
    private Message message = Message.obtain();
    public SearchResultHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        sendFailure();
    }

    @Override
    public void onDataReceived(Object response) {
        // The reply is taken to be a JSONObject; a null reply ends as failure 1012 in
        // handleResult.
        handleResult((JSONObject) response);
    }

    public void handleResult(JSONObject object){
        if(object == null){
            sendFailure();
            return;
        }
        if(parseSearchNode(object) && message.what != 0){
            // Sent only when parseResults filled in what; when resultCode is not "1" or resultObj
            // is missing, the failure code is sent instead.
            handler.sendMessage(message);
        }else{
            sendFailure();
        }
    }

    protected void parseResults(JSONObject searchNode, int msgCode)throws JSONException{
        if(searchNode.has("resultCode") && searchNode.getString("resultCode").equals("1")){
            if(searchNode.has("resultObj")){
                message.what = msgCode;
                // resultObj may come as a string instead of an array; only the empty string counts
                // as no results, and the message still goes out as 1011 with obj null.
                if(searchNode.get("resultObj") instanceof String){
                    String test = searchNode.getString("resultObj");
                    // an empty string result means there is nothing to show
                    if(TextUtils.isEmpty(test)){
                        message.obj = null;
                        return;
                    }
                }
                // A resultObj that is neither an array nor an empty string makes this throw
                // JSONException, which parseSearchNode turns into failure.
                JSONArray resultArr = searchNode.getJSONArray("resultObj");
                List list = new ArrayList();
                int length = resultArr.length();
                for(int i = 0; i < length; i++){
                    JSONObject objIndex = resultArr.getJSONObject(i);
                    SearchResult searchResult = new SearchResult();
                    searchResult.setSid(JsonUtils.getString(objIndex, "sid"));
                    searchResult.setModel(JsonUtils.getString(objIndex, "model"));
                    searchResult.setImageUrl(JsonUtils.getString(objIndex, "imageUrl"));
                    searchResult.setName(JsonUtils.getString(objIndex, "name"));
                    searchResult.setAction(JsonUtils.getString(objIndex, "action"));
                    searchResult.setType(JsonUtils.getString(objIndex, "type"));
                    searchResult.setUrl(JsonUtils.getString(objIndex, "url"));
                    list.add(searchResult);
                }
                message.obj = list;
            }
        }
    }

    protected boolean parseSearchNode(JSONObject object){
        if(object.has("search_node")){
            try {
                // A JSONException anywhere in parsing returns false, so handleResult sends 1012
                // even if what was already set to 1011.
                parseResults(object.getJSONObject("search_node"), 1011);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    protected void sendFailure() {
        handler.sendEmptyMessage(1012);
    }
}
