/*
 * Checks MessageStore against a local database that setUp fills with one message type, id 1, and
 * three unread messages: two for NUMBER and one for 13900000000. Counts, lookups and summaries are
 * checked per number. Read flags and deletions are then written either through MessageStore or by
 * turning a stored MessageRecord into a MsgItem and back and saving that with the DAO. The last
 * test empties the messages and stores two logged-out notices that have no number.
 */
package com.lanvovia.xjmc.ui.activity.message.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.LocalMessage;
import com.lanvovia.xjmc.db.dao.localdb.MessageDao;
import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;
import com.lanvovia.xjmc.model.UiMessageType;
import com.lanvovia.xjmc.ui.activity.message.model.MsgItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The local message store behind the message centre: unread counts, mark read, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

	/**
	 * Owns msg_1 and msg_2; the third message belongs to another number.
	 */
	private static final String NUMBER = "13800000000";

	@Before
	public void setUp() {
		// LocalDaoManager keeps one session per process; each test has a new application
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
		LocalMessage bills = new LocalMessage();
		bills.setTypeId("1");
		bills.setName("话费提醒");
		bills.setOrder(1L);
		// The type row lets getTypeSummaries group the messages of type 1 under a name.
		LocalDaoManager.getDaoSession().getLocalMessageDao().insertOrReplace(bills);
		// as PushReceiver stores them: content id, title, body, link, source, read, key, number, type
		MessageStore.insertMessage("1001", "话费提醒", "本月话费38.50元", "xjmcc://MY/1", "pushN", false, "msg_1", NUMBER, "1");
		MessageStore.insertMessage("1002", "话费提醒", "本月话费40.00元", "", "pushN", false, "msg_2", NUMBER, "1");
		// Same type, other number: it must stay out of NUMBER's counts and survive NUMBER's
		// deletions.
		MessageStore.insertMessage("1003", "话费提醒", "本月话费12.00元", "", "pushN", false, "msg_3", "13900000000", "1");
	}

	/**
	 * Returns only NUMBER's two rows, and the query does not fix their order.
	 */
	private List<MessageRecord> records() {
		return LocalDaoManager.getDaoSession().getMessageDao().queryBuilder()
				.where(MessageDao.Properties.Mobile.eq(NUMBER)).list();
	}

	@Test
	public void unreadCountsAreKeptPerNumberAndType() {
		// The count is two, from msg_1 and msg_2; 1003 is unread too but belongs to the other
		// number.
		assertEquals(2, MessageStore.countUnread(NUMBER));
		assertTrue(MessageStore.hasMessage(NUMBER, "1001"));
		assertFalse(MessageStore.hasMessage("13900000000", "1001"));

		List<UiMessageType> types = MessageStore.getTypeSummaries(NUMBER);
		assertEquals(1, types.size());
		assertEquals(2, types.get(0).getUnReadMsgNumByType());
		// The summary's message carries the first message's body in its sender field.
		assertEquals("本月话费38.50元", types.get(0).getMsg().getMsgSender());
	}

	@Test
	public void markReadLowersTheUnreadCount() {
		// Marks the message stored under key msg_1 as read, so the unread count drops from 2 to 1.
		assertTrue(MessageStore.updateMessageStatus("msg_1", true) > 0);
		assertEquals(1, MessageStore.countUnread(NUMBER));

		// the detail screen's path: a stored row through its list item and back
		MsgItem item = new MsgItem().toItem(records().get(records().get(0).isRead() ? 1 : 0));
		// The item was built from whichever row is still unread, because msg_1 may come first or
		// second in records(). Saving its round-tripped record with read set clears the last
		// unread message.
		MessageRecord record = item.toRecord(item);
		record.setRead(true);
		LocalDaoManager.getDaoSession().getMessageDao().update(record);
		assertEquals(0, MessageStore.countUnread(NUMBER));
	}

	@Test
	public void deletedMessagesLeaveTheStore() {
		for (MessageRecord stored : records()) {
			MsgItem item = new MsgItem().toItem(stored);
			// Each row goes through MsgItem and back before it is deleted.
			LocalDaoManager.getDaoSession().getMessageDao().delete(item.toRecord(item));
		}
		assertEquals(0, MessageStore.countUnread(NUMBER));
		assertFalse(MessageStore.hasMessage(NUMBER, "1001"));
		// Only NUMBER's rows were deleted, so 1003 under the other number is still there.
		assertTrue(MessageStore.hasMessage("13900000000", "1003"));
	}

	@Test
	public void loggedOutTheFirstOfTwoNoticesIsShown() {
		// Leaves only the two notices below in the store.
		LocalDaoManager.getDaoSession().getMessageDao().deleteAll();
		// as DismissReportListener stores a notice: its priority as content id, the key "mid", no number
		MessageStore.insertMessage("1", "停机提醒", "余额不足", null, null, true, "mid", null, "1");
		// Under Robolectric this advances the clock by a second, so the second notice is stored
		// later than the first.
		SystemClock.sleep(1000);
		MessageStore.insertMessage("2", "升级提醒", "新版本", null, null, true, "mid", null, "1");
		// Although 升级提醒 is newer, the summary for no number shows 停机提醒, the notice stored first.
		assertEquals("停机提醒", MessageStore.getTypeSummaries(null).get(0).getMsg().getMsgContent());
	}
}
