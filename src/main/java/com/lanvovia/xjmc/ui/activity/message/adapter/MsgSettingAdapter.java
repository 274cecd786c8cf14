/*
 * Adapter for the message settings list, with one row per message type. Each row shows the type
 * name and, on the right, an icon for whether that type is enabled in PushSettings. Clicking a row
 * flips that setting and redraws the list. When push as a whole is off, rows are disabled and
 * clicks are not handled.
 */
package com.lanvovia.xjmc.ui.activity.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;

import java.util.List;

/**
 * 消息设置中的类型列表: 每行一个消息类型,点击切换该类型是否推送;推送总开关关闭时各行置灰不可点.
 */
public class MsgSettingAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<LocalMessage> types;

    public MsgSettingAdapter(Context context, int layoutId, List<LocalMessage> types) {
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        final LocalMessage type = types.get(position);
        // Settings are read again on each getView, so any redraw picks up changes made elsewhere,
        // such as the master switch.
        final PushSettings settings = PushSettings.getInstance(context);
        boolean pushOn = settings.isPushEnabled();
        textView.setText(type.getName());
        textView.setEnabled(pushOn);
        // The state icon is drawn in the right-hand slot; the other slots are set to 0 so a
        // recycled view keeps no other drawable.
        int state = settings.isMsgTypeEnabled(type.getTypeId()) ? R.drawable.select_img : R.drawable.be_selected_ig;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, state, 0);
        // A null listener is set on purpose when push is off, so a recycled row does not keep a
        // toggle listener from an earlier enabled state.
        view.setOnClickListener(!pushOn ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current value at click time and stores its opposite, so repeated
                // clicks alternate between the two states.
                settings.setMsgTypeEnabled(type.getTypeId(), !settings.isMsgTypeEnabled(type.getTypeId()));
                // Redraws every row so the clicked row's icon shows the new value.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}

