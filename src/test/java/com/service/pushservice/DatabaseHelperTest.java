/*
 * Stores two registrations in t_message, changes one found by package name and app key, reads it
 * back, then deletes by a two-column match and counts what remains. update, query and delete take
 * parallel arrays, matching the i-th value against the i-th column name.
 */
package com.service.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push client's registration store: one row per app, found again by its keys. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private static ContentValues registration(String pkg, String number) {
		ContentValues cv = new ContentValues();
		cv.put("packageName", pkg);
		cv.put("userPhoneNumber", number);
		cv.put("screnSize", "480*800");
		cv.put("appKey", "key");
		cv.put("channel", "com.lanvovia.xjmc");
		return cv;
	}

	@Test
	public void registrationIsStoredUpdatedAndDeletedByItsKeys() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.insert("t_message", registration("com.lanvovia.xjmc", "13800000000"));
		db.insert("t_message", registration("com.other", "13900000000"));

		ContentValues change = new ContentValues();
		change.put("userPhoneNumber", "13811111111");
		// Only the row whose package name and app key both match gets the new number.
		db.update("t_message", change, new String[] { "packageName", "appKey" }, new String[] { "com.lanvovia.xjmc", "key" });

		Cursor c = db.query("t_message", new String[] { "packageName" }, new String[] { "com.lanvovia.xjmc" },
				new String[] { "userPhoneNumber" }, null);
		assertTrue(c.moveToFirst());
		assertEquals("13811111111", c.getString(0));
		c.close();

		// Both rows share the channel com.lanvovia.xjmc, so if the keys were combined with OR both
		// rows would go. The one row left shows they are combined with AND, and only the com.other
		// row is deleted.
		db.delete("t_message", new String[] { "packageName", "channel" }, new String[] { "com.other", "com.lanvovia.xjmc" });
		Cursor all = db.query("t_message", null, null, null, null);
		assertEquals(1, all.getCount());
		all.close();
	}
}
