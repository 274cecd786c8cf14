/*
 * Runs push registration and polling end to end against a loopback PushStubServer. setUp writes a
 * tab-separated message queue to a temporary file, starts the server on it, and points
 * PushSyncManager.serverUrl at it. It then creates HnmccPushService with its timer stopped and
 * routes the client's bind intent to the service's binder. Each test registers through
 * PushServiceClient and then polls by hand. State carries across polls within a test: the server's
 * delivered ids, the client's saved ids and the local message database.
 */
package com.service.pushservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.MessageDao;
import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.service.pushstub.PushStubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Registration through PushServiceClient, then the service's poll against the stand-in push server. */
@RunWith(RobolectricTestRunner.class)
public class PushPollTest {

	/**
	 * Both the registration and the login use this number. The third queued line is for another
	 * number, so it never reaches this client.
	 */
	private static final String NUMBER = "13800000000";

	private PushStubServer server;
	private HnmccPushService service;
	private Application app;
	private File queue;

	@Before
	public void setUp() throws Exception {
		queue = File.createTempFile("push", ".txt");
		queue.deleteOnExit();
		// Columns follow PushStubServer's format: number, channel, content id, category, title,
		// content, link and jump class. Ids 1001 and 1004 belong to NUMBER.
		Files.write(queue.toPath(), Arrays.asList(
				NUMBER + "\txjmcc\t1001\t1\t话费提醒\t本月话费38.50元\txjmcc://MY/1\t",
				NUMBER + "\txjmcc\t1004\t2\t流量提醒\t流量已用80%\t\t",
				"13900000000\txjmcc\t1002\t1\t话费提醒\t本月话费12.00元\t\t"), StandardCharsets.UTF_8);
		// PushReceiver stores into local.db: one session per process, each test has a new application
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
		server = new PushStubServer(queue);
		// start() picks a free port, so the URL has to be set here, before the service is created.
		PushSyncManager.serverUrl = server.start();

		app = RuntimeEnvironment.getApplication();
		// The device's part: a connected Wi-Fi network.
		StandInBackend.setWifi(true);
		service = Robolectric.buildService(HnmccPushService.class).create().get();
		service.stopTimer(); // the test polls by hand
		// The system's part: binding the client's intent reaches this service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.xjmcc.pushService").setPackage(app.getPackageName()),
				new ComponentName(app, HnmccPushService.class), service.onBind(null));
	}

	@After
	public void tearDown() {
		server.stop();
		// Clears the user that logIn() sets, so the next test starts logged out.
		LoginAccount.getInstance(app).setMainUserBean(null);
	}

	private void register(boolean pushOn) {
		// The number and "xjmcc" must match the queue's first two columns, or the server returns
		// nothing for this registration.
		PushServiceClient client = new PushServiceClient(app, 480, 800, NUMBER, "0991", "key", "xjmcc", 0, null,
				"cn", "");
		client.setAutoRegister(pushOn);
		client.bind();
		// Delivers the bind connection on the main looper, so registration is done before the test
		// polls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void logIn() {
		UserInfo user = new UserInfo();
		user.setMobile(NUMBER);
		LoginAccount.getInstance(app).setMainUserBean(user);
	}

	/** Runs one poll and returns the messages it broadcast. */
	private List<PushMessage> poll() {
		// Broadcasts pile up over the whole test, so only those after this count belong to this
		// poll.
		int before = shadowOf(app).getBroadcastIntents().size();
		// The poll runs on the test thread, including the HTTP round trip, so its broadcasts exist
		// when run() returns.
		new PeriodicTask(service).run();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		List<PushMessage> messages = new ArrayList<PushMessage>();
		for (Intent intent : sent.subList(before, sent.size())) {
			// Each broadcast carries one PushMessage under "messages".
			assertEquals("com.service.xjpush.messages", intent.getAction());
			assertEquals(app.getPackageName(), intent.getPackage());
			messages.add((PushMessage) intent.getSerializableExtra("messages"));
		}
		return messages;
	}

	@Test
	public void queuedMessagesAreBroadcastOnceForTheRegisteredNumber() {
		register(true);

		List<PushMessage> first = poll();
		// Two of the three lines match: 1001, then 1004; the third line is for the other number.
		assertEquals(2, first.size());
		assertEquals("1001", first.get(0).getContentId());
		assertEquals(NUMBER, first.get(0).getTelnumber());
		assertEquals("xjmcc", first.get(0).getChannel());
		assertEquals("本月话费38.50元", first.get(0).getContent());
		assertEquals("xjmcc://MY/1", first.get(0).getContentlink());
		assertEquals("1", first.get(0).getMsgCategory());

		// The second poll confirms the ids received by the first. The server marks them delivered
		// before it builds its reply, so this same poll already gets nothing.
		assertEquals(0, poll().size());
	}

	@Test
	public void confirmingIdTwoDropsBothIdsAndLeavesNoPieceOfTwelve() throws Exception {
		// Replaces the queue with ids 12 and 2, so removing "2" could leave a piece of "12"
		// behind.
		Files.write(queue.toPath(), Arrays.asList(
				NUMBER + "\txjmcc\t12\t1\t话费提醒\t本月话费38.50元\t\t",
				NUMBER + "\txjmcc\t2\t2\t流量提醒\t流量已用80%\t\t"), StandardCharsets.UTF_8);
		register(true);

		assertEquals(2, poll().size()); // the client keeps "2%12%" for the number
		assertEquals(0, poll().size()); // it sends both ids, the server confirms them
		// The saved value is a Base64, serialized map of channel to a map of number to an id
		// string joined with %.
		String saved = app.getSharedPreferences("push_content_ids", Context.MODE_PRIVATE).getString("content_ids", "");
		HashMap<?, ?> channels = (HashMap<?, ?>) SerializationUtil.base64ToObjectStream(saved).readObject();
		// After both ids are confirmed, the string for the number is empty, with nothing of "12"
		// left.
		assertEquals("", ((HashMap<?, ?>) channels.get("xjmcc")).get(NUMBER));
	}

	@Test
	public void pushSwitchedOffRegistersNothing() {
		register(true);
		// The test expects the later registration, with push off, to win over the first.
		register(false);

		assertEquals(0, poll().size());
	}

	@Test
	public void aPolledMessageIsStoredOnceNotifiedToTheLoggedInNumberAndReadOnTap() throws Exception {
		// Logging in before registering lets the receiver treat NUMBER as the current user.
		logIn();
		register(true);

		int before = shadowOf(app).getBroadcastIntents().size();
		assertEquals(2, poll().size());
		shadowOf(Looper.getMainLooper()).idle(); // PushReceiver, as the manifest registers it
		// Sends the first message a second time; the counts below show it is neither stored nor
		// notified again.
		app.sendBroadcast(shadowOf(app).getBroadcastIntents().get(before)); // the first message again
		shadowOf(Looper.getMainLooper()).idle();

		List<MessageRecord> stored = LocalDaoManager.getDaoSession().getMessageDao().queryBuilder()
				.where(MessageDao.Properties.Mobile.eq(NUMBER)).orderAsc(MessageDao.Properties.FMid).list();
		assertEquals(2, stored.size());
		assertEquals("1001", stored.get(0).getMsgTitle());
		assertEquals("话费提醒", stored.get(0).getMsgContent());
		assertEquals("xjmcc://MY/1", stored.get(0).getMsgTime());
		// In the stored record, these getters return the content id, title, link and category, in
		// that order.
		assertEquals("1", stored.get(0).getMsgDetail());
		assertEquals(2, MessageStore.countUnread(NUMBER));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two notifications, not three: the repeated message added none.
		assertEquals(2, shadowOf(notifications).size());
		int refreshes = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			refreshes += "com.xjmcc.message_refresh".equals(intent.getAction()) ? 1 : 0;
		}
		// One refresh broadcast per stored message.
		assertEquals(2, refreshes);

		// tapping the first notification opens its target and marks the message read (PushClickReceiver)
		shadowOf(notifications).getNotification("1001".hashCode()).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MsgCenterActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("xjmcc://MY/1", opened.getDataString());
		// The tapped message is now read, so one unread message remains.
		assertEquals(1, MessageStore.countUnread(NUMBER));
	}

	@Test
	public void aRemovedPackageRegistersTheLoggedInNumberAgain() {
		logIn();
		// Robolectric registers manifest receivers with their actions only: the system's "package:" data is left off
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		shadowOf(Looper.getMainLooper()).idle(); // UninstallReceiver, as the manifest registers it

		// The receiver registered the logged-in number with no call to register(), so the poll
		// gets both of its messages.
		assertEquals(2, poll().size());
	}
}
