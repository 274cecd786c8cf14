/*
 * Applies posted results to the meal handling activity. Every message first closes the loading
 * dialog, and then msg.what selects a branch. Each listed branch hides the loading view and sets
 * the loading layout to finished or error. Codes 17 and 273 also pass the untyped msg.obj to
 * setTitleText or showPackageName. Unlisted codes only dismiss the dialog.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

class MealHandingMessageHandler extends Handler {

    final MealHandingBusinessActivity activity;

    MealHandingMessageHandler(MealHandingBusinessActivity mealHandingBusinessActivity) {
        activity = mealHandingBusinessActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        DialogUtils.dismissDialog(activity.loadingDialog);

        switch (msg.what) {
            case 17:
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                // msg.obj is passed on unchecked, and setTitleText decides how to read it.
                activity.setTitleText(msg.obj);
                break;

            case 18:
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;

            case 273:
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.showPackageName(msg.obj);
                break;

            case 290:
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;

            // Unlike codes 18 and 290, this branch and the next also show a toast from a string
            // resource before switching to the error state.
            case 88888:
                MainApplication.getInstance().showLongToast(activity.getString(R.string.socket_timeout));
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;

            case 99999:
                MainApplication.getInstance().showLongToast(activity.getString(R.string.connect_server_fail));
                activity.hideLoading();
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
        }
    }
}
