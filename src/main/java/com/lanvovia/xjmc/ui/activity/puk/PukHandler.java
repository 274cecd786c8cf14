/*
 * Maps PukRequestCallback status messages onto PUKActivity: 99999, 88888 and 1 set the loading
 * layout to ERROR, and 2 sets FINISH before passing msg.obj to showPuk. Other codes are ignored.
 * Unlike the recharge handler, there is no refresh to finish.
 */
package com.lanvovia.xjmc.ui.activity.puk;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class PukHandler extends Handler {
    final PUKActivity activity;

    PukHandler(PUKActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 99999:
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            break;
        case 88888:
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            break;
        case 1:
            // 请求失败
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            break;
        case 2:
            // 有数据
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            activity.showPuk(msg.obj);
            break;
        default:
            break;
        }
    }
}
