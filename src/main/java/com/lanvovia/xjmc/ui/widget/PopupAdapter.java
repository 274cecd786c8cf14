/*
 * Adapter feeding SpinnerPopup's list. It reads rows straight from the popup's items list. Each
 * row comes from a recycled layout reached through a ViewHolder, with title text and icon taken
 * from the row's PopupItem.
 */
package com.lanvovia.xjmc.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.LocaleUtils;

final class PopupAdapter extends BaseAdapter {
    final SpinnerPopup popup;

    PopupAdapter(SpinnerPopup popup) {
        super();
        this.popup = popup;
    }

    public PopupItem getPopupItem(int position) {
        // Casts the raw list entry, so any non-PopupItem element throws ClassCastException.
        return (PopupItem) popup.items.get(position);
    }

    @Override
    public int getCount() {
        return popup.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPopupItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so onItemClick receives the same number twice.
        return position;
    }

    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // converView为null的时候初始化item布局
        if (convertView == null) {
            convertView = popup.inflater.inflate(R.layout.widget_spinner_popup_item, null);
            // A new holder caches the row's views once; recycled rows fetch it back from the tag
            // instead of searching again.
            holder = new ViewHolder(this);
            // 将holder绑定到converView
            convertView.setTag(holder);
            holder.textView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 2 ignores its text resource and shows one of two fixed strings, chosen by whether
        // LocaleUtils.language equals "uyg".
        if (position != 2) {
            holder.textView.setText(getPopupItem(position).getTextRes());
        } else {
            if (LocaleUtils.language.equals("uyg")) {
                holder.textView.setText("\u6c49\u8bed");
            } else {
                holder.textView.setText("\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5");
            }

        }
        // Only positive ids set an icon. A row with no icon has its image cleared.
        if (getPopupItem(position).getIconRes() > 0) {
            holder.iconView.setImageResource(getPopupItem(position).getIconRes());
        } else {
            holder.iconView.setImageDrawable(null);
        }
        return convertView;
    }

}
