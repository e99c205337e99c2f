/*
 * Wraps the CbbGradeDbBean DAO taken from DatabaseManager behind one lazily created shared
 * instance, with list-all, insert, delete by the bean's id, update, and a lookup of the last row
 * for a carSeq. Each method except searchByWhereID first checks that the DAO is non-null; if it is
 * null, the method returns null, 0 or false, or does nothing.
 */
package com.jallalor.cbb.db;

import com.jallalor.common.db.DatabaseManager;
import com.jallalor.common.db.dao.city.CbbGradeDbBean;
import com.jallalor.common.db.dao.city.CbbGradeDbBeanDao;

import java.util.List;

public class CbbGradeDbUtils {

    private CbbGradeDbBeanDao dao;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CbbGradeDbUtils dbUtils;

    public static CbbGradeDbUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each building one.
        if (dbUtils == null){
            synchronized (CbbGradeDbUtils.class){
                if (dbUtils == null)
                    dbUtils = new CbbGradeDbUtils();
            }
        }

        return dbUtils;
    }

    /**
     *   introduction: 构造器
     */
    public CbbGradeDbUtils() {
        dao = DatabaseManager.getInstance().getCbbGradeDbBeanDao();
    }

    /**
     *   introduction: 获得所有的CbbGradeDbBean列表
     */
    public List<CbbGradeDbBean> queryAllList() {
        // An unfiltered query, so rows come back in the DAO's default order.
        return dao == null ? null : dao.queryBuilder().build().list();
    }

    /**
     *   introduction: 插入一个CbbGradeDbBean
     */
    public long insert(CbbGradeDbBean cbbGradeDbBean) {
        // Stays 0 when the DAO is null or the insert throws; the caught exception is not reported
        // here.
        long insertId = 0;
        if (dao != null) {
            try {
                insertId = dao.insert(cbbGradeDbBean);
            } catch (Exception e) {
            }
        }
        return insertId;
    }

    /**
     *   introduction: 删除CbbGradeDbBean
     */
    public boolean delete(CbbGradeDbBean cbbGradeDbBean) {
        if (dao != null) {
            try {
                // Only the id is read, so the row is deleted even if the bean's other fields
                // differ from what is stored; true means deleteByKey returned without throwing.
                dao.deleteByKey(cbbGradeDbBean.getId());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     *   introduction: 更新CbbGradeDbBean
     */
    public void update(CbbGradeDbBean cbbGradeDbBean) {
        if (dao != null) {
            // There is no try/catch, so exceptions from the DAO reach the caller.
            dao.update(cbbGradeDbBean);
        }
    }

    /**
     *   introduction: 根据carSeq 查找最后一条对应条目
     */
    public CbbGradeDbBean searchByWhereID(String carSeq) {
        CbbGradeDbBean cbbGradeDbBean;
        List<CbbGradeDbBean> list = dao.queryBuilder().where(CbbGradeDbBeanDao.Properties.CarSeq.eq(carSeq)).build().list();
        if (list == null || list.size() == 0) {
            return null;
        }
        // If, for example, three rows share the carSeq, index 2 is returned, the last in the
        // query's result order.
        cbbGradeDbBean = list.get(list.size() - 1);
        return cbbGradeDbBean;
    }

}
