/*
 * Holds the UserBeanDao for one session. The constructor obtains the UserBeanDao config through
 * clone() on the registered entry and applies the requested identity scope. It then builds the DAO on
 * that config and registers it under UserBean.class, so generic session calls for UserBean
 * entities reach it.
 */
package com.pelvatix.tms.greendao;

import com.pelvatix.tms.module.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final UserBeanDao userBeanDao;

    private final DaoConfig daoConfig;
    
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        daoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        daoConfig.initIdentityScope(type);

        userBeanDao = new UserBeanDao(daoConfig, this);

        registerDao(UserBean.class, userBeanDao);

    }
    
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
