package com.service.pushservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.service.pushstub.PushStubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Registration through PushServiceClient, then the service's poll against the stand-in push server. */
@RunWith(RobolectricTestRunner.class)
public class PushPollTest {

	private static final String NUMBER = "13800000000";

	private PushStubServer server;
	private HnmccPushService service;
	private Application app;

	@Before
	public void setUp() throws Exception {
		File queue = File.createTempFile("push", ".txt");
		queue.deleteOnExit();
		Files.write(queue.toPath(), Arrays.asList(
				NUMBER + "\txjmcc\t1001\t1\t话费提醒\t本月话费38.50元\txjmcc://MY/1\t",
				NUMBER + "\txjmcc\t1004\t2\t流量提醒\t流量已用80%\t\t",
				"13900000000\txjmcc\t1002\t1\t话费提醒\t本月话费12.00元\t\t"), StandardCharsets.UTF_8);
		server = new PushStubServer(queue);
		PushSyncManager.serverUrl = server.start();

		app = RuntimeEnvironment.getApplication();
		// The device's part: a connected Wi-Fi network.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		service = Robolectric.buildService(HnmccPushService.class).create().get();
		service.stopTimer(); // the test polls by hand
		// The system's part: binding the client's intent reaches this service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.xjmcc.pushService").setPackage(app.getPackageName()),
				new ComponentName(app, HnmccPushService.class), service.onBind(null));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void register(boolean pushOn) {
		PushServiceClient client = new PushServiceClient(app, 480, 800, NUMBER, "0991", "key", "xjmcc", 0, null,
				"cn", "");
		client.setAutoRegister(pushOn);
		client.bind();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs one poll and returns the messages it broadcast. */
	private List<PushMessage> poll() {
		int before = shadowOf(app).getBroadcastIntents().size();
		new PeriodicTask(service).run();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		List<PushMessage> messages = new ArrayList<PushMessage>();
		for (Intent intent : sent.subList(before, sent.size())) {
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
		assertEquals(2, first.size());
		assertEquals("1001", first.get(0).getContentId());
		assertEquals(NUMBER, first.get(0).getTelnumber());
		assertEquals("xjmcc", first.get(0).getChannel());
		assertEquals("本月话费38.50元", first.get(0).getContent());
		assertEquals("xjmcc://MY/1", first.get(0).getContentlink());
		assertEquals("1", first.get(0).getMsgCategory());

		assertEquals(0, poll().size());
	}

	@Test
	public void pushSwitchedOffRegistersNothing() {
		register(true);
		register(false);

		assertEquals(0, poll().size());
	}
}
