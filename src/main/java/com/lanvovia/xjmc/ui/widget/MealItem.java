/*
 * Compound item that inflates item_meal into itself and exposes chained setters for an image, a
 * name, an introduction and a content text. Each text setter hides its view when given null or
 * empty text, and the image setter falls back to a fixed drawable.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;

public class MealItem extends LinearLayout
{

	private ImageView busImage;
	private TextView busName, busIntroduce, busContent;

	public MealItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initItem();

	}

	public MealItem(Context context)
	{
		super(context);
		initItem();
	}

	private void initItem()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.item_meal, this, true);
		busImage = (ImageView) findViewById(R.id.meal_image);
		busName = (TextView) findViewById(R.id.meal_name);
		busIntroduce = (TextView) findViewById(R.id.meal_intro);
		busContent = (TextView) findViewById(R.id.meal_func);
	}

	public MealItem setBisContentItem(String bisContentItemString)
	{
		if (!TextUtils.isEmpty(bisContentItemString))
		{
			busContent.setText(bisContentItemString);
		}
		else
		{
			// A view hidden here is not made visible again by a later non-empty call.
			busContent.setVisibility(GONE);
		}
		return this;
	}

	public MealItem setBisImageItem(String bisImageItemString)
	{
		if (!TextUtils.isEmpty(bisImageItemString))
		{
			// Universal Image Loader fetches the URI and sets the result on the view
			// asynchronously.
			ImageLoader.getInstance().displayImage(bisImageItemString, busImage);
		}
		else
		{
			// The fallback is set as the background, so any image source set earlier is still
			// drawn on top of it.
			busImage.setBackgroundResource(R.drawable.grxx_sjjf_zkdb);
		}
		return this;
	}

	public MealItem setBisIntroduceItem(String bisIntroduceItemString)
	{
		if (!TextUtils.isEmpty(bisIntroduceItemString))
		{
			busIntroduce.setText(bisIntroduceItemString);
		}
		else
		{
			busIntroduce.setVisibility(GONE);
		}
		return this;
	}

	public MealItem setBisNameItem(String bisNameItemString)
	{
		if (!TextUtils.isEmpty(bisNameItemString))
		{
			busName.setText(bisNameItemString);
		}
		else
		{
			busName.setVisibility(GONE);
		}
		return this;
	}
}
