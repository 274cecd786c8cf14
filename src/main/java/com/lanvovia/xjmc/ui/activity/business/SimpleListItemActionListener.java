/*
 * When the gallery index changes, looks up the item at that index and, if it is a BusinessRecord,
 * asks BusinessNavigator to dispatch that business by its sid.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.widget.OnIndexChangedListener;

/**
 * 点击查看详情
 *
 */
class SimpleListItemActionListener implements OnIndexChangedListener {

    final SimpleListBusinessActivity activity;

    SimpleListItemActionListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        Object obj = activity.galleryAdapter.getItem(index);
        // Any other item type is ignored, and so is null, because instanceof is false for null.
        if (obj instanceof BusinessRecord) {
            BusinessRecord record = (BusinessRecord) obj;
            //派遣操作
            BusinessNavigator
                    .getInstance(activity)
                    .dispatchBusinessById(record.getSid());
        }
    }

}
