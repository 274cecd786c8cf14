/*
 * Shows a list of menu entries and binds each one to a reused row. setDataSource stores the list
 * and refreshes the view, and getCount shows at most eight entries unless the update flag was set
 * at construction. getView inflates a row or reuses one, keeping its child views in a ViewHolder
 * stored as the row's tag. Each bind runs loadItemData, which resets the row, sets the label,
 * loads the icon from a URL or a drawable name, and tags the type-2 row views with the package
 * name. getPlugItem searches the whole list, not only the shown entries.
 */
package com.lanvovia.xjmc.ui.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;

import java.util.List;

public class AdapterHomeBis extends BaseAdapter {

	/**
	 * Raw list whose elements are cast to ChildrenMenu when read; it stays null until
	 * setDataSource, and getCount treats null as empty.
	 */
	private List data;

	/**
	 * When true, every entry is shown; when false, getCount caps the visible entries at eight.
	 */
	private boolean isShowUpdate = false;

	public AdapterHomeBis() {
	}

	/**
	 * Only the flag is kept; the parent argument is not stored.
	 */
	public AdapterHomeBis(ViewGroup parent, boolean isShowUpdate) {
		super();
		this.isShowUpdate = isShowUpdate;
	}

	private void loadItemData(ViewHolder holder, int position) {
		ChildrenMenu itemData = getItem(position);
		if (itemData == null) {
			return;
		}

		// Both views are hidden on every bind, so a recycled row never keeps them visible from an
		// earlier item.
		holder.textView.setVisibility(View.GONE);
		holder.tipView.setVisibility(View.GONE);

		holder.labelView.setText(itemData.getName());
		// Lets the icon view be found by item id; for example, id 7 gives the tag "iv_7".
		holder.iconView.setTag("iv_" + itemData.getId());
		loadItemIcon(itemData.getIcon(), holder.iconView);
		loadPlugInfo(holder, itemData);
	}

	private void loadItemIcon(String logo, ImageView imageView) {

		// An empty logo cancels any pending ImageLoader task for this view before clearing it, so
		// a late download cannot reappear on a reused row.
		if (TextUtils.isEmpty(logo)) {
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
			return;
		}
		// Values starting with "http" are loaded remotely; anything else is treated as a drawable
		// resource name and the icon is cleared if not found.
		if (logo.startsWith("http")) {
			ImageLoader.getInstance().displayImage(logo, imageView);
		} else {
			// Cancelling here keeps an earlier remote load for this reused view from overwriting
			// the local resource.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			Context mainContext = MainApplication.getInstance();
			// getIdentifier returns 0 when the package has no drawable of that name, and the next
			// branch turns that into an empty image.
			int resId = mainContext.getResources().getIdentifier(logo, "drawable",
					mainContext.getPackageName());
			if (resId != 0) {
				imageView.setImageResource(resId);
			} else {
				imageView.setImageDrawable(null);
			}
		}
	}

	private void loadPlugInfo(ViewHolder holder, ChildrenMenu itemData) {

		if (itemData == null) {
			return;
		}

		// Only type-2 entries with a non-empty package name get tags; package "a.b" tags the views
		// "txt_a.b", "tip_a.b" and "label_a.b". Every other entry clears the tags so a recycled
		// row does not keep another item's tags.
		if (itemData == null
				|| (itemData.getType().intValue() == 2 && !TextUtils.isEmpty(itemData.getPackageName()))) {
			holder.textView.setTag("txt_" + itemData.getPackageName());
			holder.tipView.setTag("tip_" + itemData.getPackageName());
			holder.labelView.setTag("label_" + itemData.getPackageName());
		} else {
			holder.textView.setTag(null);
			holder.tipView.setTag(null);
			holder.labelView.setTag(null);
		}
	}

	@Override
	public int getCount() {

		if (data == null) {
			return 0;
		}
		if (this.isShowUpdate) {
			return data.size();
		} else {
			// For example, 12 items with the flag off give 8, and 5 items give 5.
			return (data.size() > 8 ? 8 : data.size());
		}
	}

	@Override
	public ChildrenMenu getItem(int position) {
		// Casts without a check; the list must be set and the position must be below its size.
		return (ChildrenMenu) data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 根据插件包名查找对应的菜单项
	 * 
	 * @param packageName
	 * @return 匹配的菜单项，找不到时返回 null
	 */
	public ChildrenMenu getPlugItem(String packageName) {

		// Linear scan over the full list, including entries past the eight shown; the first item
		// whose package name equals the argument is returned, and entries with a null package name
		// are skipped.
		if (data != null) {
			for (Object itemObject : data) {
				ChildrenMenu itemData = (ChildrenMenu) itemObject;
				String menuFirst = itemData.getPackageName();
				if (menuFirst != null && menuFirst.equals(packageName)) {
					return itemData;
				}
			}
		}
		return null;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChildrenMenu itemData = getItem(position);
		ViewHolder holder = null;
		// A row is inflated only when there is none to reuse; the four animation views are hidden
		// once here and stay hidden, since binding never touches them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allservice_bis, parent, false);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ic_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.ic_label);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.ic_badge);
			holder.textView = (TextView) convertView.findViewById(R.id.txt_layout);
			holder.tipView = (ImageView) convertView.findViewById(R.id.ic_textview);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_subtitle);
			// 隐藏动画视图
			(convertView.findViewById(R.id.animation510)).setVisibility(View.GONE);
			(convertView.findViewById(R.id.animation515)).setVisibility(View.GONE);
			(convertView.findViewById(R.id.animation520)).setVisibility(View.GONE);
			(convertView.findViewById(R.id.animation525)).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		loadItemData(holder, position);
		return convertView;
	}

	/**
	 * The list is kept by reference; later changes to it appear only after another
	 * notifyDataSetChanged.
	 */
	public void setDataSource(List data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
