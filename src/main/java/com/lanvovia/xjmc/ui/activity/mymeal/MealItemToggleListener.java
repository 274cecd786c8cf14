/*
 * Expands or collapses one MyMealShowItem when its image is clicked. It flips the intro text and
 * its top line between visible and gone, then swaps the icon to match.
 */
package com.lanvovia.xjmc.ui.activity.mymeal;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.mymeal.widget.MyMealShowItem;

/**
 * <p>类说明:单独处理一个Item的图片变换及切换
 */
class MealItemToggleListener implements View.OnClickListener {
	final MyMealActivity activity;
	private MyMealShowItem itemView;
	
	/**
	 * 构造方法
	 * @param pView
	 * */
	public MealItemToggleListener(MyMealActivity activity, MyMealShowItem pView) {
		this.activity = activity;
		itemView = pView;
	}

	/**
	 * 图片点击后切换
	 * */
	@Override
	public void onClick(View v) {
		itemView.getTextShowIntro().setVisibility((itemView.getTextShowIntro().getVisibility() == View.VISIBLE)?View.GONE:View.VISIBLE);
		itemView.getMyMealIntroTopLine().setVisibility((itemView.getMyMealIntroTopLine().getVisibility() == View.VISIBLE)?View.GONE:View.VISIBLE);
		// The intro visibility is read after the flip above, so an intro that is now shown gets
		// the shrink icon and a hidden one gets the expand icon.
		itemView.getImageView().setImageResource(((itemView.getTextShowIntro().getVisibility() == View.VISIBLE)?R.drawable.ic_history_shrink:R.drawable.ic_history_expand));
	}
};
