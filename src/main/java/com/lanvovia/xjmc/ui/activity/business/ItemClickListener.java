package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.widget.OnIndexChangedListener;

/**
 * Behaves like GridItemClickListener: reads the gallery entry at the new index and dispatches it
 * through BusinessNavigator only when it is a BusinessRecord; anything else does nothing.
 */
class ItemClickListener implements OnIndexChangedListener {

    final GoToneBusinessActivity activity;

    ItemClickListener(GoToneBusinessActivity goToneBusinessActivity) {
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
