/*
 * Wires the six DAOs of this database into one greenDAO session. The constructor copies each
 * table's config out of the shared map, gives the copy an identity scope of the requested type,
 * builds the DAO on that copy and registers it under its entity class. The configs stay as fields
 * so refresh can later empty all six scopes at once.
 */
package com.lanvovia.xjmc.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScope;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over anmcc.db: one DAO per table of the bundled database, each with its own
 * identity scope built from the master's shared configs.
 */
public class BusinessDaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; their identity scopes hold the entities this session has loaded.
     */
    private final DaoConfig bisDaoConfig;
    private final DaoConfig bisTypeDaoConfig;
    private final DaoConfig linkedBisDaoConfig;
    private final DaoConfig sysConfDaoConfig;
    private final DaoConfig childrenMenuDaoConfig;
    private final DaoConfig mainMenuDaoConfig;

    private final BisDao bisDao;
    private final BisTypeDao bisTypeDao;
    private final LinkedBisDao linkedBisDao;
    private final SysConfDao sysConfDao;
    private final ChildrenMenuDao childrenMenuDao;
    private final MainMenuDao mainMenuDao;

    public BusinessDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the scope out of the shared config in the map, so sessions do not share
        // cached entities; the map must contain all six DAO classes, or get returns null and clone
        // throws NullPointerException.
        bisDaoConfig = daoConfigMap.get(BisDao.class).clone();
        bisDaoConfig.initIdentityScope(type);

        bisTypeDaoConfig = daoConfigMap.get(BisTypeDao.class).clone();
        bisTypeDaoConfig.initIdentityScope(type);

        linkedBisDaoConfig = daoConfigMap.get(LinkedBisDao.class).clone();
        linkedBisDaoConfig.initIdentityScope(type);

        sysConfDaoConfig = daoConfigMap.get(SysConfDao.class).clone();
        sysConfDaoConfig.initIdentityScope(type);

        childrenMenuDaoConfig = daoConfigMap.get(ChildrenMenuDao.class).clone();
        childrenMenuDaoConfig.initIdentityScope(type);

        mainMenuDaoConfig = daoConfigMap.get(MainMenuDao.class).clone();
        mainMenuDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO is constructed
        // with its finished config.
        bisDao = new BisDao(bisDaoConfig, this);
        bisTypeDao = new BisTypeDao(bisTypeDaoConfig, this);
        linkedBisDao = new LinkedBisDao(linkedBisDaoConfig, this);
        sysConfDao = new SysConfDao(sysConfDaoConfig, this);
        childrenMenuDao = new ChildrenMenuDao(childrenMenuDaoConfig, this);
        mainMenuDao = new MainMenuDao(mainMenuDaoConfig, this);

        // Registration lets the session's generic methods find the DAO from an entity's class;
        // ChildBisVersion goes to LinkedBisDao, ConfigEntry to SysConfDao and BusinessInfo to
        // MainMenuDao.
        registerDao(BusinessRecord.class, bisDao);
        registerDao(BisType.class, bisTypeDao);
        registerDao(ChildBisVersion.class, linkedBisDao);
        registerDao(ConfigEntry.class, sysConfDao);
        registerDao(ChildrenMenu.class, childrenMenuDao);
        registerDao(BusinessInfo.class, mainMenuDao);
    }

    /**
     * Forgets the cached entities of every table, so that rows changed by a SQL script are read
     * again instead of coming back from the identity scopes.
     */
    public void refresh() {
        DaoConfig[] configs = { bisDaoConfig, bisTypeDaoConfig, linkedBisDaoConfig, sysConfDaoConfig,
                childrenMenuDaoConfig, mainMenuDaoConfig };
        for (DaoConfig config : configs) {
            // A config has no scope when the session was created with IdentityScopeType.None,
            // hence the null check.
            IdentityScope<?, ?> scope = config.getIdentityScope();
            if (scope != null) {
                scope.clear();
            }
        }
    }

    public BisDao getBisDao() {
        return bisDao;
    }

    public BisTypeDao getBisTypeDao() {
        return bisTypeDao;
    }

    public LinkedBisDao getLinkedBisDao() {
        return linkedBisDao;
    }

    public SysConfDao getSysConfDao() {
        return sysConfDao;
    }

    public ChildrenMenuDao getChildrenMenuDao() {
        return childrenMenuDao;
    }

    public MainMenuDao getMainMenuDao() {
        return mainMenuDao;
    }
}
