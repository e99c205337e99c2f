/*
 * Static helpers open the vehicle system database, a single vehicleSystem.db under getScanDbDir()
 * opened with the password from getPwd, and read VehicleSystem rows from it while holding the
 * VehicleSystemDbManager.class lock. The list read opens and closes its own manager, while the
 * lookup by code works on a manager the caller already holds.
 */
package com.jallalor.mds.sdk.vin.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.scan.bean.VehicleSystem;
import com.jallalor.mds.sdk.vin.DBUtils;

import java.util.List;

public class VehicleSystemDbManager extends BaseScanDbManager{

    public static final String VEHICLE_SYSTEM_DB_NAME = "vehicleSystem.db";

    public static final String VEHICLE_SYSTEM_TABLE = "vehicleSystem";


    public static String getVehicleSystemDBPath() {
        return getScanDbDir() + VEHICLE_SYSTEM_DB_NAME;
    }

    public static DbManager getVehicleSystemDB() {
        return DBUtils.getManager(getVehicleSystemDBPath(), getPwd());
    }


    /**
     * 获取本地存储的所有车辆系统
     *
     * @return 返回车辆系统列表
     */
    public static List<VehicleSystem> getVehicleSystemList() {
        synchronized (VehicleSystemDbManager.class) {
            List<VehicleSystem> data = null;
            DbManager db = getVehicleSystemDB();
            if (db != null) {
                try {
                    // data stays null when the database cannot be opened or the query throws.
                    data =
                            db.selector(VehicleSystem.class)
                                    .findAll();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }

            return data;
        }
    }

    /**
     * 从车辆系统列表中获取指定车辆系统
     * @param vechileSystemCode 所需车辆系统编号
     * @param systemDB          车辆系统数据库链接
     * @return                  返回车辆系统
     */
   public static VehicleSystem getVehicleSystemByCode(int vechileSystemCode, DbManager systemDB){
        // systemDB is not closed here, so one open manager can serve many lookups and the caller
        // remains responsible for closing it; the result is null for a null manager, an unknown
        // code or a failed query.
        VehicleSystem vehicleSystem = null;

        synchronized (VehicleSystemDbManager.class){
            if (systemDB != null){
                try {
                    vehicleSystem = systemDB.selector(VehicleSystem.class)
                            .where("code","=",vechileSystemCode)
                            .findFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                } 
            }
            
            return vehicleSystem;
        }
    }
}
