/*
 * Translates query callback messages into the activity's loading state. Codes 99999, 88888 and 1
 * show ERROR, code 2 shows FINISH and passes msg.obj to showData, and any other code is ignored.
 * It reads the activity's package-private loadingLayout directly.
 */
package com.lanvovia.xjmc.ui.activity.score.history;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class ScoreMHistoryHandler extends Handler {
    final ScoreMHistoryActivity activity;

    ScoreMHistoryHandler(ScoreMHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取数据
     */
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
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 2:
                // 服务器返回成功
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.showData(msg.obj);

                break;

        }
    }

}
