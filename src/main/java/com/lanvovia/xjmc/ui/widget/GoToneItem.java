/*
 * Compound item that inflates item_gotone into itself, holding a name text, a description text and
 * a MaxGridView fed by a SingleBusinessGridAdapter. Setters return this so calls can be chained,
 * and empty input hides the matching view. The grid's tag stores an int that setBisGvTag writes
 * and geBisGvTag reads back.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGridAdapter;

import java.util.List;

public class GoToneItem extends LinearLayout
{

	private SingleBusinessGridAdapter gridAdapter;
	private TextView busiClass, busiDes;
	private MaxGridView busiGridView;
	private Context context;

	public GoToneItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The context field is set here, so the adapter is built with this constructor's context.
		this.context = context;
		initItem();
	}

	public GoToneItem(Context context)
	{
		super(context);
		this.context = context;
		initItem();
	}

	private void initItem()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.item_gotone, this, true);
		busiClass = (TextView) findViewById(R.id.tone_name);
		busiDes = (TextView) findViewById(R.id.tone_func);
		// The layout's tone_is_opened view must be a MaxGridView, or this cast throws.
		busiGridView = (MaxGridView) findViewById(R.id.tone_is_opened);
		gridAdapter = new SingleBusinessGridAdapter(context);
		busiGridView.setAdapter(gridAdapter);
	}

	public int geBisGvTag()
	{
		// Throws unless the tag holds an Integer, as setBisGvTag stores.
		return (Integer) busiGridView.getTag();
	}

	public GridView getBisGridView()
	{
		return busiGridView;
	}

	public GoToneItem setBisClassItem(String bisClassItmString)
	{
		// A view hidden here stays GONE, and a later non-empty call sets its text without showing
		// it again.
		if (!TextUtils.isEmpty(bisClassItmString))
		{
			busiClass.setText(bisClassItmString);
		}
		else
		{
			busiClass.setVisibility(GONE);
		}

		return this;
	}

	public GoToneItem setBisDesItem(String bisDesItmString)
	{
		if (!TextUtils.isEmpty(bisDesItmString))
		{
			busiDes.setText(bisDesItmString);

		}
		else
		{
			busiDes.setVisibility(GONE);
		}

		return this;
	}

	public GoToneItem setBisGvItem(List list_data)
	{
		// A null or empty list hides the grid and leaves the adapter's old data in place.
		if ((list_data != null) && (list_data.size() > 0))
		{
			gridAdapter.setList_data(list_data);

		}
		else
		{
			busiGridView.setVisibility(GONE);
		}

		return this;
	}

	public void setBisGvTag(int tag)
	{
		busiGridView.setTag(tag);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
	{
		busiGridView.setOnItemClickListener(onItemClickListener);
	}

}
