package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class SmsTitleListener implements TitleButtonListener {
    private final SMSChkCodeActivity activity;

    SmsTitleListener(SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        // Result 10116 is set before finish(), which hands the result back.
        activity.setResult(10116);
        activity.finish();
    }
}
