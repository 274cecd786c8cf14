/*
 * On a package-removed broadcast that is not part of a replace, builds a PushServiceClient and
 * binds it. The client is configured from the saved screen size, the user's mobile and area code,
 * the app key, channel and notification icon, the current language, and the push text setting.
 * Auto-registration follows whether push is enabled in PushSettings.
 */
package com.lanvovia.xjmc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.LocaleUtils;

/**
 * Handle the user uninstall behavior.
 */
public class UninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // EXTRA_REPLACING is true when the removal is part of an update, and those broadcasts are
        // ignored.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {

            String mobile = MainApplication.getInstance().getUserMobile();
            SharedPreferences resolutionSP = context.getSharedPreferences("mobile_resolution", 0);

            // Both dimensions default to 0 when the "mobile_resolution" preferences were never
            // written.
            int width = resolutionSP.getInt("width", 0);
            int height = resolutionSP.getInt("height", 0);

            PushServiceClient serviceClient;
            serviceClient = new PushServiceClient(context, width, height, mobile, MainApplication.getInstance().getUserAreaCode(),
                    DeviceInfo.getAppKey(), DeviceInfo.getChannel(), DeviceInfo.getNotifyIconId(), null, LocaleUtils.language, PushSettings
                    .getInstance(context).getNotPushText());

            serviceClient.setAutoRegister(PushSettings.getInstance(context).isPushEnabled());
            serviceClient.bind();
        }
    }

}
