/*
 * Read-only lookups over the business tables of the default database, reached through
 * DbManager.getDaoSession(). Every query except the one in listLinkedBis also filters on
 * LocaleUtils.language, so results follow the current app language. Lists of mixed items are
 * turned into sid strings by sidOf and then matched against the ClbId column with a single IN
 * query. Single-record lookups take the first row of the result list rather than requiring a
 * unique match.
 */
package com.lanvovia.xjmc.db.dao2;

import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.db.dao.BisDao;
import com.lanvovia.xjmc.db.dao.BisTypeDao;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao.ChildBisVersion;
import com.lanvovia.xjmc.db.dao.LinkedBisDao;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.utils.LocaleUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能办理的查询操作
 * 
 */
public class BisQuery {
	private static BisQuery instance = null;

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls share one.
	 */
	public static synchronized BisQuery getInstance() {
		if (instance == null) {
			instance = new BisQuery();
		}
		return instance;
	}

	private BisQuery() {

	}

	/**
	 * 根据 bid 或者父bid 查询父业务
	 *
	 * @param item
	 *            本业务
	 * @return 父业务
	 */
	public BusinessRecord findBisByFbfid(BusinessRecord item) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		BusinessRecord currentItem = item;
		if (currentItem != null) {
			// A record with fbfid 0 is reloaded by its bid, and the stored record's fbfid is used
			// instead; e.g. an item with bid 12 and fbfid 0 whose stored row has fbfid 5 resolves
			// to the row with bid 5.
			if (currentItem.getFbfid() == 0) {
				// 如果没有父节点
				currentItem = findBisById(currentItem.getBid());
				if (currentItem == null) { // 如果当前业务不存在
					return null;
				}
			}

			// 如果存在父节点
			List<BusinessRecord> its = builder.where(
					BisDao.Properties.Bid.eq(currentItem.getFbfid()),
					BisDao.Properties.Language.eq(LocaleUtils.language)).list();
			if (its == null || its.isEmpty()) {
				return null;
			} else {
				BusinessRecord parentItem = its.get(0);
				return parentItem;
			}
		}
		return null;
	}

	public BusinessRecord findBisById(Integer bid) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		if (builder == null) {
			return null;
		}
		List<BusinessRecord> bis = builder.where(
				BisDao.Properties.Bid.eq(bid),
				BisDao.Properties.Language.eq(LocaleUtils.language)).list();
		if (bis != null && bis.size() > 0) {
			return bis.get(0);
		}
		return null;
	}

	public List findOpenBisByKeyword(String keyword) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();

		// Type and Status are compared with the string "0", and results come back in ascending
		// Sort order.
		List<BusinessRecord> its = builder.where(
				BisDao.Properties.Keyword.eq(keyword),
				BisDao.Properties.Language.eq(LocaleUtils.language),
				BisDao.Properties.Type.eq(0+""),
				BisDao.Properties.Status.eq(0 + ""))
				.orderAsc(BisDao.Properties.Sort).list();
		return its;
	}

	/**
	 * 根据可变的clbid列表查询业务的结果集列表
	 * 
	 * @param cBisList
	 *            可变的clbid 列表: 关联记录(ChildBisVersion), 业务开关(BusinessSwitch) 或 sid
	 * @return 该可变的 clbid 列出的业务结果集列表
	 */
	public List findBisByClbIds(List cBisList) {
		List bisList = new ArrayList();

		List<String> clbIdList = new ArrayList();
		// A null or empty list returns an empty list without a query; otherwise every item, null
		// ones included, adds its sidOf value to one IN query.
		if (cBisList != null && cBisList.size() > 0) {
			for (Object item : cBisList) {
				clbIdList.add(sidOf(item));
			}
            QueryBuilder<BusinessRecord> builder =
                    DbManager.getDaoSession()
                    .getBisDao().queryBuilder();
            bisList = builder.where(BisDao.Properties.ClbId.in(clbIdList)
                    ,BisDao.Properties.Language.eq(LocaleUtils.language)).list();
            return bisList;
		}
		return bisList;
	}

	public BusinessRecord findBisByClbId(String clbId) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		if (builder == null) {
			return null;
		}
		List<BusinessRecord> bis = builder.where(
				BisDao.Properties.ClbId.eq(clbId),
				BisDao.Properties.Language.eq(LocaleUtils.language)).list();
		if (bis != null && bis.size() > 0) {
			return bis.get(0);
		}
		return null;

	}

	/**
	 * 从数据库这里查询到对应的 功能办理业务分类的列表
	 * 
	 * @param type
	 *            业务分类类型
	 * @return 指定的功能办理业务分类的列表
	 */
	public List listBisByType(Integer type) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		if (builder == null) {
			return null;
		}
		// Only rows of the given type with Status 0 in the current language are returned, with no
		// ordering applied.
		List<BusinessRecord> bis = builder.where(
				builder.and(BisDao.Properties.Type.eq(type),
						BisDao.Properties.Status.eq(0),
						BisDao.Properties.Language.eq(LocaleUtils.language)))
				.list();
		if (bis != null) {
			return bis;
		}
		return null;
	}

	/**
	 * The items are business switches, linked records or sids, as the callers hand them.
	 */
	public List findOpenBisBySids(List subItems) {
		List sidList = new ArrayList();
		List bisList = new ArrayList();
		if (subItems == null || subItems.size() == 0) {
			return bisList;
		}
		String sid = null;
		for (Object iterBis : subItems) {
			// Business switches whose isOpen, trimmed, is "2" are skipped; any other item, switch
			// or not, is kept.
			if (!(iterBis instanceof BusinessSwitch)
					|| !"2".equals(((BusinessSwitch) iterBis).getIsOpen().trim())) {
				sid = sidOf(iterBis);
				// Blank sids and the text "null" in any letter case are dropped, so a switch with
				// sid "NULL" adds nothing.
				if (!TextUtils.isEmpty(sid)
						&& !"null".equals(sid.toLowerCase())) {
					sidList.add(sid);
				}
			}
		}

		BisDao businessDao = DbManager.getDaoSession().getBisDao();
		// When every item was filtered out, an empty list comes back without a query.
		if (sidList.size() > 0) {
			List<BusinessRecord> its = businessDao.queryBuilder()
					.where(BisDao.Properties.ClbId.in(sidList),
							BisDao.Properties.Language.eq(LocaleUtils.language))
					.list();
			return its;
		}
		return bisList;
	}

	/**
	 * 判断是否有业务办理
	 * 
	 * @return true表示该记录存在
	 */
	public boolean hasBis() {
		QueryBuilder builder = DbManager.getDaoSession()
				.getBisTypeDao().queryBuilder();
		builder = builder.where(BisTypeDao.Properties.Language.eq(LocaleUtils.language));
		// Counts business-type rows in the current language; true when there is at least one.
		long count = builder.count();
		if (count > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 查询全网通功能的一级导航
	 * 
	 * @return type作为分类的一级导航列表
	 */
	public List listBisTypes() {
		List btList = null;
		// Returns null, not an empty list, when hasBis finds no types; otherwise the types ordered
		// by Sort ascending. The check and the list are two separate queries.
		if (hasBis()) {
			QueryBuilder builder = DbManager.getDaoSession()
					.getBisTypeDao().queryBuilder();
			btList = builder.where(
					BisTypeDao.Properties.Language.eq(LocaleUtils.language))
					.orderAsc(BisTypeDao.Properties.Sort).list();
		}
		return btList;
	}

	public List listLinkedBis(String bid) {
		AppLogger.debug("TodoBusiness", "-----------b_id=" + bid);
		List llList = null;
		// An empty or null bid gives null. Linked rows are matched on bid alone, with no language
		// filter, and ordered by Id.
		if (!TextUtils.isEmpty(bid)) {
			QueryBuilder builder = DbManager.getDaoSession()
					.getLinkedBisDao().queryBuilder();
			llList = builder
					.where(LinkedBisDao.Properties.Bid.eq(bid))
					.orderAsc(LinkedBisDao.Properties.Id).list();
			return llList;
		}
		return llList;
	}

	public List findBisByItemSids(List<BusinessSwitch> subItems) {
		List sidList = new ArrayList();
		List bisList = new ArrayList();
		if (subItems == null || subItems.size() == 0) {
			return bisList;
		}
		// Unlike findOpenBisBySids, every switch's sid goes into the IN list, with no open-state
		// or blank check.
		for (BusinessSwitch iterBusinessSwitch : subItems) {
			sidList.add(iterBusinessSwitch.getSid());
		}
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		bisList = builder.where(BisDao.Properties.ClbId.in(sidList),
				BisDao.Properties.Language.eq(LocaleUtils.language)).list();
		return bisList;
	}

	/** The sid an item of a list handed to the helpers above stands for. */
	private static String sidOf(Object item) {
		// ChildBisVersion gives its clbId, BusinessSwitch its sid, null stays null, and anything
		// else, such as a String sid, gives its toString().
		if (item instanceof ChildBisVersion) {
			return ((ChildBisVersion) item).getClbId();
		}
		if (item instanceof BusinessSwitch) {
			return ((BusinessSwitch) item).getSid();
		}
		return item == null ? null : item.toString();
	}

	/**
	 * Same query as findBisByClbId: the first row with this clbId in the current language, or
	 * null.
	 */
	public BusinessRecord findFirstBisByClbId(String clbId) {
		QueryBuilder<BusinessRecord> builder = DbManager.getDaoSession()
				.getBisDao().queryBuilder();
		if (builder == null) {
			return null;
		}
		List<BusinessRecord> bis = builder.where(
				BisDao.Properties.ClbId.eq(clbId),
				BisDao.Properties.Language.eq(LocaleUtils.language)).list();
		if (bis != null && bis.size() > 0) {
			return bis.get(0);
		}
		return null;

	}

}
