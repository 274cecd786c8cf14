/*
 * Parses a message-type response into LocalMessage objects and reports the result through the
 * handler given to the constructor. Data arrives via onDataReceived as a JSONObject, and
 * parseTypes reads messageType_Node.resultObj and maps fTypeId, fSort and fTypeName of each entry.
 * Success sends what 1011 with the list as obj. A request failure, null data, a missing node or
 * any exception while parsing sends an empty 1012.
 */
package com.lanvovia.xjmc.ui.activity.message.types;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeListHandler extends BaseCallback {

    public TypeListHandler(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void onDataReceived(Object data) {
        parseTypes((JSONObject) data);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        handler.sendEmptyMessage(1012);
    }

    public void parseTypes(JSONObject data) {
        if (data == null) {
            handler.sendEmptyMessage(1012);
            return;
        }

        try {
            JSONObject respose = JsonUtils.getJsonObject(data, "messageType_Node");
            if (respose != null) {
                JSONArray resultObj = JsonUtils.getJSONArray(respose, "resultObj");
                List<LocalMessage> typelist = new ArrayList<LocalMessage>();
                typelist.clear();
                for (int i = 0; i < resultObj.length(); i++) {
                    LocalMessage type = new LocalMessage();
                    JSONObject object = resultObj.getJSONObject(i);
                    type.setTypeId(JsonUtils.getString(object, "fTypeId"));
                    // fSort must be a numeric string, so "7" gives 7; otherwise Long.valueOf
                    // throws and the whole list is dropped in favour of 1012.
                    type.setOrder(Long.valueOf(JsonUtils.getString(object, "fSort")));
                    type.setName(JsonUtils.getString(object, "fTypeName"));
                    typelist.add(type);
                }

                // 返回.
                Message msg = Message.obtain();
                // An empty resultObj still yields 1011 with an empty list.
                msg.obj = typelist;
                msg.what = 1011;
                handler.sendMessage(msg);

            } else {
                handler.sendEmptyMessage(1012);
            }


        } catch (Exception e) {
            handler.sendEmptyMessage(1012);
        }
    }

}
