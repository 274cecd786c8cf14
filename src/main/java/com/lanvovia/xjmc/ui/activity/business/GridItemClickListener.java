/*
 * When the gallery index changes, takes that entry from the gallery adapter and dispatches it
 * through a new navigator only if it is a BusinessRecord; any other entry, including null, is
 * ignored.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.widget.OnIndexChangedListener;

class GridItemClickListener implements OnIndexChangedListener {

    final GoToneBusinessActivity activity;

    GridItemClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onIndexChanged(int index) {
        Object item = activity.galleryAdapter.getItem(index);
        if (item instanceof BusinessRecord) {
            BusinessRecord record = (BusinessRecord) item;
            BusinessNavigator.getInstance(activity).dispatchBusiness(record);
        }
    }

}
