/*
 * Keeps a single process-wide holder for the database of vehicle authorisation records, which are
 * keyed by device serial. init gets a DbManager from DBVehicleAuthorUtils using the serial, the
 * database name and DB_PSW. Each other method does nothing, or returns an empty list, while that
 * manager is null, so init must run first. Each method catches exceptions and only prints them, so
 * a failure never reaches the caller.
 */
package com.jallalor.mds.sdk.vcivehicleauthordb;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;

import java.util.ArrayList;
import java.util.List;

public class DBVciVehicleAuthorManager {

    /**
     * This is null until init succeeds. A later successful init replaces it.
     */
    private DbManager mVehicleAuthorDB;
    /**
     * volatile lets getInstance read it safely outside the lock.
     */
    private static volatile DBVciVehicleAuthorManager instance = null;
    // 定义数据库名
    public static final String VEHICLE_AUTHOR_DB_NAME = "VehicleAuthor.db";
    // 车辆授权表
    public static final String VEHICLE_AUTHOR_TABLE_NAME = "vehicleAuthorData";
    //车辆授权数据库密码
    public static final String DB_PSW = "VehicleAuthor_db";


    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating an instance.
     */
    public static DBVciVehicleAuthorManager getInstance() {
        if (instance == null) {
            synchronized (DBVciVehicleAuthorManager.class) {
                if (instance == null)
                    instance = new DBVciVehicleAuthorManager();
            }
        }
        return instance;
    }

    /**
     * If getManager throws, the field keeps its previous value, which is null on the first call.
     */
    public void init(String vciSn) {
        try {
            mVehicleAuthorDB = DBVehicleAuthorUtils.getManager(vciSn,VEHICLE_AUTHOR_DB_NAME,DB_PSW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入车辆授权码数据
     *
     * @param listData 插入数据
     */
    public void insertVciVehicleAuthorListData(List<VciVehicleAuthorData> listData) {
        try {
            if (mVehicleAuthorDB != null)
                mVehicleAuthorDB.save(listData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有车辆授权码
     */
    public void deleteVciVehicleAuthorData() {
        try {
            if (mVehicleAuthorDB != null)
                mVehicleAuthorDB.delete(VciVehicleAuthorData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询设备关联车辆授权数据
     */
    public List<String> getVciVehicleAuthorBySn(String vciSn) {
        List<String> listNumber = new ArrayList<>();
        try {
            if (mVehicleAuthorDB != null) {
                List<VciVehicleAuthorData> vehicleAuthorDataList = mVehicleAuthorDB.selector(VciVehicleAuthorData.class).where("vciSn", "==", vciSn).findAll();
                if (vehicleAuthorDataList != null) {
                    for (VciVehicleAuthorData authorData : vehicleAuthorDataList) {
                        listNumber.add(authorData.getVehicleAuthorNumber());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listNumber;
    }

    /**
     * 删除设备关联的车辆授权码
     */
    public void deleteVciVehicleAuthorBySn(String vciSn) {
        try {
            if (mVehicleAuthorDB != null)
                mVehicleAuthorDB.delete(VciVehicleAuthorData.class, WhereBuilder.b("vciSn", "=", vciSn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据库
     */
    public void dropDb() {
        try {
            if (mVehicleAuthorDB != null) {
                mVehicleAuthorDB.dropDb();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
