/*
 * Holds one history row's three TextViews, which the adapter stores as that row's tag.
 */
package com.lanvovia.xjmc.ui.activity.h_business.adapter;

import android.widget.TextView;

/**
 * <p>Description: 业务办理历史列表项的 ViewHolder</p>
 */
class DoBusinessHistoryViewHolder {
    TextView proInfoView;
    TextView channelView;
    TextView dateView;
}
