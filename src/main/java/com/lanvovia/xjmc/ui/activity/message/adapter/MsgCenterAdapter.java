/*
 * Adapter for the message center list, with one row per message type. Each row is a single text
 * view: the type name, the unread count when it is above zero, and on a second line the content of
 * that type's stored message. When a type has no message, a placeholder string is shown instead.
 */
package com.lanvovia.xjmc.ui.activity.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;
import com.lanvovia.xjmc.model.UiMessageType;

import java.util.List;

/**
 * 消息中心列表: 每行为一个消息类型,显示类型名、未读条数和该类型的第一条消息.
 */
public class MsgCenterAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<UiMessageType> types;

    public MsgCenterAdapter(Context context, int layoutId, List<UiMessageType> types) {
        this.context = context;
        this.layoutId = layoutId;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates the layout only on the
        // first pass; the layout must contain android.R.id.text1.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        UiMessageType type = types.get(position);
        // String.valueOf turns a null name into the text "null" instead of throwing.
        StringBuilder text = new StringBuilder(String.valueOf(type.getName()));
        // The count is appended only when it is positive; for example "Notices" with 3 unread
        // becomes "Notices (3)", and with 0 unread it stays "Notices".
        if (type.getUnReadMsgNumByType() > 0) {
            text.append(" (").append(type.getUnReadMsgNumByType()).append(')');
        }
        MessageRecord first = type.getMsg();
        text.append('\n').append(first != null ? first.getMsgContent() : context.getString(R.string.msg_no_message));
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
