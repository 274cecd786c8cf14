/*
 * Holds one entry of the score history as seven strings. ScoreHistoryCallback fills it from the
 * keys present in each history entry, and ScoreMAdapter reads it to fill one row. Any field never
 * set stays null.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem.model;

/**
 * 积分记录
 */
public class ScoreRecord {
	/**
	 * 消费积分
	 */
	private String consumePoints;
	/**
	 * 赠送积分
	 */
	private String giftPoints;
	/**
	 * 网龄奖励积分
	 */
	private String networkReward;
	/**
	 * 其它积分
	 */
	private String otherPoints;
	/**
	 * 信用积分
	 */
	private String creditPoints;
	/**
	 * 本月总积分
	 */
	private String monthTotal;
	/**
	 * 月份
	 */
	private String month;

	/**
	 * Values are kept exactly as received; ScoreMAdapter puts them into the views as text without
	 * converting them to numbers.
	 */
	public String getConsumePoints() {
		return consumePoints;
	}

	public void setConsumePoints(String consumePoints) {
		this.consumePoints = consumePoints;
	}

	public String getGiftPoints() {
		return giftPoints;
	}

	public void setGiftPoints(String giftPoints) {
		this.giftPoints = giftPoints;
	}

	public String getNetworkReward() {
		return networkReward;
	}

	public void setNetworkReward(String networkReward) {
		this.networkReward = networkReward;
	}

	public String getOtherPoints() {
		return otherPoints;
	}

	public void setOtherPoints(String otherPoints) {
		this.otherPoints = otherPoints;
	}

	public String getCreditPoints() {
		return creditPoints;
	}

	public void setCreditPoints(String creditPoints) {
		this.creditPoints = creditPoints;
	}

	public String getMonthTotal() {
		return monthTotal;
	}

	public void setMonthTotal(String monthTotal) {
		this.monthTotal = monthTotal;
	}

	/**
	 * ScoreMAdapter parses the characters from index 4 onward as an integer, so a displayed record
	 * needs a month longer than four characters whose tail is digits.
	 */
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
