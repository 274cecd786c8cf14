package com.lanvovia.xjmc.ui.activity.score.scorem.adapter;

import com.lanvovia.xjmc.ui.widget.TextViewEx;

/**
 * 积分记录
 * 
 */
class ScoreMViewHolder {
	/**
	 * 消费积分
	 */
	TextViewEx consumePointsView;
	/**
	 * 赠送积分
	 */
	TextViewEx giftPointsView;
	/**
	 * 网龄奖励积分
	 */
	TextViewEx networkRewardView;
	/**
	 * 其它积分
	 */
	TextViewEx otherPointsView;
	/**
	 * 信用积分
	 */
	TextViewEx creditPointsView;
	/**
	 * 本月总积分
	 */
	TextViewEx monthTotalView;
	/**
	 * 月份
	 */
	TextViewEx monthView;
}
