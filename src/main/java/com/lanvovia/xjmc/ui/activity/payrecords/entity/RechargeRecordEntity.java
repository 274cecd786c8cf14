/*
 * Holds one recharge record as strings. Only channel, time and amount have accessors;
 * RechargeRecordRequest fills them and the list adapter reads them. The other three fields have no
 * setters and appear only in toString.
 */
package com.lanvovia.xjmc.ui.activity.payrecords.entity;

/**
 * @Description: 充值记录实体
 */
public class RechargeRecordEntity {

	// 充值渠道
	private String payMode;
	// 充值金额
	private String payMoney;
	// 账务月
	private String accountMonth;
	// 充值状态
	private String state;
	// 充值类型
	private String payType;
	// 充值时间
	private String payTime;

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	@Override
	public String toString() {
		return "RechargeRecordEntity [payMode=" + payMode + ", payMoney="
				+ payMoney + ", accountMonth=" + accountMonth + ", state="
				+ state + ", payType=" + payType + ", payTime=" + payTime + "]";
	}

}
