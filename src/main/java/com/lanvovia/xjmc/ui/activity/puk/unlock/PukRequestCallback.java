/*
 * Turns the reply to a PUK query into a Handler message: what 2 carrying the PUK string when the
 * reply's bis_node has resultCode 1 and holds a resultObj, and what 1 with an empty string for
 * failures. onDataReceived casts the raw response to JSONObject and hands it to handleResponse.
 * onFailure posts the failure code directly. The handler given to the constructor receives these
 * messages, so the screen that owns it decides what codes 1 and 2 mean to the user.
 */
package com.lanvovia.xjmc.ui.activity.puk.unlock;

import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * puk 回调函数
 */
public class PukRequestCallback extends BaseCallback
{
    /**
     * Set from each parsed reply's errorMessage field. It is shown as a long toast when resultCode
     * is not 1.
     */
    private String errorMessage;

    private static final String TAG = PukRequestCallback.class.getSimpleName();

    /**
     * The handler is kept by the base class and is where postResult sends its messages.
     */
    public PukRequestCallback(android.os.Handler h)
    {
        super(h);
    }

    /**
     * Wraps a result code and payload in a new Message and sends it to the handler, so the result
     * is handled on that handler's thread rather than inside this callback.
     */
    private void postResult(int i, Object res)
    {
        Message msg = new Message();
        msg.what = i;
        msg.obj = res;
        this.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, String errMsg, Throwable cause)
    {
        // The status code, message and cause are not passed on; the handler only sees code 1 with
        // an empty payload.
        postResult(1, "");
    }

    @Override
    public void onDataReceived(Object response)
    {
        // The response must be a JSONObject or null; handleResponse turns null into a failure.
        JSONObject jObject = (JSONObject) response;
        handleResponse(jObject);
    }

    public void handleResponse(JSONObject response)
    {
        if (response == null)
        {
            postResult(1, "");// 解析错误
        }
        else
        {
            try
            {
                AppLogger.debug("wangkeke", "t === " + response);

                // A reply without a bis_node object throws JSONException and ends in the
                // parse-error branch below.
                JSONObject bnJson = response.getJSONObject("bis_node");

                // 结果代码和错误代码
                String resultCode = JsonUtils.getString(bnJson, "resultCode");
                JsonUtils.getString(bnJson, "errorCode");
                this.errorMessage = JsonUtils.getString(bnJson, "errorMessage");

                // Integer.valueOf throws NumberFormatException on a missing or non-numeric
                // resultCode, which is caught below as a parse error.
                if (Integer.valueOf(resultCode) == 1)
                {// 请求成功
                    // When resultCode is 1 but resultObj is absent, a failure is posted.
                    if (bnJson.has("resultObj"))
                    {
                        // 成功
                        JSONObject resultObj = bnJson.getJSONObject("resultObj");
                            
                        // getString throws JSONException when resultObj has no PUK key, so that
                        // case also posts code 1 through the catch block.
                        postResult(2, resultObj.getString("PUK"));// 成功
                    }
                    else
                    {
                        postResult(1, "");// 失败
                    }
                }
                else
                {
                    if (this.errorMessage != null)
                    {
                        // The server's own error text is shown to the user before the failure code
                        // is posted.
                        MainApplication.getInstance().showLongToast(
                                this.errorMessage);
                        postResult(1, "");// 失败
                    }
                }
            }
            catch (JSONException | NumberFormatException e)
            {
                AppLogger.debug(TAG, "---------onResponseSuccess()----Exp:" + e.toString());
                postResult(1, "");// 解析错误
            }
        }
    }
}
