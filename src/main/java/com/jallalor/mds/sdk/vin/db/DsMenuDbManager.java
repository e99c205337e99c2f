/*
 * Stores home-screen menu entries in DsMenu.db under the scan directory and builds views of them.
 * saveMenuList replaces the whole table with a new list. The readers return all entries, the
 * entries for one module code, one entry per diagnose function, or entries grouped into per-module
 * objects sorted by module code. Every method runs under the DsMenuDbManager class lock, opens its
 * own manager and closes it in finally. The two plain list readers return null on failure, while
 * the two grouped readers return an empty list.
 */
package com.jallalor.mds.sdk.vin.db;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.table.DbModel;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.scan.bean.DsHomeFunctionMenu;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.vin.DBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DsMenuDbManager extends BaseScanDbManager {

    public static final String HOME_MENU_DB_NAME = "DsMenu.db";

    /**
     * home menu table
     */
    public static final String HOME_MENU_TABLE_NAME = "homeMenu";

    /**
     * Description 获取 菜单数据库路径
     *
     * @return java.lang.String
     */
    public static String getMenuDBPath() {
        // The path is the scan directory followed directly by DsMenu.db, in the same directory as
        // DsResource.db.
        return String.format("%s%s", BaseScanDbManager.getScanDbDir(), HOME_MENU_DB_NAME);
    }

    /**
     * Description 获取 DsMenuDB
     *
     * @return DbManager
     */
    public static DbManager getMenuDB() {
        return DBUtils.getManager(getMenuDBPath(), getPwd());
    }

    /**
     * 创建菜单表
     */
    public static void saveMenuList(List<DsHomeMenu> menuList) {
        synchronized (DsMenuDbManager.class) {
            // Null or empty input leaves the stored menu untouched. The check runs before a
            // manager is opened, so there is nothing to close.
            if (menuList == null || menuList.size() <= 0) {
                return;
            }
            DbManager db = getMenuDB();
            if (db == null) {
                return;
            }

            // Drop then save replaces the old menu entirely. If the save fails after the drop, the
            // menu is lost until the next successful save.
            try {
                //删除旧表
                db.dropTable(DsHomeMenu.class);
                //重新创建新表
                db.save(menuList);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }

    }

    /**
     * 获取菜单表
     */
    public static List<DsHomeMenu> getMenuList() {
        synchronized (DsMenuDbManager.class) {
            DbManager db = getMenuDB();
            if (db == null) {
                return null;
            }
            List<DsHomeMenu> menuList;
            try {
                // Returns the library's result as it is. Null is returned when the manager cannot
                // be opened or the query throws, and the finally block closes the manager even
                // after the return value is computed.
                menuList = db.selector(DsHomeMenu.class).findAll();
                return menuList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
            return null;
        }
    }

    /**
     * 获取菜单表
     */
    public static List<DsHomeMenu> getMenuListByModuleCode(int moduleCode) {
        synchronized (DsMenuDbManager.class) {
            DbManager db = getMenuDB();
            if (db == null) {
                return null;
            }
            List<DsHomeMenu> menuList;
            try {
                // Filters on the moduleCode column with the given int and has the same null
                // returns as getMenuList.
                menuList = db.selector(DsHomeMenu.class).where("moduleCode", "=", moduleCode).findAll();
                return menuList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
            return null;
        }
    }

    /**
     * 获取主页功能列表
     */
    public static List<DsHomeMenu> getFunctionList() {
        synchronized (DsMenuDbManager.class) {
            DbManager db = getMenuDB();
            List<DsHomeMenu> functionList = new ArrayList<>();
            if (db == null) {
                return functionList;
            }
            try {
                // groupBy yields one DbModel per distinct diagnoseFunction holding only column
                // values, so a second query fetches a full entry for each. Rows with functions A,
                // A and B produce two entries: one A and the B.
                List<DbModel> dbModels = db.selector(DsHomeMenu.class).groupBy("diagnoseFunction").findAll();
                if (dbModels != null && dbModels.size() > 0) {
                    for (DbModel dbModel :
                            dbModels) {
                        String diagnoseFunction = dbModel.getString("diagnoseFunction");
                        DsHomeMenu dsHomeMenu = db.selector(DsHomeMenu.class).where("diagnoseFunction", "=", diagnoseFunction).findFirst();
                        if (dsHomeMenu != null) {
                            functionList.add(dsHomeMenu);
                        }
                    }
                }
            } catch (DbException e) {
                // Only DbException is caught here; any other exception propagates after the
                // finally block closes the manager.
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
            return functionList;
        }
    }


    /**
     * 获取主页功能列表
     */
    public static List<DsHomeFunctionMenu> getFunctionMenu() {
        synchronized (DsMenuDbManager.class) {
            DbManager db = getMenuDB();
            List<DsHomeFunctionMenu> functionList = new ArrayList<>();
            if (db == null) {
                return functionList;
            }
            try {
                // Groups by moduleCode, then loads every entry for each code and wraps them in one
                // DsHomeFunctionMenu. Its code and name come from the first entry of the group.
                List<DbModel> dbModels = db.selector(DsHomeMenu.class).groupBy("moduleCode").findAll();
                if (dbModels != null && dbModels.size() > 0) {
                    for (DbModel dbModel :
                            dbModels) {
                        // The code is read back as a string and used as the comparison value in
                        // the where clause below.
                        String moduleCode = dbModel.getString("moduleCode");
                        List<DsHomeMenu> homeMenuList = db.selector(DsHomeMenu.class).where("moduleCode", "=", moduleCode).findAll();
                        if (homeMenuList != null && homeMenuList.size() > 0) {
                            DsHomeFunctionMenu homeFunctionMenu = new DsHomeFunctionMenu();
                            homeFunctionMenu.setHomeMenu(homeMenuList);
                            homeFunctionMenu.setModuleCode(homeMenuList.get(0).getModuleCode());
                            homeFunctionMenu.setModuleName(homeMenuList.get(0).getModuleName());
                            functionList.add(homeFunctionMenu);
                        }
                    }
                    // Sorts the groups in ascending module code, so codes 3, 1, 2 come out as 1,
                    // 2, 3; the sort runs only when the grouping returned rows.
                    Collections.sort(functionList, (dsHomeFunctionMenu, t1) -> dsHomeFunctionMenu.getModuleCode() - t1.getModuleCode());

                }
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
            return functionList;
        }
    }

}
