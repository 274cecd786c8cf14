/*
 * Feeds a filterable drop-down of saved strings, where each row shows the text and a delete icon.
 * The caller's list is held as the full set. AutoCompleteFilter fills the shown list from it by
 * prefix. DeleteClickListener removes rows from both lists under the shared lock, then tells the
 * caller's Handler.
 */
package com.lanvovia.xjmc.ui.activity.login.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
	/**
	 * Rows currently shown. This stays null until the filter first publishes, so getCount is 0
	 * before then.
	 */
	List mObjects;
	/**
	 * Guards both lists, because filtering runs on Filter's worker thread while deletes run on the
	 * UI thread.
	 */
	final Object mLock = new Object();
	/**
	 * The caller's own list, not a copy, so deletions show in getAllItems and in the caller's
	 * list.
	 */
	ArrayList mOriginalValues;
	int maxMatch = 5;

	private Context context;
	/**
	 * Equal to the message code that DeleteClickListener sends after a delete.
	 */
	public static final int DEL_CLICK_ITEM_TAG = 1118481;

	Handler handler;

	private AutoCompleteFilter mFilter;

	public AutoCompleteAdapter(Context context, ArrayList objects, int maxMatch,
			Handler handler) {
		Log.e("lihua", "构造函数AutoCompleteAdapter");
		this.context = context;
		this.mOriginalValues = objects;
		this.maxMatch = maxMatch;
		this.handler = handler;

	}

	public ArrayList getAllItems() {
		return mOriginalValues;
	}

	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new AutoCompleteFilter(this);
		}
		return mFilter;
	}

	public Object getItem(int position) {
		return mObjects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.e("lihua", "getView");
		ItemViewHolder itemViewHolder = null;
		if (convertView == null) {
			itemViewHolder = new ItemViewHolder(this);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.auto_item, null);

			itemViewHolder.textView = (TextView) convertView
					.findViewById(R.id.auto_item_tv);
			itemViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.auto_item_iv);
			convertView.setTag(itemViewHolder);

		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}

		Log.e("lihua", "lihua----mObjects = " + mObjects);
		itemViewHolder.textView.setText((CharSequence) mObjects.get(position));
		// A new listener is made on every bind so that it captures the position this view shows
		// now, since recycled views move between rows.
		itemViewHolder.imageView
				.setOnClickListener(new DeleteClickListener(this, position));
		return convertView;
	}

}
