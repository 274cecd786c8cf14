/*
 * Message center screen that shows the message types and opens the detail screen for one of them.
 * onCreate sets the login requirement, clears the list, registers for "com.xjmcc.message_refresh"
 * broadcasts, builds a MsgCenterHandler on the main looper and requests the type list through a
 * TypeListHandler. Each onResume starts a LoadMsgCenterTask. Non-empty lists that reach
 * updateMessages are posted as SaveMsgCenterRunnable. Clicking a type that carries a message
 * starts MsgCenterDetailActivity with the type's name and id.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UiMessageType;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.message.adapter.MsgCenterAdapter;
import com.lanvovia.xjmc.ui.activity.message.types.TypeListHandler;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心界面
 */
public class MsgCenterActivity extends MsgBaseActivity implements
        AdapterView.OnItemClickListener {

    MsgCenterHandler handler;

    /**
     * Shared with the adapter built in createAdapter. That method runs inside super.onCreate, so
     * this list must already exist when onCreate starts.
     */
    List messages = new ArrayList();
    UserInfo userInfo = null;
    private final BroadcastReceiver refreshReceiver = new MsgRefreshReceiver(this);

    synchronized void updateMessages(Object obj) {
        // An empty type list is not saved, so the reload does not fetch the types again.
        if (!(obj instanceof List) || ((List) obj).isEmpty())
            return;
        List aList = (List) obj;
        handler.post(new SaveMsgCenterRunnable(this, aList));
    }

    private void registerRefreshReceiver() {
        IntentFilter localIntentFilter = new IntentFilter("com.xjmcc.message_refresh");
        registerReceiver(this.refreshReceiver, localIntentFilter);
    }

    private void unregisterRefreshReceiver() {
        unregisterReceiver(this.refreshReceiver);
    }

    final void fetchMessages() {
        new LoadMsgCenterTask(this).execute();
    }

    private void initTitleBar() {
        TitleWidget titleWidget =
                (TitleWidget) this.findViewById(R.id.ll_title_bar);
        titleWidget.setBackListener(new BackClickListener(this));
        titleWidget.setMenuIconVisable(View.VISIBLE);
        titleWidget.setMenuBtnDrawable(R.drawable.msg_setting_icon_selector);
        titleWidget.setTitleButtonEvents(new OpenSettingsListener(this));
        listView.setOnItemClickListener(this);
    }

    final void loadMessageTypes() {
        // The handler receives empty message 268431086 before the request goes out.
        handler.sendEmptyMessage(268431086);
        String parameters =
                "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"queryMessagesType\"},\"dynamicDataNodeName\":\"messageType_Node\"}]";
        HttpJsonResolver.sendGet(this, parameters,
                new TypeListHandler(handler));
    }

    final void refreshList() {
        this.listView.requestLayout();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter createAdapter() {

        return new MsgCenterAdapter(this, android.R.layout.simple_list_item_1,
                messages);
    }

    @Override
    protected void onLoginSucceeded(UserInfo loginUser) {
        super.onLoginSucceeded(loginUser);
        // A null login result keeps the userInfo already held.
        if (loginUser != null) {
            userInfo = loginUser;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while BaseActivity's onCreate
        // runs.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        messages.clear();
        registerRefreshReceiver();
        // Created after the list view exists and before loadMessageTypes, whose TypeListHandler
        // captures it.
        handler = new MsgCenterHandler(this, Looper.getMainLooper());
        loadMessageTypes();
        if (MainApplication.getInstance().isLoggedIn()) {
            userInfo = MainApplication.getInstance().getUserInfo();
        }
    }

    // 退出窗口时，释放窗口资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver is kept in a final field, so the
        // same instance that was registered is removed.
        unregisterRefreshReceiver();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        // The position indexes messages directly, so the list must match what the adapter shows.
        // Types whose getMsg() is null open nothing.
        UiMessageType type = (UiMessageType) messages.get(position);
        if (type != null && type.getMsg() != null) {
            String title = type.getName();
            String typeId = type.getTypeId();

            Intent intent = new Intent();
            intent.setClass(this, MsgCenterDetailActivity.class);
            intent.putExtra("msg_title", title);
            intent.putExtra("msg_type_id", typeId);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchMessages();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the title and item-click listeners are set again each time the
        // screen returns.
        initTitleBar();
    }

}
