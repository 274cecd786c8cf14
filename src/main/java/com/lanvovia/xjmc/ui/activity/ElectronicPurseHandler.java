/*
 * Turns result messages from a purse query into screen updates. Code 17 sets the loading layout to
 * FINISH and hands msg.obj to showPurseInfo. Codes 99999, 18, 88888 and 19 show a toast and put
 * the layout in its error state. Any other code is ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class ElectronicPurseHandler extends Handler {

    final ElectronicPurseActivity activity;

    ElectronicPurseHandler(ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 99999:
                activity.showToastResource(R.string.ele_pur_server_error);
                activity.purseLoadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 18:
                activity.showToastResource(R.string.ele_pur_query_failed);
                activity.purseLoadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 88888:
                activity.showToastResource(R.string.ele_pur_network_error);
                activity.purseLoadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 17: // 成功
                activity.purseLoadingLayout.setLoadingState(LoadingState.FINISH);
                // msg.obj is passed on without a type check, so its type must match what
                // showPurseInfo expects.
                activity.showPurseInfo(msg.obj);
                break;
            case 19:
                // Concatenating with an empty string turns a null obj into the text "null" instead
                // of throwing.
                activity.showToast("" + msg.obj);
                activity.purseLoadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
