/*
 * Two independent static helpers: numbered placeholder substitution in template strings, and a
 * check of whether the application's active network is connected.
 */
package com.lanvovia.xjmc.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvovia.xjmc.MainApplication;

public class TemplateUtils {
    public static final String formatTemplate(String template, String... args) {
        if (args == null || args.length == 0) {
            return template;
        }

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            String match = "@" + (i + 1);

            if (template.indexOf(match) != -1) {
                if (arg == null) {
                    arg = "";
                }
                template = template.replace(match, arg);
            }
        }

        return template;
    }

    /**
     * Returns true only when a ConnectivityManager exists, there is an active network, and it
     * reports connected; any other case gives false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                return activeNetInfo.isConnected();
            }
        }
        return false;
    }
}
