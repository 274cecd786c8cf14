/*
 * Carries one parsed package-remain result: the JFZQ value as feelTime, a list of category tabs,
 * and a map from each category key (GPRS, YUYIN, WLAN or DUANCAI) to its detail list. The setters
 * replace the default empty collections with the ones PkgRemainRequest builds.
 */
package com.lanvovia.xjmc.ui.activity.remain.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkgRemainEntity {

		//缴费日期
    private String feelTime;
		//数据(流量、语音......)
    private List balances = new ArrayList<Object>();
		//流量、语音等的详单
    private Map balanceDetails = new HashMap<String, Object>();
    
    
    
	public String getFeelTime() {
		return feelTime;
	}
	public void setFeelTime(String feelTime) {
		this.feelTime = feelTime;
	}

	public void setBalances(List balances) {
		this.balances = balances;
	}
	public void setBalanceDetails(Map balanceDetails) {
		this.balanceDetails = balanceDetails;
	}
	
	public Map getBalanceDetails() {
		// The map's monitor is held only while the reference is read, so it does not guard
		// anything the caller does with the map afterwards.
		synchronized (balanceDetails) {
			return balanceDetails;
		}
	}
	
	@Override
	public String toString() {
		return "PkgRemainEntity [feelTime=" + feelTime + ", mListPkgBalance="
				+ balances + ", mListPkgBalanceDetail=" + balanceDetails + "]";
	}
    
    
	
}
