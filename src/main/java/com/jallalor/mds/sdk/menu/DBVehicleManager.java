/*
 * Keeps one shared manager on Vehicle.db, opened with the fixed password db_psw. init must run
 * before the other single-database methods, because they use vehicleDB without a null check.
 * Lookups match an exact cn or en value, and a two-argument variant queries a database in another
 * directory through a short-lived manager.
 */
package com.jallalor.mds.sdk.menu;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.io.IOException;
import java.util.List;

public class DBVehicleManager {
    private static final String TAG = DBVehicleManager.class.getSimpleName();
    private static volatile DBVehicleManager instance;
    public static final String VEHICLE_DB_NAME = "Vehicle.db";
    public static final String VEHICLE_TABLE_NAME = "vehicleData";
    public static final String db_psw = "Vehicle_db";

    private DbManager vehicleDB;
    private String dbPath;

    public static DBVehicleManager getInstance() {
        if (instance == null) {
            synchronized (DBVehicleManager.class) {
                if (instance == null) {
                    instance = new DBVehicleManager();
                }
            }
        }
        return instance;
    }

    /**
     * A repeated call replaces the reference without closing the previous manager.
     */
    public void init(String dbPath) {
        this.dbPath=dbPath;
        vehicleDB = DBMenuUtils.getManager(dbPath, VEHICLE_DB_NAME,db_psw);
    }

    /**
     * Unlike the other methods, failures here propagate to the caller.
     */
    public void insertVehicleData(List<VehicleData> lists) throws Exception {
        vehicleDB.save(lists);
    }

    /**
     * Removes every VehicleData row; errors are only printed.
     */
    public void deleteVehicleData() {
        try {
            vehicleDB.delete(VehicleData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<VehicleData> getNetVehicleData() {
        List<VehicleData> lists = null;
        try {
            lists = vehicleDB.findAll(VehicleData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Matches rows whose cn or en equals condition exactly; the result is null after an error.
     */
    public List<VehicleData> getVehicleDataByConditions(String condition) {
        List<VehicleData> lists = null;
        try {
            lists = vehicleDB.selector(VehicleData.class)
                    .where("cn", "==", condition)
                    .or("en", "==", condition)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Opens a separate manager for this single query and closes it in finally. The result is null
     * when dbPath is null, the open fails or the query throws.
     */
    public List<VehicleData> getVehicleDataByConditions(String dbPath,String condition) {
        List<VehicleData> lists = null;
        DbManager db=null;
        try {
            if(dbPath!=null){
                db = DBMenuUtils.getManager(dbPath, VEHICLE_DB_NAME,db_psw);
                if(db!=null){
                    lists = db.selector(VehicleData.class)
                            .where("cn", "==", condition).or("en", "==", condition).findAll();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(db!=null){
                    db.close();
                    db=null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lists;
    }
}
