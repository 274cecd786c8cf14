/*
 * Carries the result of a successful score history query: the name, mobile and integral strings
 * from resultObj plus the list of ScoreRecord entries. ScoreHistoryCallback builds it and sends it
 * as the message object.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem.model;

import java.util.List;

public class IntegralSummary {
	private List records;
	private String name;
	private String mobile;
	private String integral;

	public List getRecords() {
		return records;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setRecords(List records) {
		this.records = records;
	}

	public String getName() {
		return name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getIntegral() {
		return integral;
	}
	
	/**
	 * Equality stays identity-based, since equals and hashCode only delegate to Object.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
