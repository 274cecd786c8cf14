/*
 * Reads request-cache records from the local database by URL and decides whether a cached entry is
 * still fresh.
 */
package com.lanvovia.xjmc.db.dao2;

import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.db.dao.localdb.ReqCacheDao;

import de.greenrobot.dao.query.QueryBuilder;

public class ReqCacheQuery {

    public static ReqCache findReqCache(String url) {
        QueryBuilder<ReqCache> builder = LocalDaoManager.getDaoSession()
                .getReqCacheDao().queryBuilder();
        builder.where(ReqCacheDao.Properties.Url.eq(url));
        // unique() returns null for an unknown URL and throws if several rows share it.
        return builder.unique();
    }

    public static boolean isCacheExpired(ReqCache reqCache, int expiredTime) {
        boolean isExpired = true;
        // A negative expiredTime, a missing cache, or a null reqTime or timeout always counts as
        // expired.
        if (expiredTime < 0) {
            return isExpired;
        }

        if (reqCache != null && reqCache.getReqTime() != null
                && reqCache.getTimeout() != null) {
            long expiredTimeStamp = reqCache.getReqTime() + expiredTime;
            long currentTimeStamp = System.currentTimeMillis();
            // An entry stays fresh while now is at most reqTime + expiredTime, in milliseconds;
            // e.g. reqTime 1000 and expiredTime 500 stay fresh until 1500.
            if (currentTimeStamp <= expiredTimeStamp) {
                isExpired = false;
            }
        }
        return isExpired;
    }

}
