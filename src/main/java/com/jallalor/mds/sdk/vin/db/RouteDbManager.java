/*
 * Static helpers manage one route database per diagnose and function type, stored at
 * getPathDbDir()/diagnose/functionType/route.db, which holds ActivePathVersion version records and
 * RouteMenuTable menus. Each database operation opens its own DbManager through getRouteDb, using
 * the password from getPwd, does its work and closes the manager in a finally block, so no
 * connection is shared between calls. Every database access runs under the RouteDbManager.class
 * lock, taken either by a synchronized block or by a static synchronized method, so threads use
 * the database one at a time. Saves first add any missing columns to an existing version table. On
 * specific schema or constraint errors, the save drops the table and writes back only the record
 * being saved. Public methods print failures and report them as null, false or an empty result
 * rather than throwing them to callers.
 */
package com.jallalor.mds.sdk.vin.db;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RouteDbManager extends BaseScanDbManager {

    /**
     * File name of the route database, appended to the function directory by getRouteDbPath.
     */
    public static final String ROUTE_DB_NAME = "route.db";

    /**
     * Table name passed to isFieldExist when the ActivePathVersion columns are checked, so it has
     * to name the table the ActivePathVersion bean is stored in.
     */
    public static final String ACTIVE_PATH_VERSION_TABLE_NAME = "activePathVersion";

    /**
     * 获取path对应车型目录
     *
     * @param diagnose
     * @param functionType
     * @return
     */
    public static String getFunctionDir(String diagnose, String functionType) {
        // The result ends with a separator so a file name can be appended directly; for example
        // diagnose "A" and functionType "B" give getPathDbDir() + "A/B/" on Android.
        return getPathDbDir() + diagnose + File.separator + functionType + File.separator;
    }

    /**
     * 获取路由数据库路径
     *
     * @param functionType
     * @return
     */
    public static String getRouteDbPath(String diagnose, String functionType) {
        return getFunctionDir(diagnose, functionType) + ROUTE_DB_NAME;
    }

    /**
     * 获取指定功能的路由数据库链接
     *
     * @param diagnose
     * @param functionType 功能ID
     * @return
     */
    public static DbManager getRouteDb(String diagnose, String functionType) {
        // The returned manager may be null, and the callers here check for that before using it
        // and close it themselves when done.
        return DBUtils.getManager(getRouteDbPath(diagnose, functionType), getPwd());
    }


    /**
     * 检测路由数据库文件是否完整有效，无效时删除对应的版本记录
     *
     * @param diagnose
     * @param functionType
     * @param syncId
     * @return 有效时返回true
     */
    public static boolean checkLocalRouteDbValid(String diagnose, String functionType, String syncId) {
        String routeDbPath = getRouteDbPath(diagnose, functionType);
        boolean result = true;

        // syncId is passed in the brand position, so the record found is the first one whose brand
        // column equals syncId.
        ActivePathVersion pathVersion = getActivePathVersion(diagnose, functionType, syncId);

        // This flag holds true when the database counts as invalid; an empty path or a missing
        // version record already decides that, without looking at the file.
        boolean fileExists = TextUtils.isEmpty(routeDbPath) || pathVersion == null;
        if (!fileExists) {
            File file = new File(routeDbPath);
            long length = file.length();
            // A missing file, or one of at most 6144 bytes (1024 * 6), counts as incomplete; for
            // example a 6144-byte file is invalid and a 6145-byte file passes.
            fileExists = !file.exists() || length <= 1024 * 6;
        }

        // Inverting the invalid flag gives the valid result that is returned.
        result = !fileExists;

        // Only an invalid database loses its version record, deleted by syncId as the id. The
        // return value is true only for a valid one.
        if (!result) {
            removeActivePathVersion(diagnose, functionType, syncId);
        }

        return result;
    }


    /**
     * Deletes the given records from the route database of this diagnose and function; a
     * DbException is printed and swallowed, so the caller gets no signal that the delete failed.
     */
    public static void deleteActivePathVersion(String diagnose, String functionType, List<ActivePathVersion> data) {
        synchronized (RouteDbManager.class) {
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    db.delete(data);
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    // closeDb comes from the base class and runs even after an error, so the
                    // manager opened above is released on every path.
                    closeDb(db);
                }
            }
        }
    }

    /**
     * 保存指定版本数据的在线版本
     *
     * @param diagnose
     * @param functionType 功能ID
     * @param pathVersion  数据版本
     * @return
     */
    public static boolean saveActivePathVersion(String diagnose, String functionType, ActivePathVersion pathVersion) {
        synchronized (RouteDbManager.class) {
            boolean result = false;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    // Missing columns are added only when the table already exists, so a bean with
                    // newer fields can be saved without a no-such-column error.
                    if (db.getTable(ActivePathVersion.class).tableIsExist()) {
                        checkVersionTableColumn(db);
                    }
                    db.saveOrUpdate(pathVersion);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                    // Only certain error messages lead to a retry, and that retry may drop the
                    // whole version table; any other DbException leaves the result false.
                    result = handleSaveVersionException(db, pathVersion, e);
                } finally {
                    closeDb(db);
                }
            }

            return result;
        }
    }

    /**
     * Adds each ActivePathVersion column that isFieldExist reports as absent and leaves existing
     * columns untouched; a DbException stops the remaining checks and goes to the caller's catch.
     * Being static synchronized, it takes the class lock the callers already hold, which Java
     * allows because that lock is reentrant.
     */
    private static synchronized void checkVersionTableColumn(DbManager db) throws DbException {
        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "functionCn"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "functionCn");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "function"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "function");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "url"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "url");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "iconUrl"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "iconUrl");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "brandCn"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "brandCn");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "initial"))//如果不存在就增加列
            db.addColumn(ActivePathVersion.class, "initial");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "desc"))//desc
            db.addColumn(ActivePathVersion.class, "desc");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "size"))//size
            db.addColumn(ActivePathVersion.class, "size");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "diagnoseCn"))//diagnoseCn
            db.addColumn(ActivePathVersion.class, "diagnoseCn");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "countryCn"))
            db.addColumn(ActivePathVersion.class, "countryCn");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "country"))
            db.addColumn(ActivePathVersion.class, "country");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "brand"))
            db.addColumn(ActivePathVersion.class, "brand");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "diagnose"))
            db.addColumn(ActivePathVersion.class, "diagnose");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "category"))//category
            db.addColumn(ActivePathVersion.class, "category");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "version"))
            db.addColumn(ActivePathVersion.class, "version");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "version"))
            db.addColumn(ActivePathVersion.class, "version");

        if (!isFieldExist(db, ACTIVE_PATH_VERSION_TABLE_NAME, "md5"))
            db.addColumn(ActivePathVersion.class, "md5");
    }

    /**
     * 更新远程返回的代码路由数据库版本
     *
     * @param diagnose
     * @param diagnoseCn
     * @param functionType   功能ID
     * @param functionTypeCn 功能中文
     * @param versions       远程版本数据
     */
    public static synchronized void refreshActivePathVersion(
            String diagnose,
            String diagnoseCn,
            String functionType,
            String functionTypeCn,
            List<DiagnosePathInfo> versions) {
        // An empty diagnose or function type, or a null or empty version list, returns at once
        // without opening the database.
        if (TextUtils.isEmpty(diagnose)
                || TextUtils.isEmpty(functionType)
                || versions == null
                || versions.size() <= 0) {
            return;
        }
        // All remote entries are processed on this one manager, which the finally block closes
        // directly instead of through closeDb.
        DbManager db = getRouteDb(diagnose, functionType);
        if (db != null) {
            try {
                if (db.getTable(ActivePathVersion.class).tableIsExist()) {
                    checkVersionTableColumn(db);
                }

                // Remote entries are matched to local records by brand and country together. An
                // entry with no local match is skipped, so this only refreshes records saved
                // earlier and never inserts new ones. An exception stops the loop at that entry.
                for (DiagnosePathInfo activePathVersion : versions) {
                    if (activePathVersion == null) continue;
                    ActivePathVersion localActivePathVersion =
                            db.selector(ActivePathVersion.class)
                                    .where("brand", "=", activePathVersion.getBrand())
                                    .and("country", "=", activePathVersion.getCountry())
                                    .findFirst();
                    if (localActivePathVersion != null) {
                        localActivePathVersion.setCountry(activePathVersion.getCountry());
                        localActivePathVersion.setCountryCn(activePathVersion.getCountryCn());
                        localActivePathVersion.setBrand(activePathVersion.getBrand());
                        localActivePathVersion.setBrandCn(activePathVersion.getBrandCn());
                        localActivePathVersion.setDiagnose(diagnose);
                        localActivePathVersion.setDiagnoseCn(diagnoseCn);
                        localActivePathVersion.setFunction(functionType);
                        localActivePathVersion.setFunctionCn(functionTypeCn);
                        localActivePathVersion.setIconUrl(activePathVersion.getIconUrl());
                        // A stored non-zero size wins over the remote one: local 0 with remote
                        // 5120 gives 5120, while local 4096 keeps 4096.
                        localActivePathVersion.setSize(localActivePathVersion.getSize() == 0 ? activePathVersion.getSize() : localActivePathVersion.getSize());
                        localActivePathVersion.setInitial(activePathVersion.getInitial());
                        // desc receives the remote version string; the local version and md5
                        // fields are not changed here.
                        localActivePathVersion.setDesc(activePathVersion.getVersion());
                        localActivePathVersion.setUrl(activePathVersion.getUrl());
                        // category is filled from the remote diagnose function value.
                        localActivePathVersion.setCategory(activePathVersion.getDiagnoseFunction());

                        db.saveOrUpdate(localActivePathVersion);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    db.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every record matching both brand and country, and returns true when at least one row
     * was removed. Only brand must be non-empty; the country is used as given.
     */
    public static synchronized boolean removeActivePathVersion(String diagnose, String functionType, String targetCountryKey, String targetBrandKey) {
        if (TextUtils.isEmpty(diagnose)
                || TextUtils.isEmpty(functionType)
                || TextUtils.isEmpty(targetBrandKey)) return false;

        DbManager db = getRouteDb(diagnose, functionType);
        if (db != null) {
            try {
                WhereBuilder where =
                        WhereBuilder.b("brand", "=", targetBrandKey)
                                .and("country", "=", targetCountryKey);
                // The return inside try still passes through the finally block, so the manager is
                // closed before the count is reported.
                return db.delete(ActivePathVersion.class, where) > 0;
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                closeDb(db);
            }
        }
        return false;
    }


    /**
     * Deletes a single record by its primary key id. No result is reported, and an empty argument
     * returns before the database is opened.
     */
    public static synchronized void removeActivePathVersion(String diagnose, String functionType, String id) {
        if (TextUtils.isEmpty(diagnose)
                || TextUtils.isEmpty(functionType)
                || TextUtils.isEmpty(id)) return;

        DbManager db = getRouteDb(diagnose, functionType);
        if (db != null) {
            try {
                db.deleteById(ActivePathVersion.class, id);
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb(db);
            }
        }
    }


    /**
     * Returns null when the database cannot be opened or the query fails, so callers must handle
     * null as well as whatever findAll gives for an empty table.
     */
    public static List<ActivePathVersion> getActivePathVersionList(String diagnose, String functionType) {
        synchronized (RouteDbManager.class) {
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    return db.selector(ActivePathVersion.class).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }
            return null;
        }
    }


    /**
     * Matches on brand only, so when one brand has several countries the first record found is
     * returned; null when nothing matches, the database cannot be opened or the query fails.
     */
    public static ActivePathVersion getActivePathVersion(String diagnose, String functionType, String brand) {
        synchronized (RouteDbManager.class) {
            ActivePathVersion activePathVersion = null;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    activePathVersion =
                            db.selector(ActivePathVersion.class)
                                    .where("brand", "=", brand)
                                    .findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }

            return activePathVersion;
        }
    }

    /**
     * Returns the first record whose md5 column equals the given value, or null when none matches
     * or the lookup fails.
     */
    public static ActivePathVersion getActivePathVersionByMd5(String diagnose, String functionType, String md5) {
        synchronized (RouteDbManager.class) {
            ActivePathVersion activePathVersion = null;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    activePathVersion =
                            db.selector(ActivePathVersion.class)
                                    .where("md5", "=", md5)
                                    .findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    closeDb(db);
                }
            }

            return activePathVersion;
        }
    }

    /**
     * 保存路由菜单，先删除同一国家品牌的旧记录
     *
     * @param diagnose
     * @param functionType
     * @param menuTable
     * @return
     */
    public static boolean syncActiveRouteMenu(final String diagnose, String functionType, RouteMenuTable menuTable) {
        synchronized (RouteDbManager.class) {
            boolean result = false;
            DbManager db = null;
            try {
                // The manager is obtained inside try so that the finally block runs on every exit,
                // including the early return false just below.
                db = getRouteDb(diagnose, functionType);
                if (menuTable == null || db == null) return false;

                String enBrand = menuTable.getEnBrand();
                String enCountry = menuTable.getEnCountry();

                // Old rows with the same enCountry and enBrand are deleted first, so the saved
                // menu replaces them; if either key is null nothing is deleted and the menu is
                // only saved or updated.
                if (enBrand != null && enCountry != null) {
                    WhereBuilder wb = WhereBuilder.b("enCountry", "=", enCountry).and("enBrand", "=", enBrand);
                    db.delete(RouteMenuTable.class, wb);
                }
                db.saveOrUpdate(menuTable);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, not only DbException, goes to handleException, which retries only
                // on missing-column messages.
                result = handleException(db, menuTable, e);
            } finally {
                closeDb(db);
            }

            return result;
        }
    }


    public static List<RouteMenuTable> getAllRouteMenu(String diagnose, String functionType) {
        synchronized (RouteDbManager.class) {
            List<RouteMenuTable> data = null;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    // data stays null when the database cannot be opened or the query throws.
                    data = db.selector(RouteMenuTable.class).findAll();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return data;
        }
    }

    /**
     * 通过国家品牌标志查询路由菜单
     *
     * @param diagnose
     * @param functionType    车型标志
     * @param countryBrandSet 国家品牌标志
     * @return
     */
    public static List<RouteMenuTable> getAllRouteMenuFromCountryAndBrand(String diagnose, String functionType, List<CountryBrandInfo> countryBrandSet) {
        synchronized (RouteDbManager.class) {
            // Null or empty input returns null, whereas a database that cannot be opened returns
            // an empty list, so callers have to handle both.
            if (countryBrandSet == null || countryBrandSet.size() <= 0) {
                return null;
            }
            List<RouteMenuTable> data = new ArrayList<>();
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    // One query is run per country and brand pair, and pairs without a menu are
                    // skipped, so the result can be shorter than the input. An exception partway
                    // returns the menus found so far.
                    for (CountryBrandInfo menuTable : countryBrandSet) {
                        RouteMenuTable table =
                                db.selector(RouteMenuTable.class)
                                        .where(
                                                WhereBuilder.b("enBrand", "=", menuTable.getBrand())
                                                        .and("enCountry", "=", menuTable.getCountry())
                                        ).findFirst();
                        if (table != null) {
                            data.add(table);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return data;
        }
    }

    /**
     * 获取国家品牌对应的路由菜单
     *
     * @param diagnose
     * @param functionType 功能ID
     * @param country      国家
     * @param brand        品牌
     * @return
     */
    public static RouteMenuTable getRouteMenu(String diagnose, String functionType, String country, String brand) {
        synchronized (RouteDbManager.class) {
            // This signature takes country before brand, the reverse of getOneRouteMenu, while the
            // query matches the same two columns.
            RouteMenuTable data = null;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                try {
                    // Matches the enBrand and enCountry columns, as the other menu lookups do.
                    WhereBuilder wb = WhereBuilder.b("enBrand", "=", brand).and("enCountry", "=", country);
                    data =
                            db.selector(RouteMenuTable.class)
                                    .where(wb)
                                    .findFirst();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return data;
        }
    }

    /**
     * 获取国家品牌对应的路由菜单
     *
     * @param diagnose
     * @param functionType 功能码
     * @param enBrand      品牌
     * @param enCountry    国家
     * @return
     */
    public static RouteMenuTable getOneRouteMenu(String diagnose, String functionType, String enBrand, String enCountry) {
        synchronized (RouteDbManager.class) {
            RouteMenuTable data = null;
            DbManager db = getRouteDb(diagnose, functionType);
            if (db != null) {
                // A null brand or country closes the manager here and returns null before any
                // query runs.
                if (enBrand == null || enCountry == null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                try {
                    //读取全部菜单后逐条比对品牌和国家
                    List<RouteMenuTable> menuTables = db.selector(RouteMenuTable.class).findAll();
                    if (menuTables != null) {
                        // Comparison uses equals, so it is exact and case-sensitive, and the first
                        // matching row in the order findAll returns wins.
                        for (int i = 0; i < menuTables.size(); i++) {
                            if (enBrand.equals(menuTables.get(i).getEnBrand()) && enCountry.equals(menuTables.get(i).getEnCountry())) {
                                data = menuTables.get(i);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return data;
        }
    }


    /**
     * Retries a failed menu save only when the message is non-null and contains either "table menu
     * has no column" or "has no column named"; because && binds tighter than ||, any other message
     * returns false at once. The retry drops the whole RouteMenuTable table, so every other stored
     * menu in this database is lost, then saves only menuTable, returning true just when that save
     * succeeds.
     */
    private static boolean handleException(DbManager db, RouteMenuTable menuTable, Exception e) {
        boolean result = false;

        if (e.getMessage() == null || !e.getMessage().contains("table menu has no column") && !e.getMessage().contains("has no column named"))
            return false;
        if (db != null) {//清空情况下重新放置一个路由表
            try {
                db.dropTable(RouteMenuTable.class);
                if (menuTable != null) {
                    db.saveOrUpdate(menuTable);
                    result = true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Applies the same recovery to version records, and also accepts SQLite's UNIQUE constraint
     * failure (error code 19) as a trigger. Dropping the ActivePathVersion table removes every
     * version record in this route database. After a successful save only pathVersion remains, and
     * only then is the result true.
     */
    private static boolean handleSaveVersionException(DbManager db, ActivePathVersion pathVersion, Exception e) {
        boolean result = false;

        if (e.getMessage() == null || !e.getMessage().contains("table menu has no column") && !e.getMessage().contains("has no column named") && !e.getMessage().contains("error code 19: UNIQUE constraint failed"))
            return false;
        if (db != null) {//清空情况下重新保存版本记录
            try {
                db.dropTable(ActivePathVersion.class);
                if (pathVersion != null) {
                    db.saveOrUpdate(pathVersion);
                    result = true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }
}
