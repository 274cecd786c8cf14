/*
 * Turns a feedback-submission response into a handler message. The network layer calls
 * onDataReceived with the JSON root, which is cast and handed to parse. parse reads the
 * feedbackNew_node object and posts message 10016 carrying its resultCode string. onFailure
 * instead posts message 88888, and attaches the failure text only when that text is non-empty.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The type Feedback resolver.
 */
public class FeedbackResolver extends BaseCallback {
    private final String tag = FeedbackResolver.class.getSimpleName();

    /**
     * Instantiates a new Feedback resolver.
     *
     * @param handler the handler
     */
    public FeedbackResolver(Handler handler) {
        super(handler);
    }


    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        // An empty or null message is left off, so the receiver gets a message whose obj is null
        // rather than an empty string.
        if (!TextUtils.isEmpty(message)) {
            handler.sendMessage(handler.obtainMessage(88888, message));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object data) {
        parse((JSONObject) data);
    }

    /**
     * Parse json object.
     *
     * @param jsonObject the json object
     */
    public void parse(JSONObject jsonObject) {
        AppLogger.debug(tag, "jsonObject = " + jsonObject);
        // Everything below runs only if the response carries this object. The posted obj is the
        // raw resultCode text, not the parsed number.
        JSONObject feedbackNew_node = JsonUtils.getJsonObject(jsonObject, "feedbackNew_node");
        if (feedbackNew_node != null) {
            String errorCode = JsonUtils.getString(feedbackNew_node, "errorCode");
            String resultCode = JsonUtils.getString(feedbackNew_node, "resultCode");
            int resultcode = 0;
            if (!TextUtils.isEmpty(resultCode)) {
                try {
                    resultcode = Integer.parseInt(resultCode);
                } catch (NumberFormatException e) {
                    AppLogger.error("FeedBackResolver",  e.toString());
                }
            }
            if (resultcode > 0 && errorCode.equals("")) {
                handler.sendMessage(handler.obtainMessage(10016, resultCode));
            }else{
                handler.sendMessage(handler.obtainMessage(10016, resultCode));
            }
        }
    }
}
