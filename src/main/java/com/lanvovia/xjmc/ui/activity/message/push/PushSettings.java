/*
 * Keeps push settings per signed-in user in a private SharedPreferences file named push_config_
 * plus the user's mobile number. A global switch, push_state, and per-type switches,
 * msg_type_state_ plus a type id, default to on. Changing a type switch also rewrites
 * not_push_list, the comma-joined ids of disabled types. That list is read back as text or as a
 * list, or as "-1" while the global switch is off.
 */
package com.lanvovia.xjmc.ui.activity.message.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.utils.StringListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里保存数据推送设置,配置文件按当前用户号码区分：push_config_加用户号码.
 */
public class PushSettings {

    private static PushSettings instance = null;
    private Context context;

    /**
     * 构造函数.
     */
    private PushSettings() {

    }

    /**
     * 获取本类对象.
     */
    public static synchronized PushSettings getInstance(Context context) {
        // Only the first call creates the instance and stores its context; the context passed on
        // later calls is ignored.
        if (instance == null) {
            instance = new PushSettings();
            instance.context = context;
        }

        return instance;
    }

    /**
     * 获取偏好设置SharedPreferences.
     */
    private SharedPreferences getPrefs() {
        // The file name is rebuilt on each call, so after the user mobile changes, reads and
        // writes go to that user's file.
        return MainApplication
                .getInstance()
                .getSharedPreferences(
                        "push_config_" + MainApplication.getInstance().getUserMobile(), Context.MODE_PRIVATE);
    }

    /**
     * 更新记录不推送消息类型列表,如果开启推送则从列表中删除,如果关闭推送则放入列表,然后存放到当前push_config配置文件中记录下来.
     */
    public void updateNotPushList(String typeId, boolean enable) {
        // 读取不推送消息类型列表.
        List localList = StringListUtils.split(getPrefs().getString("not_push_list", ""), ",");
        if (null == localList) {
            localList = new ArrayList();
        }

        // The contains checks keep ids unique: with list 3,5, disabling 5 leaves it as it is and
        // enabling 3 leaves 5.
        if (enable) {
            if (localList.contains(typeId)) {
                localList.remove(typeId);
            }
        } else {
            if (!localList.contains(typeId)) {
                localList.add(typeId);
            }
        }

        // 记录关闭类型列表.
        getPrefs().edit().putString("not_push_list", StringListUtils.join(localList, ",")).commit();
    }

    /**
     * 这个对应推送的开关.每个用户都有一个push_config.
     */
    public void setPushEnabled(boolean enable) {
        getPrefs().edit().putBoolean("push_state", enable).commit();
    }

    /**
     * 是否接受消息,默认开启.
     */
    public boolean isPushEnabled() {
        return getPrefs().getBoolean("push_state", true);
    }

    /**
     * 是否推送指定类型消息.
     */
    public boolean isMsgTypeEnabled(String typeId) {
        return getPrefs().getBoolean("msg_type_state_" + typeId, true);
    }

    /**
     * 设置指定类型消息是否推送,并同时更新不接受的消息列表.
     */
    public void setMsgTypeEnabled(String typeId, boolean enable) {
        // The flag is committed before the list is updated, in two separate commits.
        getPrefs().edit().putBoolean("msg_type_state_" + typeId, enable).commit();
        updateNotPushList(typeId, enable);
    }

    /**
     * 不接收数据消息类型列表.
     */
    public List getNotPushList() {
        return StringListUtils.split(getNotPushText(), ",");
    }

    /**
     * 获取设置文本列表,推送关闭时返回"-1".
     */
    public String getNotPushText() {
        if (!isPushEnabled()) {
            return "-1";
        } else {
            return getPrefs().getString("not_push_list", "");
        }
    }
}
