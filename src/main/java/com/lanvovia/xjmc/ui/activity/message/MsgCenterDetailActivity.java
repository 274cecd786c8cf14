/*
 * Lists the stored messages of one type for the logged-in user and lets them be selected, marked
 * read or deleted. onCreate builds a DetailHandler on the main looper, sets up the title and
 * bottom bars and reads the title and type id from the intent. It then posts the load task, so the
 * query runs after onCreate returns and sees msgTypeId. Work on the local message table is queued
 * as runnables on that handler, and updateViews redraws the bottom bar from the loaded list.
 * Tapping a message marks it read in the database, follows its link and cancels the matching
 * notification.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.MessageDao;
import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;
import com.lanvovia.xjmc.ui.activity.message.adapter.MsgCenterDetailAdapter;
import com.lanvovia.xjmc.ui.activity.message.model.MsgItem;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DialogUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterDetailActivity extends MsgBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, TitleButtonListener {

    private static final String TAG = MsgCenterDetailActivity.class
            .getSimpleName();

    private LinearLayout detailLayout;
    private ImageView selectAllIcon;
    private TextView selectAllText;
    private TextView markReadButton;
    private TextView deleteButton;

    /**
     * Shared with detailAdapter, which createAdapter builds around this same list.
     */
    private List messages = new ArrayList();
    DetailHandler handler;
    MsgCenterDetailAdapter detailAdapter;
    private String msgTypeId = "";
    /**
     * Current select-all state. It picks the loading text in onClick and the icon in updateViews.
     */
    boolean selectAll = false;

    /**
     * The three tasks are created once and posted to handler on demand: the load task from
     * initViews, the second from markAllRead and the third from deleteAll.
     */
    private final Runnable loadMessagesTask = new DetailRefreshRunnable(this);
    private final Runnable markReadTask = new DetailReloadRunnable(this);
    private final Runnable deleteTask = new DetailRemoveRunnable(this);
    private final BroadcastReceiver refreshReceiver = new DetailRefreshReceiver(
            this);

    /**
     * The bottom bar is inflated fresh into detailLayout, replacing anything already inside it,
     * and all four of its controls report to onClick.
     */
    private void initBottomBar(LinearLayout detailLayout) {
        View layout = LayoutInflater.from(this).inflate(
                R.layout.msg_detail_bottom, null);
        detailLayout.removeAllViews();
        detailLayout.addView(layout);
        detailLayout.requestLayout();
        selectAllIcon = (ImageView) layout
                .findViewById(R.id.msg_details_select_all_icon);
        selectAllIcon.setOnClickListener(this);
        selectAllText = (TextView) layout
                .findViewById(R.id.msg_details_select_all_text);
        selectAllText.setOnClickListener(this);
        markReadButton = (TextView) layout
                .findViewById(R.id.msg_details_mark_read);
        markReadButton.setOnClickListener(this);
        deleteButton = (TextView) layout.findViewById(R.id.msg_details_delete);
        deleteButton.setOnClickListener(this);
    }

    private void setShowCheckbox(boolean show) {
        // adapter and detailAdapter are the same object, because the base class stores the last
        // createAdapter result, which is also the one assigned to detailAdapter.
        if (adapter instanceof MsgCenterDetailAdapter) {
            detailAdapter.setIsShowFlag(show);
            detailAdapter.notifyDataSetChanged();
        }
    }

    private void updateSelectAllIcon(boolean selected) {
        // The icon is looked up through the activity on each call; it is the one inflated into the
        // bottom bar.
        ImageView selectAllView = ((ImageView) this
                .findViewById(R.id.msg_details_select_all_icon));
        Drawable icon = null;
        if (!selected) {
            icon = getResources().getDrawable(R.drawable.be_selected_ig);
        } else {
            icon = getResources().getDrawable(R.drawable.select_img);
        }
        selectAllView.setImageDrawable(icon);
    }

    final void initViews() {
        handler.post(loadMessagesTask);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            ((TitleWidget) this.findViewById(R.id.ll_title_bar))
                    .setTitle(intent.getStringExtra("msg_title") + "");
            // Read before the posted load task runs, since the query filters on this id.
            msgTypeId = intent.getStringExtra("msg_type_id");
        }
    }

    private void initTitleBar() {
        ((TitleWidget) this.findViewById(R.id.ll_title_bar))
                .setMenuBtnDrawable(R.drawable.selected_menu_icon_selector);
        ((TitleWidget) this.findViewById(R.id.ll_title_bar))
                .setTitleButtonEvents(this);
        detailLayout = (LinearLayout) this
                .findViewById(R.id.msg_details_operate_layout);
        initBottomBar(detailLayout);
        listView.setOnItemClickListener(this);
    }

    private void toggleDetailLayout() {
        // Only GONE counts as hidden. VISIBLE or INVISIBLE both lead to hiding the bar and the
        // checkboxes.
        if (detailLayout.getVisibility() == View.GONE) {
            detailLayout.setVisibility(View.VISIBLE);
            setShowCheckbox(true);
        } else {
            detailLayout.setVisibility(View.GONE);
            setShowCheckbox(false);
        }
    }

    private void markAllRead() {
        // The dialog stays open until updateViews dismisses it.
        loadingDialog = DialogUtils.showLoadingDialog(this,
                R.string.loading_message_marking_all_read);
        handler.post(markReadTask);
    }

    private void deleteAll() {
        loadingDialog = DialogUtils.showLoadingDialog(this,
                R.string.loading_message_deleting);
        handler.post(deleteTask);
    }

    final boolean validateSelection() {
        // Shows a toast and returns false when no item is selected.
        if (!hasSelectedMessage()) {
            Toast.makeText(this, R.string.msg_unselected_message_toast,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean hasSelectedMessage() {
        // getRead() serves as the selection mark here. The first item with it set ends the scan
        // with true, and an empty list gives false.
        for (MsgItem item : (List<MsgItem>) detailAdapter.getMsgDetailMsg()) {
            if (item.getRead()) {
                return true;
            }
        }
        return false;
    }

    final void loadMessagesFromDb() {
        messages.clear();
        synchronized (messages) {
            // When no one is logged in, the list is left empty.
            if (MainApplication.getInstance().isLoggedIn()) {
                String mobile = MainApplication.getInstance().getUserMobile();
                QueryBuilder builder = LocalDaoManager
                        .getDaoSession().getMessageDao().queryBuilder();
                if (builder != null) {
                    // The condition matches this user's mobile or broadcast rows with an empty
                    // mobile, limited to msgTypeId.
                    QueryBuilder conditionBuilder = LocalDaoManager.getDaoSession()
                            .getMessageDao().queryBuilder();
                    // Results are ordered by Status descending, then by ReceiveTime descending
                    // within each status, and each record becomes a MsgItem through toItem.
                    builder.where(conditionBuilder.and(
                            conditionBuilder.or(MessageDao.Properties.Mobile.eq(mobile),
                                    MessageDao.Properties.Mobile.eq("")),
                            MessageDao.Properties.MsgType.eq(msgTypeId)))
                            .orderDesc(MessageDao.Properties.Status)
                            .orderDesc(MessageDao.Properties.ReceiveTime);
                }
                List<MessageRecord> msgList = builder.list();
                for (MessageRecord msg : msgList) {
                    messages.add(new MsgItem().toItem(msg));
                }
            }
        }
    }

    final void markSelectedAsRead() {
        List data = detailAdapter.getMsgDetailMsg();
        synchronized (data) {
            for (MsgItem message : (List<MsgItem>) data) {
                // Only items that are selected and not yet read are written back, each as a record
                // with read set to true. Selections that are already read cause no update.
                if (!message.isRead() && message.getRead()) {
                    MessageRecord msg = message.toRecord(message);
                    msg.setRead(true);
                    LocalDaoManager.getDaoSession().getMessageDao().update(msg);
                }
            }
        }
    }

    final void deleteSelectedMessages() {
        List data = detailAdapter.getMsgDetailMsg();
        synchronized (data) {
            for (MsgItem msg : (List<MsgItem>) data) {
                // Every selected item is deleted from the table; the in-memory list is not changed
                // here.
                if (msg.getRead()) {
                    LocalDaoManager.getDaoSession().getMessageDao().delete(msg.toRecord(msg));
                }
            }
        }
    }

    final boolean allRead() {
        List list = detailAdapter.getMsgDetailMsg();
        // Returns true for a null or empty list. Otherwise it stops at the first item whose
        // getRead() is false; for example, flags true, false, true give false at index 1.
        if (list != null && list.size() > 0) {
            for (int i = 0, len = list.size(); i < len; i++) {
                MsgItem message = (MsgItem) list.get(i);
                if (!message.getRead()) {
                    return false;
                }
            }
        }
        return true;
    }

    final void updateViews() {
        // Closes the loading dialog that the select, mark-read or delete action opened.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog);
        }
        boolean selectAll = this.selectAll;
        // The bottom controls are enabled only while there are messages.
        boolean hasMessages = messages.size() != 0;
        selectAllIcon.setEnabled(hasMessages);
        selectAllText.setEnabled(hasMessages);
        markReadButton.setEnabled(hasMessages);
        deleteButton.setEnabled(hasMessages);

        // With no messages, the text takes the unselect color and the icon shows unselected
        // whatever selectAll holds. Otherwise delete is drawn in dark red and the icon follows
        // selectAll.
        if (messages.size() == 0) {
            int textColor = getResources().getColor(
                    R.color.select_button_unselect_color);
            selectAllText.setTextColor(textColor);
            markReadButton.setTextColor(textColor);
            deleteButton.setTextColor(textColor);
            updateSelectAllIcon(false);
        } else {
            int textColor = getResources().getColor(
                    R.color.select_button_select_color);
            int darkRedColor = getResources().getColor(R.color.dark_red);
            selectAllIcon.setBackgroundColor(getResources().getColor(
                    R.color.msg_setting_notread));
            selectAllText.setTextColor(textColor);
            markReadButton.setTextColor(textColor);
            deleteButton.setTextColor(darkRedColor);
            updateSelectAllIcon(selectAll);
        }
        this.detailAdapter.notifyDataSetChanged();
    }

    private void registerRefreshReceiver() {
        IntentFilter localIntentFilter = new IntentFilter(
                "com.xjmcc.message_refresh");
        registerReceiver(this.refreshReceiver, localIntentFilter);
    }

    private void unregisterRefreshReceiver() {
        unregisterReceiver(this.refreshReceiver);
    }

    @Override
    protected BaseAdapter createAdapter() {
        detailAdapter = new MsgCenterDetailAdapter(this,
                android.R.layout.simple_list_item_1, messages);
        return detailAdapter;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            // Back closes the screen, and the menu button shows or hides the bottom bar together
            // with the checkboxes.
            case R.id.title_btn_back:
                this.finish();
                break;
            case R.id.title_btn_menu:
                toggleDetailLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_details_select_all_icon:
            case R.id.msg_details_select_all_text:
                loadingDialog = DialogUtils
                        .showLoadingDialog(
                                this,
                                this.selectAll ? R.string.loading_message_unselecting_all
                                        : R.string.loading_message_selecting_all);
                // The dialog text reflects the current state and the runnable receives its
                // opposite, so each tap toggles select-all.
                handler.post(new MarkAllReadRunnable(this, !this.selectAll));
                break;
            case R.id.msg_details_mark_read:
                this.markAllRead();
                break;
            case R.id.msg_details_delete:
                this.deleteAll();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout and builds detailAdapter, which initTitleBar and the
        // handler-posted tasks depend on.
        super.onCreate(savedInstanceState);
        handler = new DetailHandler(this, Looper.getMainLooper());
        messages.clear();
        initTitleBar();
        readIntentExtras();
        // Posts the load to the main-looper handler, so it runs only after onCreate returns.
        initViews();
        registerRefreshReceiver();
    }

    // 退出窗口时，释放窗口资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MsgItem messageDetail =
                (MsgItem) ((MsgCenterDetailAdapter) adapter).getItem(position);
        // The read flag is set on the item and on the record built from it, and the record is
        // saved before any navigation.
        messageDetail.setRead(true);
        MessageRecord messageDao =
                messageDetail.buildRecord(messageDetail);
        messageDao.setRead(true);
        LocalDaoManager.getDaoSession().getMessageDao().update(messageDao);

        // notices are stored without a link
        String url = TextUtils.isEmpty(messageDetail.getUrl()) ? "" : messageDetail.getUrl();
        if ((url.startsWith("http://") && url.length() > 7)
                || (url.startsWith("https://") && url.length() > 8)) { // 跳转到WebView页面
            WebViewLauncher.startWebViewWithShareButton(this, url, false);
        } else if (url.startsWith("xjmcc://") && url.length() > 8) { // 直接跳转到应用内界面
            // xjmcc links are sent as an android.intent.action.xjmcc.VIEW intent with the link as
            // its data.
            startActivity(new Intent("android.intent.action.xjmcc.VIEW", Uri
                    .parse(url)));
        } else if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(messageDao.getMsgTitle())) {
            // The notification id is the title's hashCode, so only a notification posted under
            // that same id is cancelled.
            int cancelId = messageDao.getMsgTitle().hashCode();
            NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(cancelId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list each time the screen returns to the foreground.
        if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }
    }

}
