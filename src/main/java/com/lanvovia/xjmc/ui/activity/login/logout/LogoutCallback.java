/*
 * Handles the server's answer to the logout request sent by LogoutManager.doLogout. A reply
 * reaches onLogoutResponse, which reads the logout_node object. On success it tells the screen's
 * Handler, registers device details with the push client, and then has the manager wipe local
 * login state. Failures send a Handler code and show a toast. onFinish closes the dialog shown for
 * the request.
 */
package com.lanvovia.xjmc.ui.activity.login.logout;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

import org.json.JSONObject;

/**
 * 类说明：退出登录的回调
 */
public class LogoutCallback extends BaseCallback {
    final LogoutManager manager;

    public LogoutCallback(LogoutManager manager, Handler mainThreadHandler, Context context){
        super(mainThreadHandler, context);
        this.manager=manager;
    }

    /**
     * Runs only when push is enabled and the manager was given a push client. Both icon ids are
     * saved under the package name of the context's class.
     */
    private void reportDeviceInfo() {
        // 获取是否已经签约 推送服务
        if (PushSettings.getInstance(manager.context).isPushEnabled()) {
            String phoneNumber = MainApplication.getInstance().getUserMobile();
            if (manager.pushService != null) {
                manager.pushService.saveData(phoneNumber,
                        AppInfo.getClientId(manager.context), DeviceInfo.getAppKey(),
                        DeviceInfo.getChannel(), manager.context.getPackageName(),
                        MainApplication.getInstance().getUserAreaCode(),
                        LocaleUtils.language,
                        PushSettings.getInstance(manager.context).getNotPushText());
                manager.pushService.saveAppIconId(manager.context.getClass()
                        .getPackage().getName(), DeviceInfo.getAppIconId());
                manager.pushService.saveAppIconId(manager.context.getClass().getPackage()
                        .getName(), DeviceInfo.getNotifyIconId());
            }
        }
    }

    /**
     * 网络访问失败加载数据
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onFailure(int errCode, String errorMsg, Throwable t) {
        // Both branches send code 88888 and show the same loading_fail toast. The error text is
        // attached as the message object only when it is non-empty.
        if (!TextUtils.isEmpty(errorMsg)) {
            handler.sendMessage(handler.obtainMessage(88888, errorMsg));
            MainApplication.getInstance().showShortToast(
                    manager.context.getResources().getString(
                            R.string.loading_fail));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
            MainApplication.getInstance().showShortToast(
                    manager.context.getResources().getString(
                            R.string.loading_fail));
        }
    }

    /**
     * 网络访问成功加载数据
     *
     * @param res 服务器返回的数据
     */
    @Override
    public void onDataReceived(Object res) {
        // The cast assumes the response body arrives as a JSONObject.
        this.onLogoutResponse((JSONObject) res);
    }

    /**
     * 收到退出登录的返回结果
     *
     * @param responseJson
     */
    public void onLogoutResponse(JSONObject responseJson) {
        if (responseJson != null) {
            JSONObject json = JsonUtils.getJsonObject(responseJson,
                    "logout_node");
            // A null response, or one without logout_node, sends no message and shows no toast.
            if (json != null) {
                String errorCode = JsonUtils.getString(json, "errorCode");
                int resultCode = JsonUtils
                        .getInt(json, "resultCode");
                String errorMessage = JsonUtils.getString(
                        json, "errorMessage");
                // Success needs resultCode 1 and an empty errorCode. Any other combination is
                // reported to the Handler as code 258.
                if (resultCode == 1 && TextUtils.isEmpty(errorCode)) {
                    handler.sendEmptyMessage(257);
                    // Runs before clearLoginData because it reads the user's mobile and area code
                    // from MainApplication, and clearLoginData then calls
                    // MainApplication.clearUserInfo through setMainUserBean(null).
                    reportDeviceInfo();
                    manager.clearLoginData();
                } else {
                    // Without a server message, the generic loading_fail text is shown and nothing
                    // is attached to the Handler message.
                    if (TextUtils.isEmpty(errorMessage)) {
                        handler.sendEmptyMessage(258);
                        MainApplication.getInstance().showShortToast(
                                manager.context.getResources().getString(
                                        R.string.loading_fail));
                    } else {
                        handler.sendMessage(handler.obtainMessage(
                                258, errorMessage));
                        MainApplication.getInstance().showShortToast(
                                errorMessage);
                    }
                }
            }
        }
    }

    /**
     * 网络访问完成回掉
     */
    @Override
    public void onFinish() {
        super.onFinish();
        DialogUtils.dismissDialog(context);
    }

}
