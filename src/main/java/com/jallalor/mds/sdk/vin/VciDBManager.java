/*
 * Locates, opens, queries and updates the SQLite databases used for vehicle diagnostic paths: a
 * route database, per country/brand active-path and extend databases, a global extend database, a
 * VIN library and a per-VIN scan-path cache. Paths are plain string concatenations onto the
 * MMKVUtils root, and several of them also take the diagnose and function types from ScanConfig.
 * getRouteDBPath can rewrite those ScanConfig fields, so the order of calls matters. Lookups
 * usually key on the first eight VIN characters (vds), open a DbManager for the call and close it
 * before returning. Many methods serialize on the class object, and caught exceptions are printed
 * and reported as empty lists, null or false. Update methods copy a downloaded database into
 * place, merge menu, route or extend rows with ORM calls or an attached sourceLib schema, then
 * record the version in the route database.
 */
package com.jallalor.mds.sdk.vin;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.DbModel;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.mds.sdk.presenter.CheckUpdateVinDbPresenter;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.FunctionPathFromId;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.config.ScanTypeDefaultInfo;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.DsResourceDownloadInfo;
import com.jallalor.mds.sdk.vin.bean.ExtendActivePath;
import com.jallalor.mds.sdk.vin.bean.ExtendDbVersion;
import com.jallalor.mds.sdk.vin.bean.ExtendPathInfo;
import com.jallalor.mds.sdk.vin.bean.ExtendSchema;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.ExtendVinInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RouteVersionIgnoreInfo;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.ScanPathCacheInfo;
import com.jallalor.mds.sdk.vin.bean.SpecialFunctionMenu;
import com.jallalor.mds.sdk.vin.bean.SpecialFunctionPath;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.database.sqlite.SQLiteDatabase;

public class VciDBManager {
    public static final String ROOT_DIR_NAME = "VCIPATH";
    /**
     * Subdirectory that getIncrementDir appends to the root. It holds the global extend.db opened
     * by the no-argument getExtendDB and the temporary file used by updateIncrementDB.
     */
    public static final String EXTEND_DIR_NAME = "Extend";
    /**
     * getVinLibDBPath appends this name directly to the root. updateVinLibDB looks for the same
     * name inside the downloaded package directory.
     */
    public static final String DB_NAME_BRAND_FROM_VIN = "brandfromvin.db";
    /**
     * Only the deprecated getVinVehicleDBPath and updateVinVehicleDB use this name, and both
     * resolve it directly under the root directory.
     */
    @Deprecated
    public static final String DB_NAME_VIN_VEHICLE = "extend_vin.db";

    /**
     * Last segment of getRouteDBPath, which places it under <root><diagnose>/<function>/. Each
     * scan type therefore has its own route database.
     */
    public static final String DB_ROUTE_NAME = "route.db";
    /**
     * Raw-SQL name of the route table in mergeRoute. Its rows are replaced per "country_brand"
     * name rather than all at once.
     */
    public static final String TABLE_ROUTE = "route";
    public static final String TABLE_ACTIVE = "activepath";
    public static final String TABLE_VEHICLE = "vehicle";
    public static final String TABLE_SYSTEM_ID = "systemId";
    public static final String TABLE_MODEL_CAPTION = "caption";
    public static final String TABLE_MODEL_GROUP_INDEX = "groupIndex";
    public static final String TABLE_VIN_VEHICLE_VERSION = "VinVehicleVersion";
    public static final String TABLE_ROUTE_VERSION = "RouteVersion";
    public static final String TABLE_ROUTE_IGNORE_VERSION = "RouteVersionIgnore";
    /**
     * Raw-SQL name of the menu table that mergeRouteMenu deletes from and refills. mergeVciRouteDb
     * recognizes its schema-mismatch error by a message that starts with "table menu has no
     * column".
     */
    public static final String TABLE_ROUTE_MENU = "menu";
    public static final String TABLE_VIN_2_BRAND = "vin2brand";
    public static final String TABLE_SPECIAL_FUNCTION = "specialFunction";
    public static final String TABLE_SPECIAL_FUNCTION_MENU = "specialFunctionMenu";
    public static final String TABLE_VEHICLE_INFO_ITEM = "vehicleInfoItem";
    /**
     * The two extend tables that mergeIncrementDB merges. extend_schema rows are matched on vds,
     * and extend_activepath rows are matched on schema_hash_key.
     */
    public static final String TABLE_EXTEND_SCHEMA = "extend_schema";
    /**
     * Single-column version table that saveOrUpdateIncrementVersion writes inside the global
     * extend database, as opposed to the ExtendDbVersion rows kept in the route database.
     */
    public static final String TABLE_EXTEND_DB_VERSION = "extendDBVersion";
    public static final String TABLE_EXTEND_ACTIVE_PATH = "extend_activepath";

    /**
     * column
     */
    public static final String COLUMN_HASH_KEY_FROM_SCHEMA = "schema_hash_key";
    /**
     * schema_hash_key links extend_activepath rows to their extend_schema row in
     * getExtendActivePath, and it is also their merge key. vds is both the schema lookup key in
     * getVciPathFromExtend and the schema merge key.
     */
    public static final String COLUMN_VDS_FROM_SCHEMA = "vds";

    public static final String DB_TEST_NAME = "test.db";
    /**
     * The cache file lives directly under the root. saveVehicleInfoItemInfo and saveScanPathInfo
     * delete the whole file, for every VIN, when a write fails.
     */
    public static final String TABLE_SCAN_PATH_CACHE = "scanPathCache";
    public static final String DB_SCAN_PATH_CACHE_NAME = "scanPathCache.db";


    /**
     * Values of the version_id column in ExtendDbVersion rows stored in the route database.
     * getExtendDBVersion selects a row by one of these ids.
     */
    public static final String ID_VIN_VEHICLE_VERSION = "id_vin_vehicle";
    public static final String ID_EXTEND_PATH_VERSION = "id_extend";

    public static final String PATH_VERSION = "PathVersion";
    public static final String TABLE_DIAGNOSE_PATH_VERSION = "extendPathVersion";
    /**
     * File name of every country/brand active-path database, appended to getVciDBDir. updateVciDb
     * first writes the downloaded copy as activepath-en.db in the same directory and then renames
     * it to this name.
     */
    public static final String DB_ACTIVE_NAME = "activepath.db";
    public static final String TABLE_ACTIVE_PATH = "activePath";
    public static final String DB_EXTEND = "extend";
    /**
     * Resolves to "extend.db". updateExtendDb splits it at the dot to form the temporary name
     * "extend-en.db".
     */
    public static final String DB_NAME_EXTEND = DB_EXTEND + ".db";
    /**
     * Same string as TABLE_ACTIVE_PATH. Inside an extend database it names the table that
     * saveExtendPathInfo and updateExtendDb check for and create with raw SQL.
     */
    public static final String TABLE_EXTEND_PATH = "activePath";
    public static final String TABLE_VINC_MODEL_CAPTION = "caption";
    public static final String TABLE_VINC_VDS_INDEX = "vdsIndex";
    public static final String TABLE_VINC_VCI_PATH = "vciPath";

    /**
     * No separator is inserted after this value: every helper concatenates straight onto it. For
     * example, a root of "<r>/" puts the VIN library at "<r>/brandfromvin.db".
     */
    public static String getRootDir() {
        return MMKVUtils.INSTANCE.getDsPathDbDir();
    }

    /**
     * Builds <root>Extend/ and prints it to standard output on each call. getExtendDBPath() and
     * updateIncrementDB both go through this method.
     */
    public static String getIncrementDir() {
        String path = getRootDir() + EXTEND_DIR_NAME + File.separator;
        System.out.println("###getIncrementDir:" + path);
        return path;
    }

    public static String getTestDBPath() {
        return getRootDir() + DB_TEST_NAME;
    }

    /**
     * Side effect: when ScanConfig.mScanType parses to a ScanTypeDefaultInfo, this overwrites
     * ScanConfig.mCurrentDiagnose and mCurrentFunction. The two-argument getVciDBPath and
     * getVciDBDir read those fields afterwards. When parsing yields null, the current values are
     * used unchanged. Result shape: <root><diagnose>/<function>/route.db.
     */
    public static String getRouteDBPath() {

        ScanTypeDefaultInfo defaultInfo = ScanTypeDefaultInfo.parseScanType(ScanConfig.mScanType);
        if (defaultInfo != null) {
            ScanConfig.mCurrentDiagnose = defaultInfo.getDiagnoseType();
            ScanConfig.mCurrentFunction = defaultInfo.getFunctionType();
        }


        return getRootDir() + ScanConfig.mCurrentDiagnose
                + File.separator + ScanConfig.mCurrentFunction + File.separator + DB_ROUTE_NAME;
    }

    public static String getVinLibDBPath() {
        return getRootDir() + DB_NAME_BRAND_FROM_VIN;
    }

    @Deprecated
    public static String getVinVehicleDBPath() {
        return getRootDir() + DB_NAME_VIN_VEHICLE;
    }

    /**
     * Opens test.db under the root. Within this class only getSpecialFunctionPaths reads it.
     */
    public static DbManager getTestDB() {
        return DBUtils.getManager(getTestDBPath(), "");
    }

    /**
     * Global extend database at <root>Extend/extend.db. It is a different file from the per
     * country/brand extend.db returned by getExtendDBPath(country, brand).
     */
    public static String getExtendDBPath() {
        return getIncrementDir() + DB_NAME_EXTEND;
    }

    /**
     * These getters return whatever DBUtils.getManager yields for the path. Callers here treat the
     * result as possibly null and close it themselves after use.
     */
    public static DbManager getRouteDB() {
        return DBUtils.getManager(getRouteDBPath(), getPwd());
    }

    public static DbManager getVinLibDB() {
        return DBUtils.getManager(getVinLibDBPath(), getPwd());
    }

    public static DbManager getExtendDB() {
        return DBUtils.getManager(getExtendDBPath(), getPwd());
    }

    public static DbManager getVinVehicleDB() {
        return DBUtils.getManager(getVinVehicleDBPath(), getPwd());
    }

    public static DbManager getScanPathCacheDB() {
        return DBUtils.getManager(getScanPathCacheDBPath(), "");
    }

    public static String getScanPathCacheDBPath() {
        return getRootDir() + DB_SCAN_PATH_CACHE_NAME;
    }

    /**
     * 诊断 功能路径库
     *
     * @param diagnoseType
     * @param functionType
     * @param country
     * @param brand
     * @return
     */
    public static DbManager getActivePathDB(String diagnoseType, String functionType, String country, String brand) {
        // Opens <root><diagnose>/<function>/<country>/<brand>/activepath.db. If the file cannot be
        // opened, the route database's DiagnosePathInfo rows for the brand are deleted and null is
        // returned. As a result, checkExtendUpdateList later finds no stored version for that
        // brand and reports it for update. The delete filters on brand only, so the same brand
        // under other countries is cleared too.
        DbManager db = DBUtils.getManager(getVciDBPath(diagnoseType, functionType, country, brand), getPwd());

        if (db == null) {
            DbManager routeDB = null;
            try {
                routeDB = getRouteDB();
                if (routeDB != null) {
                    routeDB.delete(DiagnosePathInfo.class,
                            WhereBuilder.b("brand", "=", brand));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (routeDB != null) {
                        routeDB.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return db;
    }

    /**
     * Same recovery as the four-argument form, but the directory uses ScanConfig's current
     * diagnose and function. In the failure branch, getRouteDB may reassign those ScanConfig
     * fields from mScanType.
     */
    public static DbManager getActivePathDB(String country, String brand) {
        DbManager db = DBUtils.getManager(getVciDBPath(country, brand), getPwd());

        if (db == null) {
            DbManager routeDB = null;
            try {
                routeDB = getRouteDB();
                if (routeDB != null) {
                    routeDB.delete(DiagnosePathInfo.class,
                            WhereBuilder.b("brand", "=", brand));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (routeDB != null) {
                        routeDB.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return db;
    }

    /**
     * Opens <root><country>/<brand>/extend.db, which has no diagnose or function level. On
     * failure, the RouteVersionInfo row named country_brand is deleted: for country "CN" and brand
     * "B1" that is "CN_B1". getRouteInfo then returns null for that pair.
     */
    public static DbManager getExtendDB(String country, String brand) {
        DbManager db = DBUtils.getManager(getExtendDBPath(country, brand), getPwd());
        if (db == null) {
            DbManager routeDB = null;
            try {
                routeDB = getRouteDB();
                if (routeDB != null) {
                    routeDB.delete(RouteVersionInfo.class,
                            WhereBuilder.b("name", "=", country + "_" + brand));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (routeDB != null) {
                        routeDB.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return db;
    }

    /**
     * Both getVciDBPath forms end in activepath.db. For example, diagnose "D", function "F",
     * country "CN" and brand "B1" give <root>D/F/CN/B1/activepath.db.
     */
    public static String getVciDBPath(String country, String brand) {
        return getVciDBPath(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, country, brand);
    }

    public static String getVciDBPath(String diagnose, String function, String country, String brand) {
        return getVciDBDir(diagnose, function, country, brand) + DB_ACTIVE_NAME;
    }

    public static String getVciDBDir(String diagnose, String function, String country, String brand) {
        return getRootDir() + diagnose + File.separator + function
                + File.separator + country + File.separator + brand + File.separator;
    }

    /**
     * updateVciDb places downloaded files through this form, so its result matches what
     * getVciDBPath(country, brand) later opens only while ScanConfig's current types stay the
     * same.
     */
    public static String getVciDBDir(String country, String brand) {
        return getRootDir() + ScanConfig.mCurrentDiagnose
                + File.separator + ScanConfig.mCurrentFunction + File.separator + country + File.separator + brand + File.separator;
    }

    public static String getExtendDBPath(String country, String brand) {
        return getExtendDBDir(country, brand) + DB_NAME_EXTEND;
    }

    /**
     * The directory has no scan-type level, so one extend.db per country and brand serves every
     * diagnose and function type.
     */
    public static String getExtendDBDir(String country, String brand) {
        return getRootDir()
                + country + File.separator + brand + File.separator;
    }

    /**
     * Selects the brand's active-path rows whose vds equals the first eight VIN characters. It
     * keeps those whose scope, used as a regular expression, matches the whole value returned by
     * VinParser.getCarProductionDateSub. Because String.matches needs a full match, scope "1[5-8]"
     * accepts "16" but not "160". VINs shorter than ten characters return an empty list. The given
     * country and brand are written onto each returned entity.
     */
    public static List<ActivateFunctionPath> getVciPaths(String vin, String country, String brand) {
        List<ActivateFunctionPath> actions = new ArrayList<>();
        List<String> vciList = new ArrayList<>();
        if (vin == null || vin.length() < 10) {
            return actions;
        }

        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                String vds = vin.substring(0, 8);

                // vdi5 may be null. The first pass then adds nothing and the retry is skipped, so
                // the result is empty.
                String vdi5 = VinParser.getCarProductionDateSub(vin);
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where("vds", "=", vds).findAll();
                if (activateFunctionPaths != null) {
                    for (ActivateFunctionPath activatePath : activateFunctionPaths) {
                        if (!vciList.contains(activatePath.getActionPath())) {
                            if (vdi5 != null && vdi5.matches(activatePath.getScope())) {
                                activatePath.setCountry(country);
                                activatePath.setBrand(brand);
                                actions.add(activatePath);
                            }
                        }
                    }
                    /**
                     * 如果查询不到记录，就用PDI+1再查一遍
                     */
                    if (vdi5 != null && actions.size() == 0) {
                        // The retry value is parsed as an integer and incremented: "15" becomes
                        // "16", "09" becomes "10" and "08" becomes "9". A non-numeric value throws
                        // NumberFormatException; the outer catch prints it and the method returns
                        // the still-empty list.
                        vdi5 = String.valueOf(Integer.valueOf(vdi5) + 1);
                        for (ActivateFunctionPath activatePath : activateFunctionPaths) {
                            if (!vciList.contains(activatePath.getActionPath())) {
                                if (vdi5.matches(activatePath.getScope())) {
                                    activatePath.setCountry(country);
                                    activatePath.setBrand(brand);
                                    actions.add(activatePath);
                                }
                            }
                        }
                    }
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actions;
    }


    /**
     * Matches system_code lists in which systemCode appears as a whole comma-separated element.
     * For "12", the four clauses match "3,12,7", "3,12", "12,7" and "12", but not "112" or
     * "3,120". Any % or _ inside systemCode acts as a LIKE wildcard. Each match becomes an
     * ActivateFunctionPath with captions, vci path, model number, country and brand.
     */
    public static List<ActivateFunctionPath> getVciPathsLikeID(String systemCode, String country, String brand) {
        List<ActivateFunctionPath> resultActivePaths = new ArrayList<>();
        if (systemCode == null) {
            return resultActivePaths;
        }
        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                List<FunctionPathFromId> functionPathFromIds = db.selector(FunctionPathFromId.class).where("system_code", "like", "%," + systemCode + ",%")
                        .or("system_code", "like", "%," + systemCode)
                        .or("system_code", "like", systemCode + ",%")
                        .or("system_code", "=", systemCode)
                        .findAll();
                if (functionPathFromIds != null && functionPathFromIds.size() > 0) {
                    for (FunctionPathFromId match : functionPathFromIds) {
                        ActivateFunctionPath activatePath = new ActivateFunctionPath();
                        activatePath.setCaption(match.getSystemName());
                        activatePath.setCaptionEn(match.getSystemNameEn());
                        activatePath.setActionPath(match.getVciPath());
                        activatePath.setCountry(country);
                        activatePath.setBrand(brand);
                        activatePath.setModelNum(match.getModelNum());
                        resultActivePaths.add(activatePath);
                    }
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultActivePaths;
    }

    /**
     * Unlike getVciPathsLikeID, this splits the argument on commas and requires an exact
     * system_code match for each piece. "12,34" runs two queries, and a stored list "12,34"
     * matches neither. Results follow the input order, and a code repeated in the input adds its
     * rows twice.
     */
    public static List<ActivateFunctionPath> getVciPathsByID(String systemCodes, String country, String brand) {
        List<ActivateFunctionPath> resultActivePaths = new ArrayList<>();
        if (systemCodes == null) {
            return resultActivePaths;
        }
        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                String[] systemCodeList = systemCodes.split(",");
                List<String> idList = Arrays.asList(systemCodeList);
                for (String systemCode : idList) {
                    List<FunctionPathFromId> functionPathFromIds = db.selector(FunctionPathFromId.class).where("system_code", "=", systemCode).findAll();
                    if (functionPathFromIds != null && functionPathFromIds.size() > 0) {
                        for (FunctionPathFromId match : functionPathFromIds) {
                            ActivateFunctionPath activatePath = new ActivateFunctionPath();
                            activatePath.setCaption(match.getSystemName());
                            activatePath.setCaptionEn(match.getSystemNameEn());
                            activatePath.setActionPath(match.getVciPath());
                            activatePath.setCountry(country);
                            activatePath.setBrand(brand);
                            activatePath.setModelNum(match.getModelNum());
                            resultActivePaths.add(activatePath);
                        }
                    }
                }

                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultActivePaths;
    }

    /**
     * All three of vds, scope and model_num must equal the caption's values. Scope is compared
     * with = here, not as a regular expression as in getVciPaths. A null modelNum, country or
     * brand returns an empty list without opening any database.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(ModelCaptionInfo modelCaptionPath) {
        List<ActivateFunctionPath> actions = new ArrayList<>();
        if (modelCaptionPath.getModelNum() == null || modelCaptionPath.getCountry() == null || modelCaptionPath.getBrand() == null) {
            return actions;
        }
        try {
            DbManager db = getActivePathDB(modelCaptionPath.getCountry(), modelCaptionPath.getBrand());
            if (db != null) {
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("vds", "=", modelCaptionPath.getVds())
                                .and("scope", "=", modelCaptionPath.getScope())
                                .and("model_num", "=", modelCaptionPath.getModelNum())).findAll();
                if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
                    for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                        activateFunctionPath.setCountry(modelCaptionPath.getCountry());
                        activateFunctionPath.setBrand(modelCaptionPath.getBrand());
                        actions.add(activateFunctionPath);
                    }
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actions;
    }


    /**
     * The VIN must have at least eight characters: the substring runs before the try, so a shorter
     * VIN throws StringIndexOutOfBoundsException to the caller instead of yielding an empty list.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(String vin, String modelNum, String country, String brand) {
        List<ActivateFunctionPath> resultActivePaths = new ArrayList<>();
        if (vin == null || modelNum == null || country == null || brand == null) {
            return resultActivePaths;
        }
        String vds = vin.substring(0, 8);

        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("vds", "=", vds))
                                .and("model_num", "=", modelNum)
                                .findAll();
                // The manager is closed right after the query. The loop below only touches the
                // entities already loaded.
                db.close();
                if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
                    for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                        activateFunctionPath.setBrand(brand);
                        activateFunctionPath.setCountry(country);
                        resultActivePaths.add(activateFunctionPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultActivePaths;
    }


    /**
     * Loads every row for the model number, then runs a second query grouped by group_num and
     * keeps only the first group's group_num string. No ORDER BY is used, so which group comes
     * first is up to SQLite. Rows are returned when their groupNum occurs inside that string
     * (String.contains): a first value of "12" keeps groupNum "1", "2" or "12". When the grouped
     * query yields nothing, every loaded row is returned.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumNoVin(String modelNum, String country, String brand) {
        List<ActivateFunctionPath> resultActivePaths = new ArrayList<>();
        if (modelNum == null || country == null || brand == null) {
            return resultActivePaths;
        }

        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("model_num", "=", modelNum)).findAll();

                List<DbModel> groupNumList =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("model_num", "=", modelNum)).groupBy("group_num").findAll();

                db.close();

                String groupNumArr = null;
                if (groupNumList != null && groupNumList.size() > 0) {
                    groupNumArr = groupNumList.get(0).getDataMap().get("group_num");
                }
                if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
                    for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                        if (groupNumArr != null) {
                            if (groupNumArr.contains(activateFunctionPath.getGroupNum())) {
                                activateFunctionPath.setBrand(brand);
                                activateFunctionPath.setCountry(country);
                                resultActivePaths.add(activateFunctionPath);
                            }
                        } else {
                            activateFunctionPath.setBrand(brand);
                            activateFunctionPath.setCountry(country);
                            resultActivePaths.add(activateFunctionPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultActivePaths;
    }


    /**
     * Here the substring is inside the try, so a VIN shorter than eight characters is caught and
     * yields an empty list. Scope is an exact match, as in the ModelCaptionInfo overload.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScope(String vin, String modelNum, String scope, String country, String brand) {
        List<ActivateFunctionPath> actions = new ArrayList<>();
        if (vin == null || modelNum == null || scope == null || country == null || brand == null) {
            return actions;
        }

        try {
            String vds = vin.substring(0, 8);
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("vds", "=", vds)
                                .and("model_num", "=", modelNum))
                                .and("scope", "=", scope)
                                .findAll();
                if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
                    for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                        activateFunctionPath.setCountry(country);
                        activateFunctionPath.setBrand(brand);
                        actions.add(activateFunctionPath);
                    }
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actions;
    }

    /**
     * Without a VIN, rows from several vds values can share an action path. actionPaths keeps the
     * first row seen for each action path and skips later ones.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScopeNoVin(String modelNum, String scope, String country, String brand) {
        List<ActivateFunctionPath> actions = new ArrayList<>();
        List<String> actionPaths = new ArrayList<>();
        if (modelNum == null || scope == null || country == null || brand == null) {
            return actions;
        }

        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {
                List<ActivateFunctionPath> activateFunctionPaths =
                        db.selector(ActivateFunctionPath.class).where(WhereBuilder.b("model_num", "=", modelNum))
                                .and("scope", "=", scope)
                                .findAll();
                if (activateFunctionPaths != null && activateFunctionPaths.size() > 0) {
                    for (ActivateFunctionPath activateFunctionPath : activateFunctionPaths) {
                        if (actionPaths.contains(activateFunctionPath.getActionPath())) {
                            continue;
                        }
                        activateFunctionPath.setCountry(country);
                        activateFunctionPath.setBrand(brand);
                        actions.add(activateFunctionPath);
                        actionPaths.add(activateFunctionPath.getActionPath());
                    }
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actions;
    }


    /**
     * Returns a fresh, empty ModelCaptionInfo when modelNum is null or the database cannot be
     * opened. It returns null when the database opens but no row has that modelNum, because
     * findFirst's result replaces the initial object.
     */
    public static ModelCaptionInfo getCaptionPathsModelNum(String modelNum, String country, String brand) {
        ModelCaptionInfo modelCaptionPath = new ModelCaptionInfo();
        if (modelNum == null) {
            return modelCaptionPath;
        }
        try {
            DbManager db = getActivePathDB(country, brand);
            if (db != null) {

                modelCaptionPath = db.selector(ModelCaptionInfo.class).where("modelNum", "=", modelNum).findFirst();
                if (modelCaptionPath != null) {
                    modelCaptionPath.setCountry(country);
                    modelCaptionPath.setBrand(brand);
                }

                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelCaptionPath;
    }

    /**
     * Lists each model number once, keeping the first caption row the selector returns for it and
     * stamping country and brand on that row.
     */
    public static List<ModelCaptionInfo> getVehicleAllModelList(String country, String brand) {
        List<ModelCaptionInfo> modelCaptionPaths = new ArrayList<>();
        List<String> modelNum = new ArrayList<>();

        try {
            DbManager db = getActivePathDB(country, brand);

            if (db != null) {
                List<ModelCaptionInfo> modelCaptionPathList = db.selector(ModelCaptionInfo.class).findAll();
                if (modelCaptionPathList != null && modelCaptionPathList.size() > 0) {
                    for (ModelCaptionInfo i : modelCaptionPathList) {
                        if (modelNum.contains(i.getModelNum())) {
                            continue;
                        } else {
                            modelNum.add(i.getModelNum());
                        }
                        i.setCountry(country);
                        i.setBrand(brand);
                        modelCaptionPaths.add(i);
                    }
                }

                db.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelCaptionPaths;
    }

    /**
     * Reads the global extend database rather than a per-brand one. Schemas are found by the VIN's
     * first eight characters, and each schema's hash key selects its active paths through
     * getExtendActivePath, which reuses this open manager. The early return inside the try still
     * passes through finally, so the manager is closed whenever it was opened.
     */
    public static List<ActivateFunctionPath> getVciPathFromExtend(String vin) {
        synchronized (VciDBManager.class) {
            List<ActivateFunctionPath> actions = new ArrayList<>();

            if (vin == null || vin.length() < 10) {
                return actions;
            }

            DbManager db = null;
            try {
                db = getExtendDB();
                if (db != null) {
                    String vds = vin.substring(0, 8);
                    List<ExtendSchema> schemas = db.selector(ExtendSchema.class).where("vds", "=", vds).findAll();
                    if (schemas == null || schemas.size() <= 0) {
                        return actions;
                    }
                    for (ExtendSchema schema : schemas) {
                        List<ExtendActivePath> extendActivePaths = getExtendActivePath(schema.getHashKey(), db);
                        if (extendActivePaths == null || extendActivePaths.size() <= 0) {
                            continue;
                        }

                        // country and brand are reset for each schema and filled from it. A schema
                        // therefore contributes either all of its active paths or none, depending
                        // on whether it has both values.
                        String country = null;
                        String brand = null;
                        for (ExtendActivePath path : extendActivePaths) {
                            ActivateFunctionPath functionPath = new ActivateFunctionPath();
                            if (schema.getCountry() != null && schema.getBrand() != null) {
                                country = schema.getCountry();
                                brand = schema.getBrand();
                            }
                            if (country != null && brand != null) {
                                // setVds receives the whole VIN here, not the eight-character vds
                                // used for the query.
                                functionPath.setVds(vin);
                                functionPath.setBrand(brand);
                                functionPath.setCountry(country);
                                functionPath.setModelNum(schema.getVehicleNum());
                                functionPath.setModelName(schema.getVehicleName());
                                functionPath.setActionPath(path.getVciPath());
                                functionPath.setCaption(path.getSystemName());
                                functionPath.setCaptionEn(path.getSystemNameEn());
                                functionPath.setFunctionPath(path.getActivePath());
                                actions.add(functionPath);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return actions;
        }
    }

    /**
     * Uses the caller's open manager and leaves closing to the caller. It returns an empty list
     * for a null key or manager, and otherwise findAll's result, which the caller also checks for
     * null. The class lock is reentrant, so taking it again from getVciPathFromExtend does not
     * block.
     */
    private static List<ExtendActivePath> getExtendActivePath(String hashKey, DbManager extendDb) {
        synchronized (VciDBManager.class) {

            List<ExtendActivePath> paths = new ArrayList<>();
            if (hashKey == null || extendDb == null) {
                return paths;
            }
            try {
                paths = extendDb.selector(ExtendActivePath.class).where(COLUMN_HASH_KEY_FROM_SCHEMA, "=", hashKey).findAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return paths;
        }
    }

    /**
     * 返回需要升级的诊断路径
     *
     * @param pathInfos
     * @return
     */
    public static ArrayList<DiagnosePathInfo> checkExtendUpdateList(List<DiagnosePathInfo> pathInfos) {
        // Entries with an empty country or brand, or with a null version, are skipped. The rest
        // are kept when the route database has no DiagnosePathInfo for that brand, or when the
        // stored version string differs. For example, offered "2.1" against stored "2.0" is kept,
        // while "2.0" against "2.0" is dropped. Stored rows are found by brand only. A database
        // error stops the loop and returns what was gathered so far.
        synchronized (VciDBManager.class) {
            ArrayList<DiagnosePathInfo> actions = new ArrayList<>();
            DbManager db = getRouteDB();
            if (db != null) {
                if (pathInfos != null && pathInfos.size() > 0) {
                    try {
                        for (DiagnosePathInfo info : pathInfos) {
                            if (TextUtils.isEmpty(info.getCountry()) || TextUtils.isEmpty(info.getBrand())) {
                                continue;
                            }
                            DiagnosePathInfo diagnosePathInfo = db.selector(DiagnosePathInfo.class)
                                    .where("brand", "=", info.getBrand()).findFirst();
                            if (info.getVersion() != null) {
                                if (diagnosePathInfo == null || !info.getVersion().equals(diagnosePathInfo.getVersion())) {
                                    actions.add(info);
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
                } else {
                    // There is nothing to check, but the manager is already open, so it is still
                    // closed.
                    IOUtils.closeQuietly(db);
                }
            }
            return actions;
        }
    }


    /**
     * Extend data takes precedence. Brand active-path databases are consulted only when the global
     * extend database yields no paths for this VIN.
     */
    public static List<ActivateFunctionPath> getVciPaths(String vin) {
        List<ActivateFunctionPath> functionPaths = getVciPathFromExtend(vin);
        if (functionPaths != null && functionPaths.size() > 0) {
            return functionPaths;
        }
        return getActivateFunctionPaths(vin);
    }

    /**
     * Each route row matching the VIN's vds names a country and brand. Their active-path databases
     * are queried in turn through getVciPaths(vin, country, brand) and the results are
     * concatenated, while the route manager stays open until the loop finishes.
     */
    private static List<ActivateFunctionPath> getActivateFunctionPaths(String vin) {
        synchronized (VciDBManager.class) {
            List<ActivateFunctionPath> actions = new ArrayList<>();
            if (vin == null || vin.length() < 10) {
                return actions;
            }
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    String vds = vin.substring(0, 8);
                    List<RouteRow> rowList = db.selector(RouteRow.class).where("vds", "=", vds).findAll();
                    if (rowList != null) {
                        for (RouteRow row : rowList) {
                            List<ActivateFunctionPath> vciPaths = getVciPaths(vin, row.getCountry(), row.getBrand());
                            if (vciPaths != null) {
                                actions.addAll(vciPaths);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return actions;
        }
    }

    /**
     * Adds the entities to the brand's active-path database with save, not saveOrUpdate. Returns
     * false for a null country or brand, a null or empty list, or an exception.
     */
    public static boolean saveVciPaths(String country, String brand, List<ActivateFunctionPath> paths) {
        synchronized (VciDBManager.class) {
            boolean result = false;
            if (country != null && brand != null && paths != null && paths.size() != 0) {
                try {
                    DbManager db = getActivePathDB(country, brand);
                    if (db != null) {
                        db.save(paths);
                    }
                    if (db != null) {
                        db.close();
                    }
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * The empty starting list is replaced by findAll's result, so callers should also handle a
     * null return.
     */
    public static List<RouteVersionInfo> getRouteInfos() {
        synchronized (VciDBManager.class) {

            List<RouteVersionInfo> routeVersionInfos = new ArrayList<>();
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeVersionInfos = db.selector(RouteVersionInfo.class).findAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeVersionInfos;
        }
    }


    /**
     * Version rows are keyed by the name "country_brand": country "CN" and brand "B1" look up
     * "CN_B1". getVinDbVersionInfo(country, brand) performs the same query.
     */
    public static RouteVersionInfo getRouteInfo(String country, String brand) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            RouteVersionInfo routeInfo = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeInfo = db.selector(RouteVersionInfo.class).where("name", "=", String.format("%s_%s", country, brand)).findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeInfo;
        }
    }

    /**
     * Returns every ignore record from the route database. Like getRouteInfos, the result is
     * findAll's own return value.
     */
    public static List<RouteVersionIgnoreInfo> getRouteVersionIgnoreInfos() {
        synchronized (VciDBManager.class) {
            List<RouteVersionIgnoreInfo> infos = new ArrayList<>();
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    infos = db.selector(RouteVersionIgnoreInfo.class).findAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return infos;
        }
    }

    /**
     * Looks up an ignore record by brand alone, across countries. Returns null when there is none
     * or when reading fails.
     */
    public static RouteVersionIgnoreInfo getRouteVersionIgnoreByBrand(String brand) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            RouteVersionIgnoreInfo routeInfo = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeInfo = db.selector(RouteVersionIgnoreInfo.class).where("brand", "=", brand).findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeInfo;
        }
    }

    /**
     * Returns every menu row, unfiltered and without icon paths. The country-filtered methods
     * below add the icon check.
     */
    public static List<RouteMenuTable> getRouteMenus() {
        synchronized (VciDBManager.class) {
            List<RouteMenuTable> routeMenuTables = new ArrayList<>();
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeMenuTables = db.selector(RouteMenuTable.class).findAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeMenuTables;
        }
    }

    /**
     * A null or empty enBrand returns null before any database is opened.
     */
    public static RouteMenuTable getRouteMenu(String enBrand) {
        synchronized (VciDBManager.class) {
            if (TextUtils.isEmpty(enBrand)) {
                return null;
            }
            RouteMenuTable routeMenuTables = null;
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeMenuTables = db.selector(RouteMenuTable.class).where("enBrand", "=", enBrand).findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeMenuTables;
        }
    }

    /**
     * Reads each pair's menu rows from the route database. A brand already taken from an earlier
     * row is skipped, and a row is kept only when its icon file exists, with the absolute icon
     * path set on it. Only DbException is caught; other runtime exceptions propagate after finally
     * closes the manager.
     */
    public static List<RouteMenuTable> getRouteMenusFromCountryBrandList(List<CountryBrandInfo> list) {
        synchronized (VciDBManager.class) {
            List<RouteMenuTable> routeMenuTables = new ArrayList<>();
            List<String> enBrandList = new ArrayList<>();
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null && list != null && list.size() > 0) {
                    for (CountryBrandInfo info : list) {
                        List<RouteMenuTable> menus = db.selector(RouteMenuTable.class).where("enCountry", "=", info.getCountry()).and("enBrand", "=", info.getBrand()).findAll();
                        if (menus != null && menus.size() > 0) {
                            for (RouteMenuTable i : menus) {
                                if (enBrandList.contains(i.getEnBrand())) {
                                    continue;
                                } else {
                                    File file = new File(getIconPath(i.getEnCountry(), i.getEnBrand()));
                                    if (!file.exists()) {
                                        continue;
                                    }

                                    // The brand is recorded only after the icon check passes. A
                                    // later row of the same brand therefore still gets a chance
                                    // when an earlier row had no icon.
                                    enBrandList.add(i.getEnBrand());
                                    i.setIconPath(file.getAbsolutePath());
                                    routeMenuTables.add(i);
                                }
                            }
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeMenuTables;
        }
    }

    /**
     * Same filtering as getRouteMenusFromCountryBrandList, but by country only and with
     * forceRootPath passed to the icon lookup. The route database comes from
     * RouteDbManager.getRouteDb with the types parsed from ScanConfig.mScanType, so
     * ScanConfig.mCurrentDiagnose and mCurrentFunction are not touched. If mScanType does not
     * parse, the list is empty.
     */
    public static List<RouteMenuTable> getRouteMenusFromCountryList(List<String> list, String forceRootPath) {
        synchronized (VciDBManager.class) {
            List<RouteMenuTable> routeMenuTables = new ArrayList<>();
            List<String> enBrandList = new ArrayList<>();
            DbManager db = null;
            try {
                ScanTypeDefaultInfo info = ScanTypeDefaultInfo.parseScanType(ScanConfig.mScanType);
                if (info != null) {
                    db = RouteDbManager.getRouteDb(info.getDiagnoseType(), info.getFunctionType());
                }

                if (db != null && list != null && list.size() > 0) {
                    for (String country : list) {
                        List<RouteMenuTable> menus = db.selector(RouteMenuTable.class).where("enCountry", "=", country).findAll();
                        if (menus != null && menus.size() > 0) {
                            for (RouteMenuTable i : menus) {
                                if (enBrandList.contains(i.getEnBrand())) {
                                    continue;
                                } else {
                                    File file = new File(getIconPath(i.getEnCountry(), i.getEnBrand(), forceRootPath));
                                    if (!file.exists()) {
                                        continue;
                                    }

                                    enBrandList.add(i.getEnBrand());
                                    i.setIconPath(file.getAbsolutePath());
                                    routeMenuTables.add(i);
                                }
                            }
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeMenuTables;
        }
    }

    /**
     * The folder is getPathToCountry plus the trimmed brand plus a separator. The first file
     * accepted by CheckUpdateVinDbPresenter.UploadDataFilter wins; listFiles order is unspecified.
     * Otherwise the fallback "<folder><brand>.png" is returned whether or not it exists, and
     * callers check existence. Trimming means " B1 " and "B1" share a folder.
     */
    private static String getIconPath(String country, String brandEn) {
        String path = getPathToCountry(country, brandEn.trim()) + brandEn.trim() + File.separator;
        File folder = new File(path);
        if (!folder.exists()) {
            return "";
        }
        File[] files = folder.listFiles(new CheckUpdateVinDbPresenter.UploadDataFilter());
        if (files != null && files.length > 0) {
            return files[0].getAbsolutePath();
        } else {
            path += brandEn.trim() + ".png";
        }
        return path;
    }

    /**
     * Threads forceRootPath through to getPathToCountry. The folder, filter and fallback rules are
     * the same as in the two-argument form.
     */
    private static String getIconPath(String country, String brandEn, String forceRootPath) {
        String path = getPathToCountry(country, brandEn.trim(), forceRootPath) + brandEn.trim() + File.separator;
        File folder = new File(path);
        if (!folder.exists()) {
            return "";
        }
        File[] files = folder.listFiles(new CheckUpdateVinDbPresenter.UploadDataFilter());
        if (files != null && files.length > 0) {
            return files[0].getAbsolutePath();
        } else {
            path += brandEn.trim() + ".png";
        }
        return path;
    }

    /**
     * Brands whose name contains "OBDII" use <menu>DIAGNOSIS/<brand>/<country>/, and all others
     * use <menu>DIAGNOSIS/Function/<country>/. getIconPath appends the brand again, so brand
     * "OBDII" in country "CN" is looked up in <menu>DIAGNOSIS/OBDII/CN/OBDII/.
     */
    private static String getPathToCountry(String countryEn, String brandEn) {
        String pathToCountry = null;
        if (brandEn.contains("OBDII")) {
            pathToCountry = MMKVUtils.INSTANCE.getMenuPath() + "DIAGNOSIS" + File.separator + brandEn
                    + File.separator + countryEn + File.separator;
        } else {
            pathToCountry = MMKVUtils.INSTANCE.getMenuPath() + "DIAGNOSIS" + File.separator + "Function" + File.separator + countryEn + File.separator;
        }
        return pathToCountry;
    }

    /**
     * OBDII brands still use the MMKVUtils menu path, but other brands switch to
     * WorkPath.mMenuPath. A non-empty forceRootPath "P" replaces DIAGNOSIS/Function and yields
     * <mMenuPath>/P/<country>/, with a separator inserted after the menu path.
     */
    private static String getPathToCountry(String countryEn, String brandEn, String forceRootPath) {
        String pathToCountry = null;
        if (brandEn.contains("OBDII")) {
            pathToCountry = MMKVUtils.INSTANCE.getMenuPath() + "DIAGNOSIS" + File.separator + brandEn
                    + File.separator + countryEn + File.separator;
        } else {
            if (TextUtils.isEmpty(forceRootPath)) {
                pathToCountry = WorkPath.mMenuPath + "DIAGNOSIS" + File.separator + "Function" + File.separator + countryEn + File.separator;
            } else {
                pathToCountry = WorkPath.mMenuPath + File.separator + forceRootPath + File.separator + countryEn + File.separator;
            }
        }
        return pathToCountry;
    }


    // 通过国家品牌名称获取品牌信息
    public static RouteMenuTable getRouteMenusFromCountryAndBrandName(String enCountry, String enBrand) {
        // Returns null when either name is null, when the database is unavailable, or when no row
        // matches both enCountry and enBrand.
        synchronized (VciDBManager.class) {
            RouteMenuTable itemInfo = null;

            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null && enCountry != null && enBrand != null) {
                    itemInfo = db.selector(RouteMenuTable.class).where("enCountry", "=", enCountry).and("enBrand", "=", enBrand).findFirst();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                try {

                    if (db != null) {
                        db.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return itemInfo;
        }
    }


    /**
     * Returns the first route row for the VIN's first eight characters, or null. Eight-character
     * input is enough here, and the length check and substring run before the class lock is taken.
     */
    public static RouteRow checkContainsVin(String vin) {
        RouteRow routeRow = null;
        if (vin == null || vin.length() < 8) {
            return routeRow;
        }
        String vds = vin.substring(0, 8);
        synchronized (VciDBManager.class) {
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeRow = db.selector(RouteRow.class).where("vds", "=", vds).findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(db);
            }
            return routeRow;
        }
    }


    /**
     * Replaces the whole RouteVersionInfo table: every row is deleted before the list is saved, so
     * versions missing from the list are dropped.
     */
    public static void saveRouteInfos(List<RouteVersionInfo> list) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    db.delete(RouteVersionInfo.class);
                    db.saveOrUpdate(list);
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deprecated overload for DsResourceDownloadInfo. Calls in this class that pass a
     * RouteVersionInfo bind to the RouteVersionInfo overload instead.
     */
    @Deprecated
    public static void saveVinDbVersionInfo(DsResourceDownloadInfo vinDbVersionInfo) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    dbManager.saveOrUpdate(vinDbVersionInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts with save rather than saveOrUpdate. true means no exception was thrown.
     */
    public static boolean saveRouteRow(RouteRow row) {
        synchronized (VciDBManager.class) {
            boolean result = false;
            try {
                DbManager db = getRouteDB();
                if (db != null) {
                    db.save(row);
                }
                if (db != null) {
                    db.close();
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }


    /**
     * @param routeVersionInfo 路线升级版本信息
     * @param tempDbPath       解压后的db文件路径
     * @return 更新成功或者失败
     */
    public static boolean updateVciDb(RouteVersionInfo routeVersionInfo, String tempDbPath) {
        // tempDbPath is a directory ending with a separator that holds activepath.db. The file is
        // copied with DBUtils.copyDataBase to activepath-en.db in the target directory. The old
        // activepath.db is then deleted, the copy renamed over it, indexes ensured, the package's
        // menu row merged into the route database, and the version recorded. Any false step stops
        // the sequence, so the version is stored only after the merge succeeds.
        synchronized (VciDBManager.class) {
            try {
                String country = routeVersionInfo.getCountry();
                String brand = routeVersionInfo.getBrand();
                String tempDbFullPath = tempDbPath + DB_ACTIVE_NAME;
                // The target directory follows ScanConfig's current diagnose and function, so
                // those must match the package's scan type before this call.
                String desDbPath = getVciDBDir(country, brand) + "activepath-en.db";
                //解密 拷贝
                boolean isSuccess = DBUtils.copyDataBase(tempDbFullPath, "", desDbPath, getPwd());
                String vciDBPath = getVciDBPath(country, brand);
                if (isSuccess) {
                    FileUtils.deleteFile(vciDBPath);
                    FileUtils.renameTo(desDbPath, vciDBPath);
                } else {
                    return false;
                }
                DbManager db = getActivePathDB(country, brand);
                if (db != null) {
                    // IF NOT EXISTS lets these statements run again on every update without
                    // failing when the indexes are already there.
                    String createIndexSQL = "CREATE INDEX IF NOT EXISTS 'index' ON groupIndex('vds')";
                    db.execNonQuery(createIndexSQL);
                    createIndexSQL = "CREATE INDEX IF NOT EXISTS 'group_num_index' ON activePath('group_num')";
                    db.execNonQuery(createIndexSQL);
                    db.close();
                }
                // The merge reopens the freshly renamed file, so it sees the new menu row rather
                // than the one from the replaced database.
                isSuccess = mergeVciRouteDb(country, brand);
                if (!isSuccess) {
                    return false;
                }
                //记录入库版本号
                saveVinDbVersionInfo(routeVersionInfo);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }


    /**
     * 将vci的数据库中的menu合到route数据库中
     *
     * @param country
     * @param brand
     * @return
     */
    public static boolean mergeVciRouteDb(String country, String brand) {
        // Copies the first menu row of the brand's active-path database into the route database.
        // Route rows with the same enCountry and enBrand are deleted first, so the brand appears
        // once. Returns false when either database is missing or the brand database has no menu
        // row. If saving fails with "table menu has no column", the route menu table is dropped
        // and the row saved again.
        synchronized (VciDBManager.class) {
            boolean result = true;
            DbManager vciDB = null;
            RouteMenuTable routeMenuTable = null;
            DbManager routeManager = null;
            boolean isDropTableAndCreate = false;
            try {
                vciDB = getActivePathDB(country, brand);
                routeManager = getRouteDB();
                if (vciDB != null) {
                    routeMenuTable = vciDB.selector(RouteMenuTable.class).findFirst();
                }

                if (routeMenuTable != null && routeManager != null) {

                    //更新路线库menu 标志
                    String enBrand = routeMenuTable.getEnBrand();
                    String enCountry = routeMenuTable.getEnCountry();
                    if (enBrand != null && enCountry != null) {
                        routeManager.delete(RouteMenuTable.class, WhereBuilder.b("enCountry", "=", enCountry).and("enBrand", "=", enBrand));
                    }
                    routeManager.saveOrUpdate(routeMenuTable);
                } else {
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (e.getMessage() != null && e.getMessage().startsWith("table menu has no column")) {
                    try {
                        if (routeManager != null) {
                            routeManager.dropTable(RouteMenuTable.class);
                            if (routeMenuTable != null) {
                                routeManager.saveOrUpdate(routeMenuTable);
                            } else {
                                result = false;
                            }
                            isDropTableAndCreate = result;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // In the catch, result becomes the outcome of that recovery. An exception with any
                // other message therefore leaves it false.
                result = isDropTableAndCreate;
            } finally {
                // The route manager is closed first and the brand manager in the nested finally,
                // so the second close still runs when the first throws.
                if (routeManager != null) {
                    try {
                        routeManager.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (vciDB != null) {
                                vciDB.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    IOUtils.closeQuietly(vciDB);
                }
            }
            return result;
        }
    }


    /**
     * Returns null, not an empty list, when country or brand is null or the extend database cannot
     * open. Opening failure also goes through getExtendDB's removal of that pair's route version
     * row.
     */
    public static List<ExtendPathInfo> getExtendPathInfo(long vehicleNumber, String country, String brand) {
        DbManager db = null;
        List<ExtendPathInfo> infos = null;
        if (country != null && brand != null) {
            db = getExtendDB(country, brand);
            if (db != null) {
                try {
                    infos = db.selector(ExtendPathInfo.class)
                            .where("vehicle_number", "=", vehicleNumber).findAll();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(db);
                }
            }
        }
        return infos;
    }

    /**
     * Replaces one vehicle's rows in a single SQLite transaction. Existing rows for vehicleNumber
     * are deleted when the table exists, otherwise the six-column table is created, and then each
     * info is saved. setTransactionSuccessful is reached only when every step succeeds; otherwise
     * endTransaction in the inner finally rolls the raw SQL back and the outer catch prints the
     * error.
     */
    public static void saveExtendPathInfo(long vehicleNumber, String country, String brand, List<ExtendPathInfo> infoList) {
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(brand) || infoList == null || infoList.size() <= 0) {
            return;
        }
        DbManager db = null;
        try {
            db = getExtendDB(country, brand);
            if (db != null) {
                SQLiteDatabase database = db.getDatabase();
                if (database != null) {
                    database.beginTransaction();
                    try {
                        if (DBUtils.isTableExist(database, TABLE_EXTEND_PATH)) {
                            database.execSQL(String.format("DELETE FROM %s WHERE %s = '%s'",
                                    TABLE_EXTEND_PATH, "vehicle_number", vehicleNumber));
                        } else {
                            database.execSQL(String.format("CREATE TABLE if not exists '%s'(  \"vehicle_number\" INTEGER,   \"system_name\" TEXT,   \"vci_path\" TEXT,   \"attachment\" TEXT,   \"mask_code\" TEXT,   \"system_name_en\" TEXT)", TABLE_EXTEND_PATH));
                        }
                        for (ExtendPathInfo info : infoList) {
                            db.save(info);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(db);
        }
    }

    /**
     * Rewrites the cached vehicle info for a VIN. All existing rows for the VIN are deleted, then
     * each item is saved unless its from value is 1; such items are not stored by this method. On
     * any exception the whole scan-path cache file is deleted, discarding cached data for every
     * VIN.
     */
    public static void saveVehicleInfoItemInfo(String vin, List<VehicleInfoItem> infoList) {
        if (TextUtils.isEmpty(vin) || infoList == null || infoList.size() <= 0) {
            return;
        }
        DbManager db = null;
        try {
            db = getScanPathCacheDB();
            if (db != null) {
                db.delete(VehicleInfoItem.class, WhereBuilder.b("vin", "=", vin));
                for (VehicleInfoItem item : infoList) {
                    if (item.getFrom() != 1) {
                        db.save(item);
                    }
                }
            }
        } catch (Exception e) {
            try {
                FileUtil.deleteFileS(new File(getScanPathCacheDBPath()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same replace-by-VIN pattern for scan paths, saving the list in one call. A failure likewise
     * deletes the entire cache file.
     */
    public static void saveScanPathInfo(String vin, List<ScanPathCacheInfo> infoList) {
        if (TextUtils.isEmpty(vin) || infoList == null || infoList.size() <= 0) {
            return;
        }
        DbManager db = null;
        try {
            db = getScanPathCacheDB();
            if (db != null) {
                db.delete(ScanPathCacheInfo.class, WhereBuilder.b("vin", "=", vin));
                db.save(infoList);
            }
        } catch (Exception e) {
            try {
                FileUtil.deleteFileS(new File(getScanPathCacheDBPath()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached items for the VIN. An empty VIN, a missing database or a read error gives
     * an empty list.
     */
    public static List<VehicleInfoItem> getVehicleItemInfoList(String vin) {
        List<VehicleInfoItem> infoItemList = new ArrayList<>();
        if (TextUtils.isEmpty(vin)) {
            return infoItemList;
        }
        DbManager db = getScanPathCacheDB();
        if (db != null) {
            try {
                List<VehicleInfoItem> items = db.selector(VehicleInfoItem.class).where("vin", "=", vin).findAll();
                if (items != null && items.size() > 0) {
                    infoItemList.addAll(items);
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
        return infoItemList;
    }

    /**
     * country and brand are optional filters: a null value adds no condition, so passing only a
     * VIN returns its rows for every country and brand. A non-null brand such as B'1 is appended
     * as the literal 'B''1'.
     */
    public static List<ScanPathCacheInfo> getScanPathCacheInfo(String vin, String country, String brand) {
        List<ScanPathCacheInfo> infoList = new ArrayList<>();
        if (TextUtils.isEmpty(vin)) {
            return infoList;
        }
        DbManager db = getScanPathCacheDB();
        if (db != null) {
            try {
                // 单引号转义，避免拼接的条件被篡改
                List<ScanPathCacheInfo> scanPathCacheInfoList = db.selector(ScanPathCacheInfo.class).where("vin", "=", vin)
                        .expr(country == null ? "" : String.format("AND \"%s\" = '%s'", "country", country.replace("'", "''")))
                        .expr(brand == null ? "" : String.format("AND \"%s\" = '%s'", "brand", brand.replace("'", "''")))
                        .findAll();
                if (scanPathCacheInfoList != null && scanPathCacheInfoList.size() > 0) {
                    infoList.addAll(scanPathCacheInfoList);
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
        return infoList;
    }

    /**
     * 将临时扩展库中的路径数据合并到本地扩展库
     */
    @Deprecated
    public static boolean updateExtendDb(DiagnosePathInfo info, String tempDbPath) {
        // The downloaded extend.db is copied as-is, with no password step, then opened. Its
        // ExtendPathInfo rows are written after deleting local rows that share each incoming
        // vehicle_number; if the local table is missing it is created first. The temporary copy is
        // then deleted and the DiagnosePathInfo recorded in the route database. That recording
        // happens whenever the copy step succeeded, even if a manager could not be opened.
        synchronized (VciDBManager.class) {
            DbManager tempManager = null;
            DbManager extendDbManager = null;
            try {
                String country = info.getCountry();
                String brand = info.getBrand();
                String tempDbFullPath = tempDbPath + DB_NAME_EXTEND;
                // DB_NAME_EXTEND split at the dot gives "extend", so the copy lands at
                // <root><country>/<brand>/extend-en.db.
                String desDbPath = getExtendDBDir(country, brand) + DB_NAME_EXTEND.split("\\.")[0] + "-en" + ".db";
                getExtendDBPath(country, brand);
                boolean isSuccess = FileUtils.copyFile(tempDbFullPath, desDbPath);
                if (!isSuccess) {
                    return false;
                }
                tempManager = DBUtils.getManager(desDbPath, "");
                extendDbManager = getExtendDB(country, brand);
                if (tempManager != null && extendDbManager != null) {
                    SQLiteDatabase sqLiteDatabase = extendDbManager.getDatabase();
                    List<ExtendPathInfo> list = tempManager.selector(ExtendPathInfo.class).findAll();
                    if (list != null && list.size() > 0) {
                        if (!DBUtils.isTableExist(sqLiteDatabase, TABLE_EXTEND_PATH)) {
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"activePath\"(  \"vehicle_number\" INTEGER,   \"system_name\" TEXT,   \"vci_path\" TEXT,   \"attachment\" TEXT,   \"mask_code\" TEXT)");
                        } else {
                            for (ExtendPathInfo pathInfo: list) {
                                extendDbManager.delete(ExtendPathInfo.class, WhereBuilder.b("vehicle_number", "=", pathInfo.getVehicleNumber()));

                            }
                        }
                        extendDbManager.save(list);
                    }
                    FileUtils.deleteFile(desDbPath);
                }
                saveExtendPathInfo(info);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                IOUtils.closeQuietly(tempManager);
                IOUtils.closeQuietly(extendDbManager);
            }
        }
    }


    /**
     * The temporary name is the library path with "activepath-en.db" appended, i.e.
     * <root>brandfromvin.dbactivepath-en.db. After a successful copy the old library is deleted,
     * the copy renamed over it and the temporary name deleted afterwards. The version is then
     * saved to the route database.
     */
    public static boolean updateVinLibDB(RouteVersionInfo dsResourceDownloadInfo, String tempDbPath) {
        synchronized (VciDBManager.class) {
            try {
                String tempDbFullPath = tempDbPath + DB_NAME_BRAND_FROM_VIN;
                String desDbPath = getVinLibDBPath() + DB_ACTIVE_NAME.split("\\.")[0] + "-en" + ".db";
                boolean isSuccess = DBUtils.copyDataBase(tempDbFullPath, "", desDbPath, getPwd());
                String vciDBPath = getVinLibDBPath();
                if (isSuccess) {
                    FileUtils.deleteFile(vciDBPath);
                    FileUtils.renameTo(desDbPath, vciDBPath);
                    FileUtils.deleteFile(desDbPath);
                } else {
                    return false;
                }
                saveVinDbVersionInfo(dsResourceDownloadInfo);

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Stores or updates a RouteVersionInfo in the route database. getRouteInfo and
     * getVinDbVersionInfo read these rows back by name.
     */
    public static void saveVinDbVersionInfo(RouteVersionInfo vinDbVersionInfo) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    dbManager.saveOrUpdate(vinDbVersionInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores an ignore record in the route database. getRouteVersionIgnoreByBrand reads it by
     * brand, and clearRouteVersionIgnoreInfo drops the whole table.
     */
    public static void saveRouteVersionIgnoreInfo(RouteVersionIgnoreInfo ignoreInfo) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    dbManager.saveOrUpdate(ignoreInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 已弃用，无厂商一车一路径升级
     *
     * @param tempDbPath
     * @return
     */
    @Deprecated
    public static boolean updateVinVehicleDB(String tempDbPath) {
        // Copies the downloaded extend_vin.db to the vin-vehicle path with "activepath-en.db"
        // appended. It opens that file and saveOrUpdates each ExtendVinInfo into the vin-vehicle
        // database. The merge runs whenever the temporary file opens; the copy result only decides
        // the return value and whether the temporary file is deleted.
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            DbManager dbManager1 = null;
            try {
                String tempDbFullPath = tempDbPath + DB_NAME_VIN_VEHICLE;
                String desDbPath = getVinVehicleDBPath() + DB_ACTIVE_NAME.split("\\.")[0] + "-en" + ".db";
                boolean isSuccess = DBUtils.copyDataBase(tempDbFullPath, "", desDbPath, getPwd());
                dbManager = DBUtils.getManager(desDbPath, "");
                if (dbManager != null) {
                    List<ExtendVinInfo> list = dbManager.selector(ExtendVinInfo.class).findAll();
                    dbManager1 = getVinVehicleDB();
                    if (dbManager1 != null) {
                        if (list != null && list.size() > 0) {
                            for (ExtendVinInfo info : list) {
                                dbManager1.saveOrUpdate(info);
                            }
                        }
                    }
                } else {
                    isSuccess = false;
                }

                if (isSuccess) {
                    FileUtils.deleteFile(desDbPath);
                } else {
                    return false;
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                IOUtils.closeQuietly(dbManager);
                IOUtils.closeQuietly(dbManager1);
            }
        }
    }

    /**
     * Same rows as getRouteInfos, but copied into a list that stays non-null even when findAll
     * yields null.
     */
    public static ArrayList<RouteVersionInfo> getVinDbVersionInfo() {
        synchronized (VciDBManager.class) {

            ArrayList<RouteVersionInfo> list = new ArrayList<>();
            DbManager db = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    List<RouteVersionInfo> routeVersionInfoList = db.selector(RouteVersionInfo.class).findAll();
                    if (routeVersionInfoList != null) {
                        list.addAll(routeVersionInfoList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }

    /**
     * Same lookup by "country_brand" name as getRouteInfo; null when absent or on error.
     */
    public static RouteVersionInfo getVinDbVersionInfo(String country, String brand) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            RouteVersionInfo routeInfo = null;
            try {
                db = getRouteDB();
                if (db != null) {
                    routeInfo = db.selector(RouteVersionInfo.class).where("name", "=", String.format("%s_%s", country, brand)).findFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routeInfo;
        }
    }

    /**
     * The stored DiagnosePathInfo is what checkExtendUpdateList compares incoming versions
     * against. It is also what getActivePathDB deletes when a brand database cannot be opened.
     */
    public static void saveExtendPathInfo(DiagnosePathInfo extendPathInfo) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    dbManager.saveOrUpdate(extendPathInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param dbPath 增量数据库路径（未解密）
     */
    public static boolean updateIncrementDB(String dbPath) {
        // Any leftover activepath-en.db in the Extend directory is removed, and dbPath plus
        // extend.db is copied there with DBUtils.copyDataBase. mergeIncrementDB then attaches
        // tempDbFullPath, the downloaded file rather than the copy, and the copy is deleted last.
        // Returns false only when the copy fails or an exception escapes, since mergeIncrementDB
        // reports no result.
        synchronized (VciDBManager.class) {
            try {
                String tempDbFullPath = dbPath + DB_NAME_EXTEND;
                String desDbFullPath = getIncrementDir() + DB_ACTIVE_NAME.split("\\.")[0] + "-en" + ".db";
                if (new File(desDbFullPath).exists()) {
                    FileUtils.deleteFile(desDbFullPath);
                }
                //1、解密 拷贝
                boolean isSuccess = DBUtils.copyDataBase(tempDbFullPath, "", desDbFullPath, getPwd());
                if (!isSuccess) {
                    return false;
                }
                // 2、合并增量数据库到本地
                mergeIncrementDB(tempDbFullPath);
                // 3、删除解密后的临时文件
                FileUtils.deleteFile(desDbFullPath);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * The downloaded route database is attached as schema sourceLib, menu and route rows are
     * merged in one transaction, and the schema is detached. ATTACH runs before beginTransaction
     * because SQLite does not allow attaching inside a transaction. The return value comes from
     * mergeRoute alone. A missing route manager raises an exception, which returns false.
     */
    public static boolean mergeRouteDB(String country, String brand, String routeDBPath) {
        synchronized (VciDBManager.class) {
            boolean result = false;
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                SQLiteDatabase sqLiteDatabase = dbManager.getDatabase();
                String attachSQL = String.format("attach '%s' as sourceLib key '';", routeDBPath);
                sqLiteDatabase.execSQL(attachSQL);

                sqLiteDatabase.beginTransaction();

                // merge menu
                mergeRouteMenu(sqLiteDatabase, country, brand);

                // merge route
                result = mergeRoute(sqLiteDatabase, country, brand);

                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.execSQL("Detach 'sourceLib';");
                sqLiteDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (dbManager != null) {
                    try {
                        dbManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Requires sourceLib to be attached on this connection. Rows named country_brand (e.g.
     * "CN_B1") are deleted, then all source rows are inserted with SELECT *, so both tables need
     * the same columns in the same order. A missing local table is created as a copy of the
     * source.
     */
    public static boolean mergeRoute(SQLiteDatabase sqLiteDatabase, String country, String brand) {
        try {
            boolean isExist = DBUtils.isTableExist(sqLiteDatabase, TABLE_ROUTE);
            if (isExist) {
                String deleteSQL = String.format("delete from %s where %s=?;",
                        TABLE_ROUTE, "name");
                sqLiteDatabase.execSQL(deleteSQL, new Object[]{String.format("%s_%s", country, brand)});

                String insertTo = String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE, TABLE_ROUTE);
                sqLiteDatabase.execSQL(insertTo);
            } else {
                String createTABLESQL = String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'", TABLE_ROUTE, TABLE_ROUTE);
                sqLiteDatabase.execSQL(createTABLESQL);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将增量数据库合并到本地扩展库
     *
     * @param tempDbPath 临时文件路径
     */
    public static void mergeIncrementDB(String tempDbPath) {
        // Merges the attached increment into the global extend database: extend_schema first,
        // keyed on vds, then extend_activepath, keyed on schema_hash_key. The && skips the second
        // table when the first fails. The transaction is committed only when both succeed,
        // otherwise endTransaction discards the partial merge.
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getExtendDB();
                SQLiteDatabase sqLiteDatabase = dbManager.getDatabase();
                String attachSQL = String.format("attach '%s' as sourceLib key '';", tempDbPath);
                sqLiteDatabase.execSQL(attachSQL);

                sqLiteDatabase.beginTransaction();

                // merge extend schema
                boolean merged = mergeIncrementTable(sqLiteDatabase, TABLE_EXTEND_SCHEMA, COLUMN_VDS_FROM_SCHEMA);

                // merge extend activate
                merged = merged && mergeIncrementTable(sqLiteDatabase, TABLE_EXTEND_ACTIVE_PATH, COLUMN_HASH_KEY_FROM_SCHEMA);

                if (merged) {
                    sqLiteDatabase.setTransactionSuccessful();
                }
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.execSQL("Detach 'sourceLib';");
                sqLiteDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dbManager != null) {
                    try {
                        dbManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Replaces by key: local rows whose key also appears in the source table are deleted, then
     * every source row is inserted. With key vds, local {A, B} and incoming {B, C} end as A plus
     * the incoming B and C. Source rows sharing a key are all inserted, since the insert has no
     * filter.
     */
    private static boolean mergeIncrementTable(SQLiteDatabase db, String tableName, String key) {
        try {
            boolean isExist = DBUtils.isTableExist(db, tableName);
            if (isExist) {
                // For extend_schema with key vds this becomes: DELETE FROM extend_schema WHERE vds
                // IN (SELECT s.vds FROM sourceLib.extend_schema as s INNER JOIN extend_schema as e
                // ON s.vds = e.vds).
                String deleteSQL = String.format("DELETE FROM %s WHERE %s IN (SELECT s.%s FROM sourceLib.%s as s " +
                                "INNER JOIN %s as e ON s.%s = e.%s) ",
                        tableName, key, key, tableName,
                        tableName, key, key);

                db.execSQL(deleteSQL);

                String insertTo = String.format("insert into %s select * from sourceLib.%s ;", tableName, tableName);

                db.execSQL(insertTo);
            } else {
                String createTABLESQL = String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'", tableName, tableName);
                db.execSQL(createTABLESQL);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes local menu rows for the given enCountry and enBrand, then inserts every row of
     * sourceLib.menu, whatever country or brand they name. A missing local table is created as a
     * copy of the source.
     */
    private static boolean mergeRouteMenu(SQLiteDatabase db, String country, String brand) {
        try {
            boolean isExist = DBUtils.isTableExist(db, TABLE_ROUTE_MENU);
            if (isExist) {
                String deleteSQL = String.format("delete from %s where %s=? and %s=?;",
                        TABLE_ROUTE_MENU, "enCountry", "enBrand");
                db.execSQL(deleteSQL, new Object[]{country, brand});

                String insertTo = String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE_MENU, TABLE_ROUTE_MENU);

                db.execSQL(insertTo);
            } else {
                String createTABLESQL = String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'", TABLE_ROUTE_MENU, TABLE_ROUTE_MENU);
                db.execSQL(createTABLESQL);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps a version text in the global extend database. When the table exists, the UPDATE has no
     * WHERE and rewrites the version column of every row. When it is missing, the table is created
     * and seeded with one row. Errors, including a null extend manager, are caught by the outer
     * try and printed.
     */
    public static void saveOrUpdateIncrementVersion(String version) {
        try {
            synchronized (VciDBManager.class) {
                DbManager extendDb = getExtendDB();
                try {
                    SQLiteDatabase database = extendDb.getDatabase();
                    if (database == null) {
                        return;
                    }
                    boolean isExist = DBUtils.isTableExist(database, TABLE_EXTEND_DB_VERSION);
                    if (isExist) {
                        String updateSQL = String.format("update %s set %s = ?",
                                TABLE_EXTEND_DB_VERSION, "version");
                        database.execSQL(updateSQL, new Object[]{version});
                    } else {
                        String createTABLESQL = String.format("create table if not exists %s (%s text)", TABLE_EXTEND_DB_VERSION, "version");
                        database.execSQL(createTABLESQL);
                        String insertSQL = String.format("insert into %s (%s) values (?)", TABLE_EXTEND_DB_VERSION, "version");
                        database.execSQL(insertSQL, new Object[]{version});
                    }
                } finally {
                    IOUtils.closeQuietly(extendDb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both getters read ExtendDbVersion rows from the route database and return 0 when the row is
     * absent or the read fails.
     */
    public static long getExtendPathDbVersion() {
        return getExtendDBVersion(ID_EXTEND_PATH_VERSION);
    }

    public static long getVinVehicleDbVersion() {
        return getExtendDBVersion(ID_VIN_VEHICLE_VERSION);
    }

    /**
     * Writes the extend-path version under ID_EXTEND_PATH_VERSION, the id that
     * getExtendPathDbVersion reads back.
     */
    public static void saveExtendDbVersion(long extendPathVersion) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    ExtendDbVersion dbVersion = new ExtendDbVersion();
                    dbVersion.setExtendVersionId(ID_EXTEND_PATH_VERSION);
                    dbVersion.setExtendVersion(extendPathVersion);
                    dbManager.saveOrUpdate(dbVersion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the vin-vehicle version under ID_VIN_VEHICLE_VERSION, the id that
     * getVinVehicleDbVersion reads back.
     */
    public static void saveVinVehicleDbVersion(long vinVehicleVersion) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    ExtendDbVersion dbVersion = new ExtendDbVersion();
                    dbVersion.setExtendVersionId(ID_VIN_VEHICLE_VERSION);
                    dbVersion.setExtendVersion(vinVehicleVersion);
                    dbManager.saveOrUpdate(dbVersion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the version of the row whose version_id equals id. It stays 0 when the route
     * database cannot open, no row matches, or the query throws.
     */
    private static long getExtendDBVersion(String id) {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            long versionForVinVehicle = 0;
            try {
                dbManager = getRouteDB();
                if (dbManager != null) {
                    ExtendDbVersion dbVersion = dbManager.selector(ExtendDbVersion.class)
                            .where("version_id", "=", id).findFirst();
                    if (dbVersion != null) {
                        versionForVinVehicle = dbVersion.getExtendVersion();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return versionForVinVehicle;
        }
    }


    /**
     * For each comma-separated mask, copies the VIN and puts '*' at every position where the mask
     * has '*'; other mask characters are ignored. For VIN "ABC123", masks "A*C,**" give "A*C123"
     * and "**C123". A null maskCode yields an empty list.
     */
    protected static List<String> getMaskVin(String vin, String maskCode) {
        List<String> maskArray = new ArrayList<>();
        if (maskCode != null) {
            String[] MaskcodeList = maskCode.split(",");
            for (String Maskcode : MaskcodeList) {
                char[] ch = Maskcode.toCharArray();
                StringBuilder svin = new StringBuilder(vin);
                for (int i = 0; i < ch.length; i++) {
                    if (ch[i] == '*') {
                        svin.replace(i, i + 1, "*");
                    }
                }
                maskArray.add(svin.toString());
                svin = svin.reverse();
            }
        }
        return maskArray;
    }

    /**
     * Counts the '*' characters of each entry into mumber, index-aligned with maskArray. The
     * second loop then moves entries out of maskArray into the returned list, so the caller's list
     * is modified.
     */
    private static List<String> sortMaskVin(List<String> maskArray) {
        List<String> list = new ArrayList<>();
        List<Integer> mumber = new ArrayList<>();
        if (maskArray != null && maskArray.size() > 0) {
            for (int i = 0; i < maskArray.size(); i++) {
                char[] Maskcode = maskArray.get(i).toCharArray();
                int chInt = 0;
                for (char ch : Maskcode) {
                    if (ch == '*') {
                        chInt += 1;
                    }
                }
                mumber.add(chInt);
            }

            for (int i = 0; i < mumber.size(); i++) {
                int min = Collections.min(mumber);
                for (int j = 0; j < maskArray.size(); j++) {
                    if (min == mumber.get(i)) {
                        list.add(maskArray.get(j));
                        maskArray.remove(j);
                        j = 0;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Drops the whole ignore table when the ORM reports that it exists, removing every ignore
     * record at once.
     */
    public static void clearRouteVersionIgnoreInfo() {
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                if (dbManager != null && dbManager.getTable(RouteVersionIgnoreInfo.class) != null) {
                    dbManager.dropTable(RouteVersionIgnoreInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dbManager != null) {
                        dbManager.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every password argument for the route, VIN library, extend, vin-vehicle and active-path
     * databases comes from here, as does the target password in each copyDataBase call. Changing
     * it changes how all of those files are opened and written.
     */
    public static String getPwd() {
        return "";
    }



    /**
     * Uses the IMMO scan type's own diagnose and function types instead of ScanConfig's current
     * ones. The first SpecialFunctionPath row is returned with those types set, or null when the
     * database or row is missing. A missing file still triggers getActivePathDB's brand cleanup in
     * the current route database.
     */
    public static SpecialFunctionPath getIMMOActivePaths(String countryEn, String brandEn) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            SpecialFunctionPath specialFunctionPath = null;
            ScanTypeDefaultInfo scanTypeDefaultInfo = ScanTypeDefaultInfo.IMMO_FUNCTION_INFO;
            try {
                db = getActivePathDB(scanTypeDefaultInfo.getDiagnoseType(),
                        scanTypeDefaultInfo.getFunctionType(),
                        countryEn, brandEn);
                if (db == null) {
                    return null;
                }
                specialFunctionPath = db.findFirst(SpecialFunctionPath.class);
                if (specialFunctionPath != null) {
                    specialFunctionPath.setDiagnoseType(scanTypeDefaultInfo.getDiagnoseType());
                    specialFunctionPath.setFunctionType(scanTypeDefaultInfo.getFunctionType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return specialFunctionPath;
        }
    }

    /**
     * Same lookup as getIMMOActivePaths, but with the diagnose and function types from
     * TPAS_FUNCTION_INFO.
     */
    public static SpecialFunctionPath getTPMActivePaths(String countryEn, String brandEn) {
        synchronized (VciDBManager.class) {
            DbManager db = null;
            SpecialFunctionPath specialFunctionPath = null;
            ScanTypeDefaultInfo scanTypeDefaultInfo = ScanTypeDefaultInfo.TPAS_FUNCTION_INFO;
            try {
                db = getActivePathDB(scanTypeDefaultInfo.getDiagnoseType(),
                        scanTypeDefaultInfo.getFunctionType(),
                        countryEn, brandEn);
                if (db == null) {
                    return null;
                }
                specialFunctionPath = db.findFirst(SpecialFunctionPath.class);
                if (specialFunctionPath != null) {
                    specialFunctionPath.setDiagnoseType(scanTypeDefaultInfo.getDiagnoseType());
                    specialFunctionPath.setFunctionType(scanTypeDefaultInfo.getFunctionType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return specialFunctionPath;
        }
    }


    /**
     * Reads every SpecialFunctionPath from test.db. Returns an empty list when the database cannot
     * be opened or the read fails.
     */
    public static List<SpecialFunctionPath> getSpecialFunctionPaths() {
        synchronized (VciDBManager.class) {
            List<SpecialFunctionPath> listSpecial = new ArrayList<>();
            DbManager managerSpecial = null;
            try {
                managerSpecial = getTestDB();
                if (managerSpecial != null) {
                    List<SpecialFunctionPath> specialFunctionPathList = managerSpecial.findAll(SpecialFunctionPath.class);
                    listSpecial.addAll(specialFunctionPathList);
                }
                if (managerSpecial == null) {
                    return listSpecial;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (managerSpecial != null) {
                    try {
                        managerSpecial.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return listSpecial;
        }
    }

    public static List<SpecialFunctionMenu> getSupportSpecialFunctionMenus(final String enCountry, final String enBrand) {
        return null;
    }

}
