/*
 * Abstract base for transactBusiness responses that reduces every outcome to one of two subclass
 * hooks. onDataReceived passes the cast JSON to handleResult, and transport failures forward only
 * their text to onFailure(String). handleResult checks for null, the node and resultCode, then
 * calls onSuccess with the full response or onFailure with a message. Subclasses supply onSuccess
 * and onFailure(String) and decide how to post results.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.content.Context;
import android.os.Handler;

import com.lanvovia.xjmc.http.callback.BaseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TransactBusiness业务请求报文的响应解析器
 * 函数调用顺序：handleResult()->onFailure()/onSuccess()
 */
public abstract class TransactBusinessResolver extends BaseCallback {

    public TransactBusinessResolver(Handler handler) {
        super(handler);
    }

    public TransactBusinessResolver(Handler handler, Context context) {
        super(handler, context);

    }

    /**
     * 请求失败的回调函数，把错误信息交给onFailure(String)
     *
     * @param statusCode
     * @param errorMsg
     * @param t
     */
    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable t) {
        // The status code and throwable are dropped, and the error text may be null or empty.
        onFailure(errorMsg);
    }

    /**
     * 收到返回数据时，交给handleResult()解析
     *
     * @param t 实际的返回数据
     */
    @Override
    public void onDataReceived(Object t) {
        // A payload that is not a JSONObject fails the cast here before handleResult runs.
        handleResult((JSONObject)t);
    }

    /**
     * 当返回码为1时，会调用本函数
     *
     * @param jsonObject 完整的返回报文
     */
    protected abstract void onSuccess(JSONObject jsonObject);

    /**
     * 当业务办理失败时，请实现此方法接受错误信息，例如
     * <ul>
     * <li>返回报文为空</li>
     * <li>JSON格式不正确</li>
     * <li>返回码不为1</li>
     * </ul>
     * 用于向用户提示错误信息
     *
     * @param errMsg
     */
    protected abstract void onFailure(String errMsg);

    /**
     * 先判断回复是否为NULL以及JSON数据格式是否正确
     * 尝试解析回复返回码
     * <ul><li>如果返回码为1则调用onSuccess()函数</li>
     * <li>其他返回码或JSON数据异常的，调用onFailure()函数</li>
     * </ul>
     *
     * @param jsonObject
     */
    public void handleResult(JSONObject jsonObject) {
        // The null check comes first, so later steps can use has() and getJSONObject without a
        // null guard.
        if (jsonObject == null) {
            onFailure("返回报文为空！");
            return;
        }
        // A missing node is reported with a generic message rather than throwing.
        if (!jsonObject.has("transactBusiness_node")) {
            onFailure("其他错误");
            return;
        }
        try {
            JSONObject obj = jsonObject.getJSONObject("transactBusiness_node");
            // 是否有返回码
            if(obj != null && obj.has("resultCode")){
                // Trimmed, so " 1 " counts as success, while "01" does not.
                String restCode = obj.getString("resultCode").trim();
                if (restCode.equals("1")) {
                    // Receives the whole response, not just transactBusiness_node, so subclasses
                    // read the node themselves.
                    onSuccess(jsonObject);
                } else {
                    // 业务办理失败
                    String errorMsg = obj.getString("errorMessage");
                    // Forwards the server's errorMessage; if that key is missing, getString throws
                    // and the catch reports a parse error instead.
                    onFailure(errorMsg);
                }
            } else {
                onFailure("其他错误");
            }
        } catch (JSONException e) {
            // Covers a node that is not an object and a failed errorMessage read; onFailure is
            // called exactly once on every path.
            onFailure("解析出错！");
            return;
        }
    }
}
