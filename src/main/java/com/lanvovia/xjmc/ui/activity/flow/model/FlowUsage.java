/*
 * Holds the usage figures of one flow result as strings: total, remaining, used and utilisation,
 * each starting empty, plus the FlowData it was created for.
 */
package com.lanvovia.xjmc.ui.activity.flow.model;

public class FlowUsage {

	/**
	 * Set once in the constructor; it links back to the owning FlowData, which in turn stores this
	 * object through setmDQLL.
	 */
	final FlowData flowData;
	/**
	 * 套餐总流量
	 */
	private String total;

	/**
	 * 剩余流量
	 */
	private String remain;

	/**
	 * 已使用流量
	 */
	private String used;

	/**
	 * 使用率
	 */
	private String util;


	public FlowUsage(FlowData flowData) {
		super();
		this.flowData = flowData;
		total = "";
		remain = "";
		used = "";
		util = "";
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public void setUtil(String mUtil) {
		this.util = mUtil;
	}

}
