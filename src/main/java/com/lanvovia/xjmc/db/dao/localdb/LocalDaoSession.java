/*
 * Holds one session's five DAOs. For each DAO it clones the config registered on the master, gives
 * the clone an identity scope, builds the DAO on it, and registers the DAO against its entity
 * class so that generic session calls reach the right DAO. The clones keep each session's entity
 * cache apart from other sessions built on the same master. Message types, request cache, flow
 * counts and history use the scope passed in, while messages get no scope at all.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class LocalDaoSession extends AbstractDaoSession {

	private final DaoConfig msgTypeDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig reqCacheDaoConfig;
    private final DaoConfig flowCountBeanDaoConfig;
    private final DaoConfig historyDaoConfig;

    private final MsgTypeDao msgTypeDao;
    private final MessageDao messageDao;
    private final ReqCacheDao reqCacheDao;
    private final FlowCountBeanDao flowCountBeanDao;
    private final HistoryDao historyDao;

    public LocalDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones before calling initIdentityScope, so the scope lands on this session's copy and
        // the master's config stays without one.
        msgTypeDaoConfig = daoConfigMap.get(MsgTypeDao.class).clone();
        msgTypeDaoConfig.initIdentityScope(type);

        // Notices share one mid and differ by f_mid, so messages get no identity scope keyed by mid.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(IdentityScopeType.None);

        reqCacheDaoConfig = daoConfigMap.get(ReqCacheDao.class).clone();
        reqCacheDaoConfig.initIdentityScope(type);

        flowCountBeanDaoConfig = daoConfigMap.get(FlowCountBeanDao.class).clone();
        flowCountBeanDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        msgTypeDao = new MsgTypeDao(msgTypeDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        reqCacheDao = new ReqCacheDao(reqCacheDaoConfig, this);
        flowCountBeanDao = new FlowCountBeanDao(flowCountBeanDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);

        // These pairings decide which DAO a call by entity class reaches: LocalMessage goes to
        // MsgTypeDao, MessageRecord to MessageDao and KeyValuePair to HistoryDao.
        registerDao(LocalMessage.class, msgTypeDao);
        registerDao(MessageRecord.class, messageDao);
        registerDao(ReqCache.class, reqCacheDao);
        registerDao(FlowCountBean.class, flowCountBeanDao);
        registerDao(KeyValuePair.class, historyDao);
    }
    
    /**
     * Returns the same instance as getLocalMessageDao.
     */
    public MsgTypeDao getMsgTypeDao() {
        return msgTypeDao;
    }

    /** The message types' DAO, under the name the message screens use. */
    public MsgTypeDao getLocalMessageDao() {
        return msgTypeDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    /**
     * Returns the same instance as getUserDataDao, so deleting through either name clears the same
     * table.
     */
    public ReqCacheDao getReqCacheDao() {
        return reqCacheDao;
    }

    /**
     * The cached replies, which hold the logged-in number's data: logout clears them through this
     * name.
     */
    public ReqCacheDao getUserDataDao() {
        return reqCacheDao;
    }

    public FlowCountBeanDao getFlowCountBeanDao() {
        return flowCountBeanDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }
}
