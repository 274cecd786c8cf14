/*
 * Drives the message screens end to end under Robolectric. Each test reaches the message centre
 * through centre(), which starts the app logged in, switches Wi-Fi off and on so the push service
 * fetches the queued messages, and opens the centre from the 我的 tab. The centre, detail and
 * settings screens all keep their list under one id, so rows() reads any of them. The tests act
 * through clicks and check list texts, PushSettings' not-push text and started intents. After
 * changing data on another screen, they call centre.onResume() directly so the centre reloads its
 * list before the check.
 */
package com.lanvovia.xjmc.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.HomeTabsTest;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.lanvovia.xjmc.ui.activity.message.push.PushSettings;
import com.service.pushservice.PushSyncManager;
import com.service.pushstub.PushStubServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The message centre, its detail and settings screens, reached from the My mobile tab after a logged-in start,
 * with the messages the stand-in push server (stubs/push/messages.txt) queues for 13899100001.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * Answers the app's backend requests in each test; the push server below is set up separately
     * by hand.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server reading the same
     * message file.
     */
    private PushStubServer push;

    @Before
    public void setUp() throws Exception {
        // Clearing both static fields makes LocalDaoManager open a new session for this test's
        // application instead of reusing one bound to an earlier test's application.
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
        // start() returns the address the server listens on. Storing it in
        // PushSyncManager.serverUrl before any test starts the app points the push sync at this
        // server.
        push = new PushStubServer(new File("stubs/push/messages.txt"));
        PushSyncManager.serverUrl = push.start();
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can start a fresh one.
        push.stop();
    }

    /**
     * All three message screens keep their list under R.id.msg_listView, and Launch.texts gives
     * one string per row.
     */
    private static List<String> rows(android.app.Activity screen) {
        return Launch.texts(screen.findViewById(R.id.msg_listView));
    }

    /** Logged-in start, the network back (the push service polls 5 s later), then My mobile → message centre. */
    private static MsgCenterActivity centre() {
        HomeActivity home = HomeTabsTest.startLoggedIn();
        // Going offline first gives the push service a change back to online to react to, and each
        // state change is announced with the connectivity broadcast.
        StandInBackend.setWifi(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs 100 ms so the offline broadcast is handled before Wi-Fi returns.
        Launch.run(100);
        StandInBackend.setWifi(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 6000 ms covers the 5 s delay before the push poll with a second to spare, so the queued
        // messages are stored before the centre opens.
        Launch.run(6000);
        HomeTabsTest.tapTab(home, "我的");
        // On the 我的 tab, the title bar's back button is what opens the message centre.
        home.findViewById(R.id.title_btn_back).performClick();
        // awaitStarted yields the intent the click started, and Launch.show launches it as an
        // activity.
        MsgCenterActivity centre = (MsgCenterActivity) Launch.show(Launch.awaitStarted(MsgCenterActivity.class));
        // Gives the centre a second to load its type list.
        Launch.run(1000);
        return centre;
    }

    @Test
    public void theCentreListsTheTypesWithUnreadCountsAndLatestMessage() {
        MsgCenterActivity centre = centre();

        // Each row is the type name, an unread count in brackets only when above zero, a line
        // break, then the latest message or 暂无消息 when the type has none.
        assertEquals(Arrays.asList("话费提醒 (1)\n话费提醒", "流量提醒\n暂无消息", "优惠活动 (1)\n流量优惠"), rows(centre));
    }

    @Test
    public void theDetailMarksReadOpensTheLinkAndDeletes() {
        MsgCenterActivity centre = centre();
        ListView types = (ListView) centre.findViewById(R.id.msg_listView);
        // Position 0 is 话费提醒, which holds one unread message.
        types.performItemClick(null, 0, 0);
        MsgCenterDetailActivity detail = (MsgCenterDetailActivity) Launch.show(Launch.awaitStarted(MsgCenterDetailActivity.class));
        assertEquals(1, rows(detail).size());
        assertTrue(rows(detail).get(0).startsWith("话费提醒\n您本月已使用话费38.50元，当前余额86.40元。\n"));

        detail.findViewById(R.id.title_btn_menu).performClick(); // the bottom bar
        // Select all, then mark read, each followed by a short run so the database work can
        // finish.
        detail.findViewById(R.id.msg_details_select_all_text).performClick();
        Launch.run(200);
        detail.findViewById(R.id.msg_details_mark_read).performClick();
        Launch.run(200);
        // Calling onResume directly makes the centre reload its counts from the store.
        centre.onResume();
        Launch.run(500);
        assertEquals("话费提醒\n话费提醒", rows(centre).get(0)); // no unread count left

        ((ListView) detail.findViewById(R.id.msg_listView)).performItemClick(null, 0, 0);
        // Clicking the message starts an activity whose data is the message's link.
        assertEquals("xjmcc://MY/1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Selects the message again, this time for deletion.
        detail.findViewById(R.id.msg_details_select_all_text).performClick();
        Launch.run(200);
        detail.findViewById(R.id.msg_details_delete).performClick();
        Launch.run(200);
        // The detail list is empty once the delete has run.
        assertTrue(rows(detail).isEmpty());
    }

    @Test
    public void theSettingsSwitchPushPerTypeAndDeleteAllMessages() {
        MsgCenterActivity centre = centre();
        // The centre's menu button opens the settings screen.
        centre.findViewById(R.id.title_btn_menu).performClick();
        MessageSettingActivity settings = (MessageSettingActivity) Launch.show(Launch.awaitStarted(MessageSettingActivity.class));
        Launch.run(500);
        // The rows list the type names only, in the same order as the centre.
        assertEquals(Arrays.asList("话费提醒", "流量提醒", "优惠活动"), rows(settings));

        ((ListView) settings.findViewById(R.id.msg_listView)).getChildAt(1).performClick();
        // Clicking the second row switches off push for type 2, so the not-push text becomes that
        // id.
        assertEquals("2", PushSettings.getInstance(settings).getNotPushText()); // 流量提醒 not pushed
        settings.findViewById(R.id.msg_setting_switch).performClick();
        // The master switch replaces the text with "-1".
        assertEquals("-1", PushSettings.getInstance(settings).getNotPushText()); // push off

        // Delete all asks first, and nothing is removed until the dialog's positive button is
        // pressed.
        settings.findViewById(R.id.msg_setting_delete_all).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Launch.texts(ask.getWindow().getDecorView()).contains("清空所有消息"));
        ask.findViewById(R.id.dialog_positive_btn).performClick();
        Launch.run(500);
        centre.onResume();
        Launch.run(500);
        // Every type stays in the list, but none has a count or a latest message any more.
        assertEquals(Arrays.asList("话费提醒\n暂无消息", "流量提醒\n暂无消息", "优惠活动\n暂无消息"), rows(centre));
    }
}
