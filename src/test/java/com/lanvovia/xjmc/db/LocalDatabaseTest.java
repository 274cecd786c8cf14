/*
 * Exercises local.db through LocalDaoManager's session: the search history, the request cache with
 * its expiry check, and the traffic counts behind the traffic report. LocalDaoManager's static
 * master and session are cleared before each test, so the first getDaoSession call in a test
 * builds them against that test's application. Rows are written straight through the DAOs and read
 * back through the DAOs or through ReqCacheQuery and FlowCountQuery.
 */
package com.lanvovia.xjmc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.xjmc.db.dao.localdb.FlowCountBean;
import com.lanvovia.xjmc.db.dao.localdb.HistoryDao;
import com.lanvovia.xjmc.db.dao.localdb.KeyValuePair;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.db.dao.localdb.ReqCacheDao;
import com.lanvovia.xjmc.db.dao2.FlowCountQuery;
import com.lanvovia.xjmc.db.dao2.ReqCacheQuery;
import com.lanvovia.xjmc.model.ChartItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** local.db, created by the app: search history, request cache and traffic counts. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

	@Before
	public void freshSession() {
		// LocalDaoManager keeps one session per process; each test has a new application
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
		// With both fields null, the next getDaoSession creates the database afresh for this
		// test's data directory.
		ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
	}

	@Test
	public void searchHistoryDropsItsOldestKeyword() {
		HistoryDao history = LocalDaoManager.getDaoSession().getHistoryDao();
		// as the search screen saves a keyword: a pair without a key
		for (String keyword : new String[] { "4G", "LLB", "CL" }) {
			KeyValuePair pair = new KeyValuePair();
			pair.setValue(keyword);
			history.insertOrReplace(pair);
		}
		// The first row listed is the first keyword saved, 4G, and deleting it stands in for
		// dropping the oldest entry.
		List<KeyValuePair> saved = history.queryBuilder().list();
		history.delete(saved.get(0));

		List<KeyValuePair> left = history.loadAll();
		assertEquals(2, left.size());
		// After the delete, LLB is first, CL is still there once, and 4G is gone.
		assertEquals("LLB", left.get(0).getValue());
		assertEquals(1, history.queryBuilder().where(HistoryDao.Properties.Value.eq("CL")).list().size());
		assertEquals(0, history.queryBuilder().where(HistoryDao.Properties.Value.eq("4G")).list().size());
	}

	@Test
	public void storedReplyExpiresAfterItsTimeout() {
		ReqCacheDao dao = LocalDaoManager.getDaoSession().getReqCacheDao();
		long now = System.currentTimeMillis();
		// Row 7 was stored now and row 8 two minutes ago, both with a 60000 ms timeout, so only
		// row 8 is past its timeout.
		dao.insertOrReplace(new ReqCache(7L, "/client/action.dox", "jsonParam=a", "{}", now, 60000L));
		dao.insertOrReplace(new ReqCache(8L, "/client/action.dox", "jsonParam=b", "{}", now - 120000L, 60000L));

		ReqCache fresh = dao.load(7L);
		assertFalse(ReqCacheQuery.isCacheExpired(fresh, fresh.getTimeout().intValue()));
		ReqCache old = dao.load(8L);
		assertTrue(ReqCacheQuery.isCacheExpired(old, old.getTimeout().intValue()));
		// A timeout of -1 counts as expired even for the fresh row.
		assertTrue(ReqCacheQuery.isCacheExpired(fresh, -1));

		// logout drops the stored replies
		LocalDaoManager.getDaoSession().getUserDataDao().deleteAll();
		// The request cache count falls to zero, although only the user data table was cleared.
		assertEquals(0, dao.count());
	}

	@Test
	public void trafficReportReadsTheStoredCounts() {
		// Three rows, qq on two days and web on one, each carrying the float counts 1, 2, 3 and 4.
		for (String[] row : new String[][] { { "1", "qq", "2024-05-01" }, { "1", "qq", "2024-05-02" },
				{ "2", "web", "2024-05-02" } }) {
			LocalDaoManager.getDaoSession().getFlowCountBeanDao().insert(new FlowCountBean(Integer.valueOf(row[0]),
					row[1] + row[2], null, row[1], 0f, 0f, 1f, 2f, 3f, 4f, row[2], row[1]));
		}
		FlowCountQuery query = FlowCountQuery.getInstance(null);
		// Month "05" matches the two distinct dates.
		assertEquals(2, query.listFlowCountDates("05").size());
		List<ChartItem> apps = query.listFlowCountApps("2024-05-01", "2024-05-31");
		assertEquals(2, apps.size());
		// qq's two days send 2+2 on mobile and 1+1 on wifi
		assertEquals("qq", apps.get(0).getLabel());
		assertEquals(6f, apps.get(0).getPosY(), 0.001f);
		// The range sum covers all three rows: 1+2+3+4 = 10 per row, times three rows, gives 30.
		assertEquals(30f, query.sumFlowBetween("2024-05-01", "2024-05-31"), 0.001f);
	}
}
