/*
 * Receives the welcome image download into the file given at construction. Whether the request
 * succeeds or fails, it records the link set through setShareLink() on the stored welcome share
 * configuration.
 */
package com.lanvovia.xjmc.services;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;

import java.io.File;

import org.apache.http.Header;

class WelcomeDownloadCallback extends FileAsyncHttpResponseHandler {
	
	final TaskService service;
	
	private String shareLink;
	private String welId;
	
	public WelcomeDownloadCallback(TaskService s, File file) {
		super(file);
		service = s;
	}
	
	 @Override
     public void onSuccess(int statusCode, Header[] headers, File response) {
         ShareBean shareBean = LaunchConfig.getInstance().getWelcomeShare();
         // Reads the stored share, replaces its link and writes it back. setShareLink() must
         // therefore be called before the request completes.
         shareBean.setShareLink(shareLink);
         LaunchConfig.getInstance().saveWelcomeShare(shareBean);
     }

     @Override
     public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
         ShareBean shareBean = LaunchConfig.getInstance().getWelcomeShare();
         // Failure takes the same path as success, so the link is saved even when the image did
         // not download.
         shareBean.setShareLink(shareLink);
         LaunchConfig.getInstance().saveWelcomeShare(shareBean);
     }
	 
	 public void setWelId(String welId) {
		 this.welId = welId;
	 }
	 
	 public void setShareLink(String shareLink) {
		 this.shareLink = shareLink;
	 }
}
