/*
 * Shows the list of message types together with the push on/off switch. onCreate binds the shared
 * messages list to a MsgSettingAdapter and builds a SettingHandler on the main looper. It then
 * sends the type request, whose TypeListHandler reports to that handler, wires the title, switch
 * and delete-all listeners, and binds a PushServiceClient last. Every onResume starts a
 * LoadMessagesTask; lists that reach updateMessages are posted to the handler as
 * SaveMessagesRunnable, and refreshList redraws the list. onDestroy sends the current user data to
 * the push client before unbinding it.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;

import com.service.pushservice.PushServiceClient;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.message.adapter.MsgSettingAdapter;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.lanvovia.xjmc.ui.activity.message.types.TypeListHandler;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingActivity extends BaseActivity {

    ListView listView = null;
    MsgSettingAdapter adapter = null;
    /**
     * The adapter holds this same list, so changes to it appear once refreshList notifies the
     * adapter.
     */
    List messages = new ArrayList();
    SettingHandler handler;
    ImageView switchView;
    private PushServiceClient pushService;

    private void initPushService() {
        // Screen width and height in pixels are read from the default display and passed to the
        // push client.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String mobile = MainApplication.getInstance().getUserMobile();
        pushService = new PushServiceClient(this,
                width,
                height,
                TextUtils.isEmpty(mobile) ? "" : mobile,
                MainApplication.getInstance().getUserAreaCode(),
                DeviceInfo.getAppKey(),
                DeviceInfo.getChannel(),
                DeviceInfo.getNotifyIconId(),
                null,
                LocaleUtils.language,
                PushSettings.getInstance(this).getNotPushText());

        // Automatic registration follows the saved push preference, the same value that sets the
        // switch state in onCreate.
        pushService.setAutoRegister(PushSettings.getInstance(MessageSettingActivity.this)
                .isPushEnabled());
        pushService.bind();
    }

    /**
     * Called by SettingHandler with the fetched types; the list is handed to the handler's looper rather than
     * saved on the calling thread.
     */
    synchronized void updateMessages(Object obj) {
        // Anything that is not a List, including null, is dropped without a post.
        if (!(obj instanceof List)) {
            return;
        }
        List aList = (List) obj;
        handler.post(new SaveMessagesRunnable(this, aList));
    }

    final void fetchMessageTypes() {
        new LoadMessagesTask(this).execute();
    }

    private void requestMessageTypes() {
        // A single request asking the /home endpoint for the queryMessagesType method, with
        // results expected under messageType_Node.
        String parameters =
                "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"queryMessagesType\"},\"dynamicDataNodeName\":\"messageType_Node\"}]";

        HttpJsonResolver.sendGet(this, parameters, new TypeListHandler(handler));
    }

    final void refreshList() {
        listView.requestLayout();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        listView = (ListView) findViewById(R.id.msg_listView);
        adapter =
                new MsgSettingAdapter(this, android.R.layout.simple_list_item_1,
                        messages);
        listView.setAdapter(adapter);

        // Must be created before requestMessageTypes runs, because the TypeListHandler built there
        // captures this field.
        handler = new SettingHandler(this, Looper.getMainLooper());
        requestMessageTypes();
        ((TitleWidget) findViewById(R.id.msg_setting_title_bar))
                .setTitleButtonEvents(new TitleBackListener(this));
        switchView = (ImageView) findViewById(R.id.msg_setting_switch);
        switchView.setSelected(PushSettings.getInstance(this).isPushEnabled());
        switchView.setOnClickListener(new SettingToggleListener(this));
        findViewById(R.id.msg_setting_delete_all).setOnClickListener(
                new DeleteConfirmListener(this));

        initPushService();
    }

    @Override
    protected void onDestroy() {
        // Relies on initPushService having run in onCreate. The user's mobile, area code, language
        // and not-push text are sent again before unbind.
        pushService.updateData(
                MainApplication.getInstance().getUserMobile(),
                MainApplication.getInstance().getUserAreaCode(),
                LocaleUtils.language,
                PushSettings.getInstance(this).getNotPushText());
        pushService.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on the first start.
        fetchMessageTypes();
    }

}
