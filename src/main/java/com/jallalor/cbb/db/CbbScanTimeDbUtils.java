/*
 * Gives one shared access point to the CbbScanTimeBean DAO from DatabaseManager: list all rows,
 * insert, delete by id, update, and fetch the last row for a carSeq. The DAO is fetched once, in
 * the constructor. Each method except searchByWhereID guards against a null DAO by returning null,
 * 0 or false, or by skipping the call.
 */
package com.jallalor.cbb.db;

import com.jallalor.common.db.DatabaseManager;
import com.jallalor.common.db.dao.city.CbbScanTimeBean;
import com.jallalor.common.db.dao.city.CbbScanTimeBeanDao;

import java.util.List;

public class CbbScanTimeDbUtils {

    private CbbScanTimeBeanDao dao;

    /**
     * Volatile pairs with the two null checks in getInstance so that a half-built instance is
     * never seen.
     */
    private static volatile CbbScanTimeDbUtils dbUtils;

    public static CbbScanTimeDbUtils getInstance() {

        if (dbUtils == null) {
            // Taking the class lock only on first use means later calls read the field without
            // synchronizing.
            synchronized (CbbScanTimeDbUtils.class) {
                if (dbUtils == null)
                    dbUtils = new CbbScanTimeDbUtils();
            }
        }

        return dbUtils;
    }

    /**
     *   introduction: 构造器
     */
    public CbbScanTimeDbUtils() {
        dao = DatabaseManager.getInstance().getCbbScanTimeBeanDao();
    }

    /**
     *   introduction: 获得所有的CbbScanTimeBean列表
     */
    public List<CbbScanTimeBean> queryAllList() {
        // A null result means the DAO was unavailable, while an empty list means no rows.
        return dao == null ? null : dao.queryBuilder().build().list();
    }

    /**
     *   introduction: 插入一个CbbScanTimeBean
     */
    public long insert(CbbScanTimeBean cbbScanTimeBean) {
        // Stays 0 when the DAO is null or the insert throws. The exception is logged, but
        // callers only see the 0.
        long insertId = 0;
        if (dao != null) {
            try {
                insertId = dao.insert(cbbScanTimeBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return insertId;
    }

    /**
     *   introduction: 删除CbbScanTimeBean
     */
    public boolean delete(CbbScanTimeBean cbbScanTimeBean) {
        if (dao != null) {
            try {
                // Deletion goes by primary key only; true is returned once deleteByKey completes
                // without an exception.
                dao.deleteByKey(cbbScanTimeBean.getId());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     *   introduction: 更新CbbScanTimeBean
     */
    public void update(CbbScanTimeBean cbbScanTimeBean) {
        if (dao != null) {
            // Exceptions from update are not caught, unlike insert and delete.
            dao.update(cbbScanTimeBean);
        }
    }

    /**
     *   introduction: 根据carSeq 查找最后一条对应条目
     */
    public CbbScanTimeBean searchByWhereID(String carSeq) {
        CbbScanTimeBean cbbScanTimeBean;
        // This uses the DAO directly with no null guard, then filters rows by equality on CarSeq.
        List<CbbScanTimeBean> list = dao.queryBuilder().where(CbbScanTimeBeanDao.Properties.CarSeq.eq(carSeq)).build().list();
        if (list == null || list.size() == 0) {
            return null;
        }
        // With matches at indexes 0 and 1, size is 2, so index 1, the last in result order, is
        // returned.
        cbbScanTimeBean = list.get(list.size() - 1);
        return cbbScanTimeBean;
    }
}
