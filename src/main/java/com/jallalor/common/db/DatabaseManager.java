/*
 * Owns the single greenDAO session for the app database file and hands out the DAO for each table.
 * init opens the database through the upgrade-aware open helper, starts a session and caches one
 * DAO per table. The getters return those cached references, so they are null until init has run.
 */
package com.jallalor.common.db;

import android.content.Context;

import com.jallalor.common.db.dao.city.CbbGradeDbBeanDao;
import com.jallalor.common.db.dao.city.CbbScanTimeBeanDao;
import com.jallalor.common.db.dao.city.CityInfoDao;
import com.jallalor.common.db.dao.city.DaoMaster;
import com.jallalor.common.db.dao.city.DaoSession;
import com.jallalor.common.db.dao.city.ImageItemTableDao;
import com.jallalor.common.db.dao.city.JpushOrderMsgDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    private DaoSession mDaoSession;
    private JpushOrderMsgDao mJpushOrderMsgDao = null;
    private CityInfoDao mCityInfoDao = null;
    private ImageItemTableDao mImageItemTableDao = null;
    private CbbGradeDbBeanDao mCbbGradeDbBeanDao = null;
    private CbbScanTimeBeanDao mCbbScanTimeBeanDao = null;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return DatabaseManager.Holder.INSTANCE;
    }

    //单例，静态内部类实现
    private static final class Holder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public DatabaseManager init(Context context) {
        // May be called again, because initDao first closes any open session before opening a new
        // one.
        initDao(context);
        return this;
    }

    //断开连接
    public void closeConnection() {
        closeDaoSession();
    }

    //关闭数据库连接
    public void closeDaoSession() {
        if (mDaoSession != null) {
            // The session cache is cleared before the database is closed. The field is then set to
            // null so a second call does nothing.
            mDaoSession.clear();
            mDaoSession.getDatabase().close();
            mDaoSession = null;
        }
    }

    // 判断是否存在数据库，如果不存在 则创建
    private void initDao(Context context) {
        closeDaoSession();
        ReleaseOpenHelper mHelper = new ReleaseOpenHelper(context, "jbt_bid.db");
        // getWritableDb creates the file, or runs the helper's upgrade when the schema version
        // changed, before any DAO is taken from the session.
        Database db = mHelper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
        mJpushOrderMsgDao = mDaoSession.getJpushOrderMsgDao();
        mCityInfoDao = mDaoSession.getCityInfoDao();
        //图片表
        mImageItemTableDao = mDaoSession.getImageItemTableDao();
        mCbbGradeDbBeanDao = mDaoSession.getCbbGradeDbBeanDao();
        //扫描记录-次数时间
        mCbbScanTimeBeanDao = mDaoSession.getCbbScanTimeBeanDao();
    }

    public final JpushOrderMsgDao getJpushOrderMsgDao() {
        return mJpushOrderMsgDao;
    }

    public final CityInfoDao getmCityInfoDao() {
        return mCityInfoDao;
    }

    public final ImageItemTableDao getImageItemTableDao() {
        return mImageItemTableDao;
    }

    public CbbGradeDbBeanDao getCbbGradeDbBeanDao() {
        return mCbbGradeDbBeanDao;
    }

    public CbbScanTimeBeanDao getCbbScanTimeBeanDao() {
        return mCbbScanTimeBeanDao;
    }
}
