/*
 * On a gallery index change, fetches the item at that index and, when it is a BusinessRecord,
 * dispatches the whole record through BusinessNavigator.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.widget.OnIndexChangedListener;

/**
 * 点击查看详情
 *
 */
class SimpleOneItemActionListener implements OnIndexChangedListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneItemActionListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        Object obj = activity.galleryAdapter.getItem(index);
        // The list screen's version dispatches by sid instead; null or other item types are
        // skipped here.
        if (obj instanceof BusinessRecord) {
            BusinessRecord record = (BusinessRecord) obj;
            //派遣操作
            BusinessNavigator.getInstance(activity)
                    .dispatchBusiness(record);
        }
    }

}
