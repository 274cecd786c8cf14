/*
 * Handles the reply to an update check and reports it to a Handler. A failure resets the stored
 * timestamp and posts message 88888, carrying the error text if any. A successful reply is parsed
 * into a TextTriple and posted as message 10003. The result is null whenever the reply does not
 * show a valid update.
 */
package com.lanvovia.xjmc.ui.activity.home.response;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 检查更新的接口回调
 */
public class AppUpdateCallback extends BaseCallback {

    private static final String logTag = AppUpdateCallback.class.getSimpleName();
    /**
     * Long.MIN_VALUE marks "no recorded check"; onFailure restores it, and the setter and getter
     * let callers read or change it.
     */
    private long lastTimestamp = Long.MIN_VALUE;

    public AppUpdateCallback(Handler handler) {
        super(handler);
    }

    public void setLastTimestamp(long timestamp) {
        this.lastTimestamp = timestamp;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    @Override
    public void onFailure(int errorNo, String errorMessage, Throwable errorPayload) {
        lastTimestamp = Long.MIN_VALUE;
        if (!TextUtils.isEmpty(errorMessage)) {
            // The error text rides as msg.obj only when it is non-empty; otherwise obj is null.
            handler.sendMessage(handler.obtainMessage(88888, errorMessage));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object payload) {
        // The payload must be a JSONObject, or the cast throws.
        handleResponse((JSONObject) payload);
    }

    public void handleResponse(JSONObject resp) {
        TextTriple data = null;
        if (resp != null) {
            JSONObject updateNode = JsonUtils.getJsonObject(resp, "softUpdate_Node");
            if (updateNode != null) {
                int code = 0;
                String errCode;

                // A missing, empty or non-numeric resultCode leaves code at 0. A bad number is
                // logged instead of thrown.
                String codeStr = JsonUtils.getString(updateNode, "resultCode");
                if (!TextUtils.isEmpty(codeStr)) {
                    try {
                        code = Integer.parseInt(codeStr);
                    } catch (NumberFormatException e) {
                        AppLogger.error(logTag, e.toString());
                    }
                }
                errCode = JsonUtils.getString(updateNode, "errorCode");
                // An update needs a positive resultCode and an empty errorCode. Example:
                // resultCode "1", no errorCode and a resultObj give a triple of apk URL, update
                // info and type. A resultCode of "0" gives null.
                if (code > 0 && TextUtils.isEmpty(errCode)) {
                    JSONObject resObj = JsonUtils.getJsonObject(updateNode, "resultObj");
                    if (resObj != null) {
                        data = new TextTriple();
                        String apkUrl = JsonUtils.getString(resObj, "apkurl");
                        String updateInfo;
                        String type;
                        if (apkUrl != null) {
                            data.setFirst(apkUrl);
                        }
                        updateInfo = JsonUtils.getString(resObj, "updateinfo");
                        if (updateInfo != null) {
                            data.setSecond(updateInfo);
                        }
                        type = JsonUtils.getString(resObj, "type");
                        if (type != null) {
                            data.setThird(type);
                        }
                    }
                }
            }
        }
        // Sent on every path, so the receiver always gets 10003, with a null obj when there is
        // nothing to update.
        handler.sendMessage(handler.obtainMessage(10003, data));
    }
}
