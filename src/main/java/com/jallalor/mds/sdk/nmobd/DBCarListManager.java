/*
 * Stores and searches vehicle lists for three list formats, CarListReturn, CheckListDataBean and
 * VehicleData, all in one database file, carList.db, reached through a single shared instance.
 * init must run before any other method; until then carListsDB is null and every call fails inside
 * its try block. Every method catches any Exception and only prints the stack trace, so writes
 * fail silently and reads return null rather than an empty list. Each format has its own save,
 * clear, list and search method, and clearing one type leaves the others untouched.
 */
package com.jallalor.mds.sdk.nmobd;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.menu.DBMenuUtils;
import com.jallalor.mds.sdk.obdproject.anche.bean.CheckListDataBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.VehicleData;
import com.jallalor.mds.sdk.obdproject.webservice.bean.CarListReturn;

import java.util.List;

/**
 * 车辆列表类
 *
 */
public class DBCarListManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DBCarListManager instance;
    /**
     * Null until init; each later init call replaces it, so calling init again with another path
     * switches all later calls to that database.
     */
    private DbManager carListsDB;

    public static final String db_psw = "carList_db";
    public static final String CAR_LIST_DB_NAME = "carList.db";
    public static final String CAR_LIST_TABLE_NAME = "carListTable";

    public static DBCarListManager getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DBCarListManager.class) {
                if (instance == null) {
                    instance = new DBCarListManager();
                }
            }
        }
        return instance;
    }

    public void init(String path) {
        // The third argument is passed as null; the path and the fixed file name pick the
        // database.
        carListsDB = DBMenuUtils.getManager(path, CAR_LIST_DB_NAME, null);
    }

    /**
     * 保存车辆列表单车配置
     * @param carListReturnList 车辆集合
     */
    public void insertCarLists(List<CarListReturn> carListReturnList) {
        try {
            // Saves the whole list in one call; a failure is printed and not reported to the
            // caller.
            carListsDB.save(carListReturnList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存车辆列表安车配置
     * @param checkListDataBeans 车辆集合
     */
    public void anCheInsertCarLists(List<CheckListDataBean> checkListDataBeans) {
        try {
            carListsDB.save(checkListDataBeans);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存车辆列表JbtData配置
     * @param vehicleDataList 车辆集合
     */
    public void jbtInsertCarLists(List<VehicleData> vehicleDataList) {
        try {
            carListsDB.save(vehicleDataList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清空单车车辆列表数据
     */
    public void deleteCarLists() {
        try {
            // Deletes every CarListReturn row; rows of the other two types are kept.
            carListsDB.delete(CarListReturn.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清空安车车辆列表数据
     */
    public void anCheDeleteCarLists() {
        try {
            carListsDB.delete(CheckListDataBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清空JbtData车辆列表数据
     */
    public void jbtDeleteCarLists() {
        try {
            carListsDB.delete(VehicleData.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新信息
     * @param carListReturn 实体数据
     * @param queryValue 更新内容查询条件
     */
    public void updateCheckRecords(CarListReturn carListReturn, String queryValue) {
        try {
            // queryValue goes to update unchanged; nothing here checks it.
            carListsDB.update(carListReturn, queryValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取单车
     * @return List<CarListReturn> 单车数据列表
     */
    public List<CarListReturn> getCarLists() {
        // Stays null if the lookup throws, so callers must handle null as well as an empty list.
        List<CarListReturn> carLists = null;
        try {
            carLists = carListsDB.findAll(CarListReturn.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * 获取安车车辆
     * @return List<CheckListDataBean> 安车车辆数据列表
     */
    public List<CheckListDataBean> getAnCheCarLists() {
        List<CheckListDataBean> carLists = null;
        try {
            carLists = carListsDB.findAll(CheckListDataBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * 获取JbtData车辆
     * @return List<VehicleData> JbtData车辆数据列表
     */
    public List<VehicleData> getJbtCarLists() {
        List<VehicleData> carLists = null;
        try {
            carLists = carListsDB.findAll(VehicleData.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * 单车车辆列表按车牌号查询
     * @param HPHM 车牌号
     * @return List<CarListReturn> 查询返回的CarListReturn数据列表
     */
    public List<CarListReturn> getCarListsByConditions(String HPHM) {
        List<CarListReturn> carLists = null;
        try {
            // Exact match on the HPHM column; getCarListsByCt does the partial match.
            carLists = carListsDB.selector(CarListReturn.class).where("HPHM", "=", HPHM).findAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * 单车车辆列表按车牌号模糊查询
     * @param condition 车牌号
     * @return List<CarListReturn> 查询返回的CarListReturn数据列表
     */
    public List<CarListReturn> getCarListsByCt(String condition) {
        List<CarListReturn> carLists = null;
        try {
            // The condition is wrapped as a LIKE pattern: "AB1" becomes "%AB1%", matching any HPHM
            // that contains it. An empty condition becomes "%%" and matches every non-null HPHM,
            // and a null one becomes "%null%" by string concatenation. Any % or _ inside condition
            // acts as a wildcard.
            carLists = carListsDB.selector(CarListReturn.class).where("HPHM","like", "%" + condition + "%").findAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * 安车车辆列表按车牌号、车辆识别代码模糊查询
     * @param condition 车牌号、车辆识别代码
     * @return List<CheckListDataBean> 查询返回的CheckListDataBean数据列表
     */
    public List<CheckListDataBean> getAnCheCarListsByCt(String condition) {
        List<CheckListDataBean> carLists = null;
        try {
            // A row matches when cphm or clsbdh contains the condition; as one OR query, a row
            // matching both is returned once.
            carLists = carListsDB.selector(CheckListDataBean.class).where("cphm","like", "%" + condition + "%")
                    .or("clsbdh","like", "%" + condition + "%")
                    .findAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }

    /**
     * JbtData车辆列表按车牌号、cylsh、VIN模糊查询
     * @param condition 车牌号、cylsh、VIN
     * @return List<VehicleData> 查询返回的VehicleData数据列表
     */
    public List<VehicleData> getJbtCarListsByCt(String condition) {
        List<VehicleData> carLists = null;
        try {
            // Three ORed LIKE tests on plateNum, cylsh and VIN, each with the same %condition%
            // pattern.
            carLists = carListsDB.selector(VehicleData.class).where("plateNum","like", "%" + condition + "%")
                    .or("cylsh","like", "%" + condition + "%")
                    .or("VIN","like", "%" + condition + "%")
                    .findAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return carLists;
    }
}
