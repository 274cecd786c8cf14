/*
 * Adapter for the messages of one type. Each row's single text view shows the title, the content
 * and, when the stored receive time parses as a number of milliseconds, a formatted date line.
 * Unread messages are drawn in bold. In batch mode, set through setIsShowFlag, a check drawable is
 * placed to the left showing the item's checked state.
 */
package com.lanvovia.xjmc.ui.activity.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.message.model.MsgItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息详情列表: 标题、内容和接收时间,未读消息粗体显示;批量操作时每行前显示勾选框.
 */
public class MsgCenterDetailAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<MsgItem> messages;
    /**
     * Starts false, so no check drawables appear until batch mode is switched on; callers then
     * need to refresh the list for rows to redraw.
     */
    private boolean isShowFlag = false;

    public MsgCenterDetailAdapter(Context context, int layoutId, List<MsgItem> messages) {
        this.context = context;
        this.layoutId = layoutId;
        this.messages = messages;
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes what the list shows once
     * the data set is refreshed.
     */
    public List<MsgItem> getMsgDetailMsg() {
        return messages;
    }

    /** 是否显示勾选框. */
    public void setIsShowFlag(boolean isShowFlag) {
        this.isShowFlag = isShowFlag;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        MsgItem item = messages.get(position);
        StringBuilder text = new StringBuilder(String.valueOf(item.getTitle()));
        text.append('\n').append(String.valueOf(item.getContent()));
        // Long.parseLong throws NumberFormatException for null as well as for text such as "abc",
        // so in both cases the date line is left out and the title and content still show.
        try {
            text.append('\n').append(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(Long.parseLong(item.getReceiveTime()))));
        } catch (NumberFormatException e) {
            // no receive time stored
        }
        textView.setText(text);
        // The typeface is set on every call because the view may be recycled from a row with a
        // different read state.
        textView.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        // getRead is the checked flag, not the read flag. Outside batch mode the value is 0, which
        // removes any drawable left over on a recycled view; in batch mode a checked item gets
        // select_img and an unchecked one gets be_selected_ig.
        int check = !isShowFlag ? 0 : item.getRead() ? R.drawable.select_img : R.drawable.be_selected_ig;
        textView.setCompoundDrawablesWithIntrinsicBounds(check, 0, 0, 0);
        return view;
    }
}
