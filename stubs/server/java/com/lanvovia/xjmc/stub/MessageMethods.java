/*
 * Part of the stand-in backend (see BackendServer): the message centre's queryMessagesType, answered
 * from the "messages" part of the data file. The pushed messages themselves come from the stand-in
 * push server (stubs/push).
 */
package com.lanvovia.xjmc.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageMethods {

    public void register(BackendServer server) {
        server.register("queryMessagesType", this::queryMessagesType);
    }

    /** The message types [{fTypeId, fSort, fTypeName}], in the order of fSort. */
    void queryMessagesType(Call call) throws JSONException {
        JSONArray types = call.server.data("messages").getJSONArray("types");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < types.length(); i++) {
            list.add(types.getJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.optInt("fSort"), b.optInt("fSort"));
            }
        });
        call.ok(new JSONArray(list));
    }
}
