/*
 * Calls the activity's loadData again when clicked; the activity registers it on its loading
 * layout.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ScoreMActivity activity;

    RetryClickListener(ScoreMActivity scorebuyfee) {
        activity = scorebuyfee;
    }

    @Override
    public void onClick(View view) {
        activity.loadData();
    }
}
