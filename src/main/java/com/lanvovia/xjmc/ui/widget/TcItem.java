/*
 * One row of a traffic-usage summary. It shows a type icon, a name, a limit, a progress bar with
 * its percent value, used, total and remaining texts, an optional divider and an explanation. The
 * labelled texts are built from format string resources with the caller's text as the argument.
 * setTcFlowType should be called before setTcProgress, because the progress styling reads
 * flowType, which starts at 2.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

public class TcItem extends LinearLayout {

	// 流量类型图标
	private ImageView tcNameLabel;

	// 流量名称
	private TextView tcName;

	private TextView tcLimit;

	private ProgressBar tcProgress;

	private TextView tcProgressValue;// 进度百分数显示

	private TextView tcUsed; // 已使用

	private TextView tcall; // 共计

	private TextView tcSy; // 剩余

	private ImageView tc_sx_ft;// 类型为6时显示的标签

	private TextView tcExplainTv;// 流量说明

	/**
	 * The start value 2 selects the default icon and the threshold colouring in setTcProgress.
	 */
	private int flowType = 2;

	private View diver;

	public TcItem(Context context) {
		super(context);

		this.initItem();
	}

	public TcItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initItem();
	}

	/**
	 * 
	 * @param flowType
	 * @return 对应类型的流量图片
	 */
	private int getFlowTypeIcon(int flowType) {
		int resId;
		// Types 3, 4, 5 and 6 each have their own icon; every other value, including the initial
		// 2, uses tp_dg.
		switch (flowType) {
		case 5:
			resId = R.drawable.tp_gdkynt;
			break;
		case 3:
			resId = R.drawable.tp_shxs;
			break;
		case 4:
			resId = R.drawable.tp_shdg;
			break;
		case 6:
			resId = R.drawable.tp_stjn;
			break;
		default:
			resId = R.drawable.tp_dg;
			break;
		}

		return resId;
	}

	private void initItem() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_tc, this, true);
		this.tcNameLabel = (ImageView) findViewById(R.id.tc_name_label);
		this.tcName = (TextView) findViewById(R.id.tc_name);
		this.tcProgress = (ProgressBar) findViewById(R.id.tcProgress);
		this.tcProgressValue = (TextView) findViewById(R.id.tcProgressValue);
		this.tcUsed = (TextView) findViewById(R.id.tc_used);
		this.tcall = (TextView) findViewById(R.id.tc_all);
		this.tcSy = (TextView) findViewById(R.id.tc_sy);
		this.tcLimit = (TextView) findViewById(R.id.tcLimit);
		this.diver = (View) findViewById(R.id.tc_item_diver);
		this.tc_sx_ft = (ImageView) findViewById(R.id.tc_sx_ft);
		this.tcExplainTv = (TextView) findViewById(R.id.tc_explain);
	}

	/**
	 * 
	 * @param type
	 *            流量类型，决定图标；为6时显示tc_sx_ft标签
	 * @return TcItem
	 */
	public TcItem setTcFlowType(int type) {
		this.flowType = type;

		tcNameLabel.setImageResource(getFlowTypeIcon(flowType));

		if (6 == type) {
			tc_sx_ft.setVisibility(View.VISIBLE);
		} else {
			tc_sx_ft.setVisibility(View.GONE);
		}

		return this;
	}

	public TcItem setTcLimit(String tcLimitText) {

		// The caller's text fills the format argument of the tc_limit string.
		this.tcLimit.setText(getResources().getString(R.string.tc_limit,tcLimitText));
		return this;
	}

	public TcItem setTcName(String tcName) {
		
		this.tcName.setText(tcName);
		return this;
	}

	public TcItem setTcProgress(int currentProgress) {
		
		// Type 6 always gets the dark style, whatever the value.
		if (flowType == 6) {// 进度条样式区分颜色
			tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_dark));
			Drawable dr = getResources().getDrawable(R.drawable.tc_label_sx);
			tcUsed.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
		} else {
			// Thresholds: 1–50 light, 51–80 progress_bg, 81–100 red, so 65 gets progress_bg and
			// tc_label1. A value of 0 or less, or above 100, matches none and keeps whatever
			// drawable was set before.
			if (currentProgress > 0 && currentProgress <= 50) {
				tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_light));
				Drawable dr = getResources().getDrawable(R.drawable.tc_label2);
				tcUsed.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
			} else if (currentProgress > 50 && currentProgress <= 80) {
				tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg));
				Drawable dr = getResources().getDrawable(R.drawable.tc_label1);
				tcUsed.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
			} else if (currentProgress > 80 && currentProgress <= 100) {
				tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
				Drawable dr = getResources().getDrawable(R.drawable.tc_label_used3);
				tcUsed.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
			}
		}

		// ProgressBar clamps to its own range, but the label shows the raw value, so 120 reads
		// "120%".
		tcProgress.setProgress(currentProgress);
		this.tcProgressValue.setText(String.valueOf(currentProgress) + "%");
		return this;
	}

	public TcItem setTcSy(String tcSyText) {

		this.tcSy.setText(getResources().getString(R.string.tc_sy, tcSyText));
		return this;
	}

	public TcItem setTcUsed(String tcUsedText) {
		this.tcUsed.setText(getResources().getString(R.string.tc_used,tcUsedText));

		return this;
	}

	public TcItem setTcall(String tcallText) {

		this.tcall.setText(getResources().getString(R.string.tc_all, tcallText));
		return this;
	}

	/**
	 * 
	 * @param isShowDiver
	 * @return TcItem，每个item下面的分割线
	 */
	public TcItem showDiver(boolean isShowDiver) {
		int vis = isShowDiver ? View.VISIBLE : View.GONE;
		diver.setVisibility(vis);
		return this;
	}

	/**
	 * 
	 * @param isShowTcExplain
	 * @return TcItem，是否显示流量说明
	 */
	public TcItem showTcExplain(boolean isShowTcExplain) {
		int vis = isShowTcExplain ? View.VISIBLE : View.GONE;
		tcExplainTv.setVisibility(vis);
		return this;
	}
}
