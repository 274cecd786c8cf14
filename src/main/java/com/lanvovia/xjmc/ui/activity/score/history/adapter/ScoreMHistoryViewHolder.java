/*
 * Caches one history row's three text views so recycled rows skip findViewById.
 */
package com.lanvovia.xjmc.ui.activity.score.history.adapter;

import com.lanvovia.xjmc.ui.widget.TextViewEx;

class ScoreMHistoryViewHolder {
	TextViewEx giftText;
	TextViewEx channelText;
	TextViewEx exchangeTimeText;
}
