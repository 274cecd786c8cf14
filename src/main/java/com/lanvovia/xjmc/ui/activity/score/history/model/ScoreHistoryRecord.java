/*
 * Holds one score history row of gift, channel and exchange time as plain strings. Each field
 * stays null until its setter runs, and ScoreHistoryQuery calls setters only for non-null values.
 */
package com.lanvovia.xjmc.ui.activity.score.history.model;

/**
 * 公用实体类-积分明细记录
 */
public class ScoreHistoryRecord {
	private String gift;// 礼品
	private String channel;// 对账渠道
	private String exchangeTime;// 兑换时间

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getExchangeTime() {
		return exchangeTime;
	}

	public void setExchangeTime(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}
}
