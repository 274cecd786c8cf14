/*
 * Serializable record of one business's order state and rules, held entirely as strings.
 * QueryBusListStateCallback fills most fields from the query response, and sets openNum only when
 * the response carries it. setIsChildBusiness is the only setter that replaces null, storing "0"
 * instead, so the other getters can return null.
 */
package com.lanvovia.xjmc.ui.activity.business.model;

import java.io.Serializable;

public class BusinessSwitch implements Serializable {
    /**
     * An explicit value keeps deserialization from failing on a recomputed default UID after
     * compatible class changes.
     */
    private static final long serialVersionUID = -6919461967497580384L;
    /**业务ID**/
	private String sid;
	
	/**产品订购关系ID**/
	private String bid;
	
	/**是否发送短信验证码**/
	private String needSMSCode;
	
	/**是否需要用户密码验证**/
	private String needValiPwd;
	
	/**是否已订购**/
	private String isOpen;
	
	/**效力时间**/
	private String effectTime;
	
	/**关闭时间**/
	private String closeTime;
	
	/**订购生效方式**/
	private String openEffectWay;
	
	/**关闭（退订）生效方式**/
	private String closeEffectWay;
	
	/**是否子业务**/
	private String isChildBusiness;
	
	/**
	 * Set only when the query response includes openNum, so it may stay null.
	 */
	private String openNum;
	

	public String getOpenNum() {
        return openNum;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }

    public String getBid() {
		return bid;
	}

	public String getCloseEffectWay() {
		return closeEffectWay;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public String getEffectTime() {
		return effectTime;
	}

	public String getIsChildBusiness() {
		return isChildBusiness;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getNeedSMSCode() {
		return needSMSCode;
	}

	public String getNeedValiPwd() {
		return needValiPwd;
	}

	public String getOpenEffectWay() {
		return openEffectWay;
	}

	public String getSid() {
		return sid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public void setCloseEffectWay(String closeEffectWay) {
		this.closeEffectWay = closeEffectWay;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	public void setIsChildBusiness(String isChildBusiness) {
		// Null becomes "0", so getIsChildBusiness returns null only if this setter was never
		// called.
		if (isChildBusiness == null) {
			isChildBusiness = "0";
		}
		this.isChildBusiness = isChildBusiness;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setNeedSMSCode(String needSMSCode) {
		this.needSMSCode = needSMSCode;
	}

	public void setNeedValiPwd(String needValiPwd) {
		this.needValiPwd = needValiPwd;
	}

	public void setOpenEffectWay(String openEffectWay) {
		this.openEffectWay = openEffectWay;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
