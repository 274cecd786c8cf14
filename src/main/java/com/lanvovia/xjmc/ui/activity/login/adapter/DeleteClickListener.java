/*
 * Deletes the clicked row's string from both the shown list and the full list of
 * AutoCompleteAdapter. It then posts the string to the adapter's Handler with code 1118481 and
 * refreshes the rows.
 */
package com.lanvovia.xjmc.ui.activity.login.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	private final int position;
    final AutoCompleteAdapter adapter;

	DeleteClickListener(AutoCompleteAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	public void onClick(View v) {
		Log.e("lihua", "mObjects = " + adapter.mObjects
				+ "----mOriginalValues = " + adapter.mOriginalValues);
        String obj;
        synchronized (this.adapter.mLock) {
            obj = (String) this.adapter.mObjects.remove(this.position);
            // Removing by value drops the first equal entry in the full list, whatever its index
            // there.
            this.adapter.mOriginalValues.remove(obj);
        }
        Message msg = Message.obtain();
        msg.what = 1118481;
        msg.obj = obj;
        this.adapter.handler.sendMessage(msg);
        this.adapter.notifyDataSetChanged();
	}
}
