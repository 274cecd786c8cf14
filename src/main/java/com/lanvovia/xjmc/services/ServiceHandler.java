/*
 * Dispatches messages for the service. One specific message code must carry a String URL in
 * msg.obj, or the cast throws, and starts the database download. All other codes get only the
 * default handling.
 */
package com.lanvovia.xjmc.services;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
	
	final TaskService service;
	
	ServiceHandler(TaskService s) {
		service = s;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -2004318072:{
                String downloadUrl = (String) msg.obj;
                service.downloadDatabase(downloadUrl);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
