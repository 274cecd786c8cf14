/*
 * Timer job. On each run it builds a fresh PushSyncManager from the service's application context,
 * then builds a request and sends it.
 */
package com.service.pushservice;

import com.service.log.Logger;
import java.util.TimerTask;

class PeriodicTask extends TimerTask {

	final HnmccPushService service;

	PeriodicTask(HnmccPushService paramHnmccPushService) {
		this.service = paramHnmccPushService;
	}

	public void run() {
		// Any exception is caught and logged so that a failed run does not cancel the
		// java.util.Timer that schedules this task.
		try {
			PushSyncManager pushSyncManager = new PushSyncManager(service.getApplicationContext());
			
			pushSyncManager.buildRequest();
			pushSyncManager.requestPush();
		} catch (Exception e) {
			Logger.error("xjmcc_push", e.toString());
		}
	}
}
