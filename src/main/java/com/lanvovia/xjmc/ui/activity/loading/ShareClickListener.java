/*
 * Copies the saved welcome share into the activity when the ad image is clicked; it reaches
 * HomeActivity only if its url is non-empty.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;

class ShareClickListener implements View.OnClickListener{

    final LoadingActivity activity;

    public void onClick(View view){
        activity.shareInfo = LaunchConfig.getInstance().getWelcomeShare();
    }

    ShareClickListener(LoadingActivity activity) {
        this.activity = activity;
    }
}
