/*
 * Calls the activity's loadData each time the view it is attached to is clicked. The activity
 * registers it on its loading layout.
 */
package com.lanvovia.xjmc.ui.activity.score.history;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ScoreMHistoryActivity activity;

    ReloadClickListener(ScoreMHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }

}
