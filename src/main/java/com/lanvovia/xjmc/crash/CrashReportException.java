/*
 * Checked exception whose getMessage returns exactly the text passed to its constructor, even when
 * that is null.
 */
package com.lanvovia.xjmc.crash;

public class CrashReportException extends Exception {
	private static final long serialVersionUID = 8929467479423603373L;
	
	private String msg = null;
	
	public CrashReportException(String msg) {
		this.msg = msg;
	}

	@Override
	public String getMessage() {
		return msg;
	}
}
