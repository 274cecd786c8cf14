/*
 * Holds the fields of one package entry as strings, set one at a time through setters with no
 * checks. The customer name and phone are repeated on each entry, and MyMealActivity reads them
 * from the first one. busiCode has a setter but no getter and is read only by toString, which
 * joins every field with labelled separators.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.entity;

/**
 * <p>类说明:我的业务对象实体类
 */
public class MyMealItem {
	/**
	 * All fields start as null and stay null until set, so toString prints null for any field that
	 * was never set.
	 */
	private String customerName, customerPhone, invalidTime, effectTime, introText, busiCode, busiName;
	
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	
	/**
	 * 
	 * <p>方法说明:获取业务下线时间
	 */
	public String getInvalidTime() {
		return invalidTime;
	}
	
	/**
	 * 
	 * <p>方法说明:设置业务下线时间
	 */
	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}
	
	/**
	 * 
	 * <p>方法说明:获取业务上线时间
	 */
	public String getEffectTime() {
		return effectTime;
	}
	
	/**
	 * 
	 * <p>方法说明:设置业务上线时间
	 */
	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}
	public String getIntroText() {
		return introText;
	}
	public void setIntroText(String introText) {
		this.introText = introText;
	}
	
	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}
	
	public String getBusiName() {
		return busiName;
	}
	
	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}
	
	@Override
	public String toString() {
		String itemStr = "客户名:" + customerName + "----客户手机号:" + customerPhone + "----busiName:" + busiName
				+ "---busiCode:" + busiCode + "---busiDesc:" + introText + "----effectTime:" + effectTime + "---invalidTime:" + invalidTime;
		
		return itemStr;
	}
	
}
