/*
 * One cached reply for a request, made of its id, URL, parameters, reply text, request time and
 * timeout. ReqCacheDao reads and writes it field by field.
 */
package com.lanvovia.xjmc.db.dao.localdb;

public class ReqCache {

	/**
	 * Primitive long, so ReqCacheDao always binds it as the primary key and overwrites it with the
	 * row id after insert. A new object starts at 0.
	 */
	private long reqId;
	private String url;
	private String param;
	private String rspContent;
	/**
	 * Boxed, so a missing time or timeout maps to a NULL column: ReqCacheDao leaves those bindings
	 * unset when the value is null.
	 */
	private Long reqTime;
    private Long timeout;

    public ReqCache() {
    }

    public ReqCache(long reqId, String url, String param, String rspContent, Long reqTime, Long timeout) {
    	this.reqId = reqId;
    	this.url = url;
    	this.param = param;
    	this.rspContent = rspContent;
    	this.reqTime = reqTime;
        this.timeout = timeout;
    }

	public long getReqId() {
		return reqId;
	}

	public void setReqId(long reqId) {
		this.reqId = reqId;
	}

	public void setReqTime(Long reqTime) {
		this.reqTime = reqTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setTimeout(Long timeout) {
		this.timeout = timeout;
	}
	
	public void setParam(String param) {
		this.param = param;
	}

	public String getParam() {
		return param;
	}

	public void setRspContent(String rspContent) {
		this.rspContent = rspContent;
	}

	public String getRspContent() {
		return rspContent;
	}

	public Long getReqTime() {
		return reqTime;
	}

	public Long getTimeout() {
		return timeout;
	}

}
