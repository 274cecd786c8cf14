/*
 * Checks the database bundled as a raw resource. Each test copies it to anmcc.db in the app's
 * databases directory, as first start does, and then reads it through DbManager and the query
 * singletons. DbManager's static sessions are cleared first, so each test opens its own fresh copy
 * rather than a session left from an earlier application. Query results follow
 * LocaleUtils.language, so tests switch between "cn" and "uyg", and both setup and teardown set it
 * back to "cn". The tests cover the schema and data versions, the main menu tabs, the child menus
 * and the business records.
 */
package com.lanvovia.xjmc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.BisType;
import com.lanvovia.xjmc.db.dao.BusinessInfo;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao.DaoMaster;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.db.dao2.MainMenuQuery;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.utils.AssetUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The bundled database res/raw/anmccdb, copied to anmcc.db as on first start and opened through
 * DbManager, read by the first commit's queries in both languages.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {

	@Before
	public void copyBundledDatabase() throws Exception {
		// DbManager keeps one session per process; each test has a new application and data dir
		ReflectionHelpers.setStaticField(DbManager.class, "daoSession", null);
		// Both static session fields are cleared, so neither can hand back a session opened on an
		// earlier test's file.
		ReflectionHelpers.setStaticField(DbManager.class, "session", null);
		MainApplication app = MainApplication.getInstance();
		File db = app.getDatabasePath("anmcc.db");
		// as DatabaseInitTask: raw resource 2131034112 into <dataDir>/databases/anmcc.db
		AssetUtils.copyRawResource(app, 2131034112, db.getParent(), "anmcc.db");
		assertTrue(db.exists());
		// Every test starts in cn, whatever language the previous one ended in.
		LocaleUtils.language = "cn";
	}

	@After
	public void resetLanguage() {
		// LocaleUtils.language is static, so it is set back after each test as well as before.
		LocaleUtils.language = "cn";
	}

	@Test
	public void theCopyOpensAtTheSchemaVersionWithItsDataVersion() {
		// The opened copy reports DaoMaster.SCHEMA_VERSION, and its system config holds data
		// version "1" under the key anmcc.db.
		assertEquals(DaoMaster.SCHEMA_VERSION, DbManager.getDaoSession().getDatabase().getVersion());
		assertEquals("1", MessageStore.getSysConfValue("anmcc.db"));
		// a database other than anmcc.db is opened under its own name
		assertTrue(DbManager.getDaoSessionByName("other.db").getDatabase().getPath().endsWith("other.db"));
	}

	@Test
	public void mainMenuHasItsTabsInBothLanguages() {
		// Each language yields four tabs. A tab's code is read from updateTime and its language
		// from createTime of the BusinessInfo rows.
		for (String lang : new String[] { "cn", "uyg" }) {
			LocaleUtils.language = lang;
			List<BusinessInfo> tabs = MainMenuQuery.getInstance().listMainMenus();
			assertEquals(4, tabs.size());
			assertEquals("MAIN", tabs.get(0).getUpdateTime());
			// the tab code goes back in as it comes from the cache, upper-cased by the query
			BusinessInfo main = MainMenuQuery.getInstance().findMainMenuByName("main");
			assertEquals(tabs.get(0).getId(), main.getId());
			assertEquals(lang, main.getCreateTime());
			// The tab's icon field holds a class name that ends in .MainFragment.
			assertTrue(main.getIcon().endsWith(".MainFragment"));
			// The third tab, looked up again by its id, has the code MY.
			assertEquals("MY", MainMenuQuery.getInstance().findMainMenuById(tabs.get(2).getId()).getUpdateTime());
		}
		LocaleUtils.language = "cn";
		// The MAIN tab's label in cn must differ from its label in uyg.
		assertEquals("首页", MainMenuQuery.getInstance().findMainMenuByName("MAIN").getName());
		LocaleUtils.language = "uyg";
		assertNotEquals("首页", MainMenuQuery.getInstance().findMainMenuByName("MAIN").getName());
	}

	@Test
	public void childMenusFillTheHomeGridAndTheServiceList() {
		// Type-0 child menus fill the home grid: eight rows, checked pairwise so that equal
		// menuSort values still pass.
		List<ChildrenMenu> grid = MenuQuery.getInstance().listChildMenusByType(0);
		assertEquals(8, grid.size());
		for (int i = 1; i < grid.size(); i++) {
			assertTrue(grid.get(i - 1).getMenuSort() <= grid.get(i).getMenuSort());
		}
		// ZD is a type-0 menu with jumps 1, and its name is its label.
		ChildrenMenu bill = MenuQuery.getInstance().findChildMenuByCode("ZD");
		assertEquals(0, bill.getType().intValue());
		assertEquals(1, bill.getJumps());
		assertEquals("账单查询", bill.getName());
		// reading the row again keeps the label and the code apart
		DbManager.getDaoSession().getChildrenMenuDao().refresh(bill);
		assertEquals("账单查询", bill.getName());
		assertEquals("ZD", bill.getSid());

		// Menu id "1" is type 1 and carries an http address.
		ChildrenMenu recharge = MenuQuery.getInstance().findChildMenuById("1");
		assertEquals(1, recharge.getType().intValue());
		assertTrue(recharge.getUrl().startsWith("http"));

		LocaleUtils.language = "uyg";
		// In uyg, type 1 lists sixteen menus, and the rows come back in the current language.
		List<ChildrenMenu> more = MenuQuery.getInstance().listChildMenusByType(1);
		assertEquals(16, more.size());
		assertEquals("uyg", more.get(0).getLang());
	}

	@Test
	public void businessesAreFoundBySidClbIdKeywordAndParent() {
		// Five business types; each one whose yDes does not start with "-" must find at least one
		// open business by that keyword. The type's yName labels a failing assertion.
		List<BisType> types = BisQuery.getInstance().listBisTypes();
		assertEquals(5, types.size());
		for (BisType type : types) {
			if (!type.getYDes().startsWith("-")) {
				assertTrue(type.getYName(), BisQuery.getInstance().findOpenBisByKeyword(type.getYDes()).size() > 0);
			}
		}

		// The GPRSJYB business is the parent of two businesses, and findBisByFbfid on a child
		// leads back to its bid.
		BusinessRecord pack = BisQuery.getInstance().findFirstBisByClbId("GPRSJYB");
		List<BusinessRecord> children = BisQuery.getInstance().listBisByType(pack.getBid());
		assertEquals(2, children.size());
		assertEquals(pack.getBid(), BisQuery.getInstance().findBisByFbfid(children.get(0)).getBid());
		// Looked up by its own bid, the parent has the view name simpleList.
		assertEquals("simpleList", BisQuery.getInstance().findBisById(pack.getBid()).getVName());

		// the related businesses, handed on as linked rows as the business screens do
		List linked = BisQuery.getInstance().listLinkedBis("99999");
		// The three rows linked to "99999" resolve to three businesses, both by clbId and, as open
		// businesses, by sid.
		assertEquals(3, BisQuery.getInstance().findBisByClbIds(linked).size());
		assertEquals(3, BisQuery.getInstance().findOpenBisBySids(linked).size());

		LocaleUtils.language = "uyg";
		// In uyg, CL resolves to a row in uyg that has a c_url, and the type count stays five.
		BusinessRecord tone = BisQuery.getInstance().findBisByClbId("CL");
		assertNotNull(tone.getC_url());
		assertEquals("uyg", tone.getLanguage());
		assertEquals(5, BisQuery.getInstance().listBisTypes().size());
	}
}
