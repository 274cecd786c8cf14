/*
 * Handles title-bar clicks on CodeTwoMessage. The back button goes through returnToCapture, so it
 * reopens the scanner just as the hardware back key does; other ids are ignored.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TwoMessageTitleListener implements TitleButtonListener {

    final CodeTwoMessage messageActivity;

    TwoMessageTitleListener(CodeTwoMessage messageActivity) {
        super();
        this.messageActivity = messageActivity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_btn_back:
                messageActivity.returnToCapture();
                break;
        }

    }
}
