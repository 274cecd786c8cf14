/*
 * Serializable holder of one app's traffic figures: an id, a name, an icon, a package name, a
 * count-time string, total sent and received amounts, and sent and received increments split into
 * Wi-Fi and mobile. It only stores values and does no arithmetic. LocalDaoSession registers it as
 * the entity class of FlowCountBeanDao. Every field is a reference type, so any value that was
 * never set stays null.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import java.io.Serializable;

public class FlowCountBean implements Serializable {

	/**
	 * Kept fixed so that instances serialized before a field change still deserialize. Changing it
	 * makes Java reject older serialized forms with InvalidClassException.
	 */
	private static final long serialVersionUID = -2400759831347879133L;
	/**
	 * The only value the one-argument constructor sets. Every other field stays null until its
	 * setter runs.
	 */
	private String packageNameCountTime;
	private Integer appId;
	private String appIcon;
	private String appName;
	/**
	 * Boxed Float rather than float, so a getter returns null when the value is unset.
	 * Auto-unboxing that null into a float throws NullPointerException.
	 */
	private Float appTxFlow;
	private Float appRxFlow;
	private Float appTxIncremWifiFlow;
	private Float appTxIncremMobileFlow;
	private Float appRxIncremWifiFlow;
	private Float appRxIncremMobileFlow;
	private String appCountTime;
	private String packageName;

	public FlowCountBean() {
	}

	public FlowCountBean(String packageNameCountTime) {
		this.packageNameCountTime = packageNameCountTime;

	}

	/**
	 * Parameter order differs from field order: appId comes before packageNameCountTime. The four
	 * increments run Tx Wi-Fi, Tx mobile, Rx Wi-Fi, Rx mobile. Neighbouring parameters share
	 * types, so swapped arguments still compile.
	 */
	public FlowCountBean(Integer appId, String packageNameCountTime, String appIcon,
			String appName, Float appTxFlow, Float appRxFlow,
			Float appTxIncremWifiFlow, Float appTxIncremMobileFlow,
			Float appRxIncremWifiFlow, Float appRxIncremMobileFlow,
			String appCountTime, String packageName) {
		this.appId = appId;
		this.packageNameCountTime = packageNameCountTime;
		this.appIcon = appIcon;
		this.appName = appName;
		this.appTxFlow = appTxFlow;
		this.appRxFlow = appRxFlow;
		this.appTxIncremWifiFlow = appTxIncremWifiFlow;
		this.appTxIncremMobileFlow = appTxIncremMobileFlow;
		this.appRxIncremWifiFlow = appRxIncremWifiFlow;
		this.appRxIncremMobileFlow = appRxIncremMobileFlow;
		this.appCountTime = appCountTime;
		this.packageName = packageName;
	}

	public String getAppCountTime() {
		return appCountTime;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public Integer getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public Float getAppRxFlow() {
		return appRxFlow;
	}

	public Float getAppRxIncremMobileFlow() {
		return appRxIncremMobileFlow;
	}

	public Float getAppRxIncremWifiFlow() {
		return appRxIncremWifiFlow;
	}

	public Float getAppTxFlow() {
		return appTxFlow;
	}

	public Float getAppTxIncremMobileFlow() {
		return appTxIncremMobileFlow;
	}

	public Float getAppTxIncremWifiFlow() {
		return appTxIncremWifiFlow;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageNameCountTime() {
		return packageNameCountTime;
	}

	public void setAppCountTime(String appCountTime) {
		this.appCountTime = appCountTime;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppRxFlow(Float appRxFlow) {
		this.appRxFlow = appRxFlow;
	}

	public void setAppRxIncremMobileFlow(Float appRxIncremMobileFlow) {
		this.appRxIncremMobileFlow = appRxIncremMobileFlow;
	}

	public void setAppRxIncremWifiFlow(Float appRxIncremWifiFlow) {
		this.appRxIncremWifiFlow = appRxIncremWifiFlow;
	}

	public void setAppTxFlow(Float appTxFlow) {
		this.appTxFlow = appTxFlow;
	}

	public void setAppTxIncremMobileFlow(Float appTxIncremMobileFlow) {
		this.appTxIncremMobileFlow = appTxIncremMobileFlow;
	}

	public void setAppTxIncremWifiFlow(Float appTxIncremWifiFlow) {
		this.appTxIncremWifiFlow = appTxIncremWifiFlow;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPackageNameCountTime(String packageNameCountTime) {
		this.packageNameCountTime = packageNameCountTime;
	}

}
