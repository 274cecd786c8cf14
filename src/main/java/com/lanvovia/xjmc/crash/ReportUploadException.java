/*
 * Checked exception whose getMessage returns exactly the constructor's text, which may be null.
 */
package com.lanvovia.xjmc.crash;

public class ReportUploadException extends Exception {
	private static final long serialVersionUID = 1350359490802218871L;
	
	private String msg = null;
	
	public ReportUploadException(String msg) {
		this.msg = msg;
	}

	@Override
	public String getMessage() {
		return msg;
	}

}
