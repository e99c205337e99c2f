/*
 * Holds one instance of each of the five DAOs for a session, each built from its own copy of the
 * master's DaoConfig, so identity scopes are not shared between sessions. It registers every DAO
 * under its entity class, so session-level calls find the DAO by the entity's class, and clear
 * empties every scope it created.
 */
package com.jallalor.common.db.dao.city;

import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.db.dao.images.ImageItemTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final List<DaoConfig> configs = new ArrayList<>();
    private final JpushOrderMsgDao jpushOrderMsgDao;
    private final CityInfoDao cityInfoDao;
    private final ImageItemTableDao imageItemTableDao;
    private final CbbGradeDbBeanDao cbbGradeDbBeanDao;
    private final CbbScanTimeBeanDao cbbScanTimeBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        jpushOrderMsgDao = new JpushOrderMsgDao(config(daoConfigMap, JpushOrderMsgDao.class, type), this);
        cityInfoDao = new CityInfoDao(config(daoConfigMap, CityInfoDao.class, type), this);
        imageItemTableDao = new ImageItemTableDao(config(daoConfigMap, ImageItemTableDao.class, type), this);
        cbbGradeDbBeanDao = new CbbGradeDbBeanDao(config(daoConfigMap, CbbGradeDbBeanDao.class, type), this);
        cbbScanTimeBeanDao = new CbbScanTimeBeanDao(config(daoConfigMap, CbbScanTimeBeanDao.class, type), this);
        // The key is the subclass com.jallalor.common.db.dao.JpushOrderMsg, so an object that is
        // only its SDK parent bean has no DAO in this session.
        registerDao(JpushOrderMsg.class, jpushOrderMsgDao);
        registerDao(CityInfo.class, cityInfoDao);
        registerDao(ImageItemTable.class, imageItemTableDao);
        registerDao(CbbGradeDbBean.class, cbbGradeDbBeanDao);
        registerDao(CbbScanTimeBean.class, cbbScanTimeBeanDao);
    }

    private DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloned so that setting up the identity scope here leaves the master's shared config
        // untouched; for a DAO class that DaoMaster never registered, map.get gives null and the
        // clone call throws.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        // Kept so that clear can reach every scope this session made.
        configs.add(config);
        return config;
    }

    /** Empties the identity scopes, so later reads come from the database. */
    public void clear() {
        for (DaoConfig config : configs) {
            config.clearIdentityScope();
        }
    }

    public JpushOrderMsgDao getJpushOrderMsgDao() {
        return jpushOrderMsgDao;
    }

    public CityInfoDao getCityInfoDao() {
        return cityInfoDao;
    }

    public ImageItemTableDao getImageItemTableDao() {
        return imageItemTableDao;
    }

    public CbbGradeDbBeanDao getCbbGradeDbBeanDao() {
        return cbbGradeDbBeanDao;
    }

    public CbbScanTimeBeanDao getCbbScanTimeBeanDao() {
        return cbbScanTimeBeanDao;
    }
}
