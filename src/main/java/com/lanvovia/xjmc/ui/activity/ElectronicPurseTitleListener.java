/*
 * Handles title-bar buttons on the purse screen: only the back button acts, finishing the
 * activity, and other ids fall to the default branch.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class ElectronicPurseTitleListener implements TitleButtonListener {

    final ElectronicPurseActivity activity;

    ElectronicPurseTitleListener(final ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_btn_back:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
