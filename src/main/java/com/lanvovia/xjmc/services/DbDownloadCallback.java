/*
 * Handles the database script download. The response is saved to the given file, executed as SQL
 * through MessageStore, and the outcome is broadcast through TaskService.
 */
package com.lanvovia.xjmc.services;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.utils.FileUtils;

import java.io.File;

import org.apache.http.Header;

class DbDownloadCallback extends FileAsyncHttpResponseHandler {
	
	final TaskService service;
	
	public DbDownloadCallback(TaskService s, File file) {
		super(file);
		service = s;
	}

	@Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        int result = MessageStore.executeSqlFile(file.getPath());

        // Only a result of 0 counts as success, and only then is the file deleted. After a failed
        // script the file stays on disk.
        if (0 == result) {
            FileUtils.deleteFile(file.getPath());
        }

        TaskService.sendExecuteResultBroadcast(0 == result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // A failed request reports failure without running any SQL.
        TaskService.sendExecuteResultBroadcast(false);
    }
}
