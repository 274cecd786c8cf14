package com.lanvovia.xjmc.ui.activity.share.model;

/**
 * Order matters only through ordinal use; the shown code compares by identity, and the values are
 * passed as Serializable intent extras.
 */
public enum ShareType {
	/**
	 * 充值
	 */
	RECHARGE,
	/**
	 * 积分商场
	 */
	MARK_MOER,
	/**
	 * 优惠推荐
	 */
	FAVORABLE_MORE,
	/**
	 * 4G电影票
	 */
	FOUR_G_MORE,

	/**
	 * 流量分享
	 * 
	 */
	FLOW_REPORT,

	/**
	 * H5页面
	 * 
	 */
	WEB_VIEW_TYPE,
	/**
	 * H5传来的类型不明确
	 * 
	 */
	UNKNOWN_FOR_H5,
	/**
	 * 欢迎界面海报
	 * 
	 */
	LOADING_WEL,

	/**
	 * 首页banner
	 */
	BANNER;
}
