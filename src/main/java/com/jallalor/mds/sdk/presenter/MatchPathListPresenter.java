package com.jallalor.mds.sdk.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.presenter.DsResourceTestTableSystemPresenter;
import com.jallalor.mds.sdk.scan.presenter.IGetTestTableSystemCallback;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.PathDBManager;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.ExtendPathInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.ActivePathTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.BrandRoute;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CaptionTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.VehicleSeries;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.ScanPathCacheInfo;
import com.jallalor.mds.sdk.vin.bean.VincRouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.VincVciPathTable;
import com.jallalor.mds.sdk.vin.bean.VincVdsIndex;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MatchPathListPresenter implements IMatchPathListPresenter {

    /**
     * Handler message codes are 0 to 3 and 18. The values 10 to 17 are select types stored in
     * MatchPathInfo to say which level is waiting for a choice. matchPath(MatchPathInfo) treats
     * select type 0 as "no choice pending".
     */
    public static final int MSG_MATCH_PATH_ERROR = 0;
    public static final int CHOOSE_BRAND_INFO_LIST = 11;
    public static final int MATCH_BRAND_2_CHECK_UPDATE = 18;
    private static final int MSG_CHOOSE_MATCH_INFO = 1;
    private static final int MSG_MATCH_PATH_RESULT = 2;
    private static final int MSG_CALLBACK_UPDATE_RESOURCE = 3;
    public static final int CHOOSE_SERIES_LIST = 12;
    public static final int CHOOSE_ENG_CAPACITY_LIST = 13;
    public static final int CHOOSE_SCOPE_LIST = 14;
    public static final int CHOOSE_ENG_TYPE_LIST = 15;
    public static final int CHOOSE_RESERVE_VALUE_LIST = 16;
    public static final int ACTION_ACTIVATE_PATH_LIST = 17;
    public static final int CHOOSE_MODEL_LIST = 10;
    /**
     * These fields are written on the caller's thread and read by pool tasks when they run, not
     * when they are queued, so a task sees whatever the latest entry point stored. The formatters
     * label every path with mCountry and mBrand.
     */
    private String mCountry, mBrand, mVin, mBuildFlavor;
    /**
     * Every call to mCallback and mUpdateView goes through this handler's handleMessage; worker
     * tasks only post messages to it.
     */
    private Handler mHandler = new PathHandler(this);
    /**
     * Holds the match in progress. Filter steps write each value they settle into it, formatters
     * attach it to every built path, and callbackChooseMatchInfo makes it the parent of each
     * choice request.
     */
    private MatchPathInfo mMatchPathInfo;
    private IMatchPathListCallback mCallback;
    /**
     * A cached pool may start a new thread for each execute, so tasks queued by successive calls
     * can run at the same time.
     */
    private ExecutorService mThreadPool;
    /**
     * Optional. When set, several branches in the "IMS_SCAN_PHONE" flavor post a brand-update
     * request instead of a result, and some route branches also do so when the route menu is
     * missing.
     */
    private IMatchPathNeedUpdateView mUpdateView;

    /**
     * @param callback IMatchPathListCallback
     */
    @Deprecated
    public MatchPathListPresenter(IMatchPathListCallback callback) {
        // This constructor leaves mBuildFlavor and mMatchPathInfo null. The filter steps skip
        // their writes while mMatchPathInfo is null, and a null flavor never equals "IMS_HJG_S",
        // so extended path info is consulted.
        mCallback = callback;
        mThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Both constructors create the worker pool. Only this one also creates the initial
     * MatchPathInfo.
     */
    public MatchPathListPresenter(String buildFlavor, IMatchPathListCallback callback) {
        mBuildFlavor = buildFlavor;
        mCallback = callback;
        mThreadPool = Executors.newCachedThreadPool();
        // The seven-string matchPath overload reuses this instance rather than creating a new one,
        // so values chosen across steps accumulate here.
        mMatchPathInfo = new MatchPathInfo();
    }

    /**
     * 按照条件查找路由
     *
     * @param matchPathInfo matchPathInfo
     */
    public void matchPath(MatchPathInfo matchPathInfo) {
        // A null info posts a null result straight away, without touching the databases.
        if (matchPathInfo != null) {
            int selectType = matchPathInfo.getSelectType();
            mVin = matchPathInfo.getVin();
            mCountry = matchPathInfo.getCountry();
            mBrand = matchPathInfo.getBrand();
            String series = matchPathInfo.getSeries();
            String engCapacity = matchPathInfo.getEngCapacity();
            String scope = matchPathInfo.getScope();
            String engType = matchPathInfo.getEngType();
            String reserveValue = matchPathInfo.getReserveValue();
            long modelNum = matchPathInfo.getModelNum();
            // Pre-activation takes precedence over the select type, so a pre-activate request with
            // select type 13 expands engine capacities instead of resuming the scope step.
            if (matchPathInfo.isActionPreActivate()) {// 预激活
                matchPreActivatePath(matchPathInfo);
            } else {
                // Select type 0 restarts from country and brand with no VIN, which skips the
                // VIN-extension lookup and goes straight to the full caption-table list.
                if (selectType != 0) {
                    // Each case re-enters the overload for that level with the keys already fixed
                    // in the info. Select types not listed here match no case and produce no
                    // callback.
                    switch (selectType) {
                        case CHOOSE_BRAND_INFO_LIST:
                            // The brand choice keeps the VIN, so matchPathFromCountryAndBrand can
                            // still use it for the route-menu mask lookup.
                            matchPathFromCountryAndBrand(matchPathInfo, mVin, mCountry, mBrand);
                            break;
                        case CHOOSE_SERIES_LIST:
                            matchPath(matchPathInfo, mCountry, mBrand, series);
                            break;
                        case CHOOSE_ENG_CAPACITY_LIST:
                            matchPath(matchPathInfo, mCountry, mBrand, series, engCapacity);
                            break;
                        case CHOOSE_SCOPE_LIST:
                            matchPath(matchPathInfo, mCountry, mBrand, series, engCapacity, scope);
                            break;
                        case CHOOSE_ENG_TYPE_LIST:
                            matchPath(matchPathInfo, mCountry, mBrand, series, engCapacity, scope, engType);
                            break;
                        case CHOOSE_RESERVE_VALUE_LIST:
                            matchPath(matchPathInfo, mCountry, mBrand, series, engCapacity, scope, engType, reserveValue);
                            break;
                        case CHOOSE_MODEL_LIST:
                            // The model choice filters caption tables by model number instead of
                            // by the series chain.
                            matchPath(matchPathInfo, mCountry, mBrand, modelNum);
                            break;
                    }
                } else {
                    matchPathFromCountryAndBrand(matchPathInfo, null, mCountry, mBrand);
                }
            }
        } else {
            callbackMatchPathResult(null, null);
        }
    }

    @Override
    public void matchPath(String vin) {
        // Plain VIN entry point; it is treated as not coming from a TiD scan.
        matchPath(vin, false);
    }

    public void matchPath(String vin, boolean fromTiDScan) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        // A fresh MatchPathInfo is used, so no earlier brand or country can steer the local
        // lookup.
        matchPath(matchPathInfo, vin, fromTiDScan, null, null);
    }

    public void matchPath(String vin, boolean fromTiDScan, String country, String brand) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPath(matchPathInfo, vin, fromTiDScan, country, brand);
    }

    /**
     * 按VIN码逆向查询到品牌国家
     *
     * @param vin vin
     */
    public void matchPath(MatchPathInfo matchPathInfo, String vin, boolean fromTiDScan, String country, String brand) {
        mVin = vin;
        // In the "IMS_SCAN_PHONE" flavor, with a known brand and brand-resource checking on, only
        // a check-update message is posted and no lookup runs, but only when an update view is
        // registered. Without a view, matching carries on below.
        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")
                && !TextUtils.isEmpty(brand) && ScanConfig.mCheckBrandResource) {
            if (mUpdateView != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = MATCH_BRAND_2_CHECK_UPDATE;
                msg.obj = brand;
                mHandler.sendMessage(msg);
                return;
            }
        }
        // The remote lookup is used only when the VIN passes checkVIN, is not an OBD VIN and
        // Config.readThroughEnable is on; every other case goes straight to the local lookup.
        if (VINUtil.checkVIN(mVin) && !VINUtil.isObdVin(mVin) && Config.readThroughEnable) {
            matchPathFromService(matchPathInfo, vin, fromTiDScan, country, brand);
        } else {
            matchPathFromLocal(matchPathInfo, vin, fromTiDScan, country, brand);
        }
    }

    private void matchPathFromLocal(MatchPathInfo matchPathInfo, String vin, boolean fromTiDScan, String country, String brand) {
        // mMatchPathInfo is set on the caller's thread before the task is queued, so later steps
        // in the task write into this instance.
        if (matchPathInfo == null) {
            mMatchPathInfo = new MatchPathInfo();
        } else {
            mMatchPathInfo = matchPathInfo;
        }
        mThreadPool.execute(() -> {
            // The class lock keeps two local VIN lookups on different pool threads from running at
            // the same time. Calls made from inside queue new tasks, and those run outside this
            // lock.
            synchronized (PathDBManager.class) {
                String tDBrand;
                String tDBCountry;
                // The explicit country and brand win only when both are non-empty; otherwise the
                // values already in matchPathInfo are used, which may be a brand chosen earlier.
                if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(country)) {
                    if (matchPathInfo == null) {
                        tDBrand = null;
                        tDBCountry = null;
                    } else {
                        tDBrand = matchPathInfo.getBrand();
                        tDBCountry = matchPathInfo.getCountry();
                    }
                } else {
                    tDBrand = brand;
                    tDBCountry = country;
                }
                BrandRoute brandRoute;
                // The TiD-scan flag only selects which getBrandRoute overload reads the brand
                // route for the VIN.
                if (fromTiDScan) {
                    brandRoute = PathDBManager.getBrandRoute(mVin, fromTiDScan);
                } else {
                    brandRoute = PathDBManager.getBrandRoute(mVin);
                }
                List<ScanPathCacheInfo> scanPathCacheInfoList;
                // The scan-path cache is queried with the raw country and brand parameters, not
                // the fallback values chosen above. It is skipped entirely when local read-through
                // is off.
                if (Config.localReadThroughEnable) {
                    scanPathCacheInfoList = VciDBManager.getScanPathCacheInfo(mVin, country, brand);
                } else {
                    scanPathCacheInfoList = null;
                }
                // The five listed build flavors ignore the cache; any other flavor with a
                // non-empty cache list returns that cache as the result and skips the brand route.
                if (TextUtils.equals("IMS_HJG_S", mBuildFlavor) ||
                        TextUtils.equals("IMS_HJG", mBuildFlavor) ||
                        TextUtils.equals("IMS_HJG_PHONE", mBuildFlavor)
                        || TextUtils.equals("IMS_D60", mBuildFlavor)
                        || TextUtils.equals("IMS_D100", mBuildFlavor)
                        || (scanPathCacheInfoList == null || scanPathCacheInfoList.size() <= 0)) {
                    // A brand route with model number 0 is treated like no route: the brand is
                    // resolved here. A route with a nonzero model number goes to goExtendVin
                    // instead.
                    if (brandRoute == null || brandRoute.getModelNum() == 0) {// 没有 品牌路由数据库，或者没有VIN数据库， 进入循环匹配
                        // A known country and brand skip the brand route's JSON and go straight to
                        // the country-and-brand lookup, after recording VIN, country and brand in
                        // mMatchPathInfo.
                        if (!TextUtils.isEmpty(tDBrand) && !TextUtils.isEmpty(tDBCountry)) {// 查到到品牌 和 国家
                            mMatchPathInfo.setVin(mVin);
                            mMatchPathInfo.setCountry(tDBCountry);
                            mMatchPathInfo.setBrand(tDBrand);
                            matchPathFromCountryAndBrand(mMatchPathInfo, mVin, tDBCountry, tDBrand, fromTiDScan);
                        } else if (brandRoute != null) {
                            // The brand route stores its candidate country-brand pairs as JSON; an
                            // unparsable or empty value gives a null or empty list and ends in a
                            // null result below.
                            ArrayList<CountryBrandInfo> countryBrandInfoArrayList =
                                    GsonUtils.jsonToArrayList(brandRoute.getCountryBrandJson(), CountryBrandInfo.class);
                            if (countryBrandInfoArrayList != null && countryBrandInfoArrayList.size() == 1) {// 只有一个品牌国家信息，直接用它查路由
                                CountryBrandInfo brandInfo = countryBrandInfoArrayList.get(0);
                                mMatchPathInfo.setVin(mVin);
                                mMatchPathInfo.setCountry(brandInfo.getCountry());
                                mMatchPathInfo.setBrand(brandInfo.getBrand());
                                // With brand-resource checking on, the single pair re-enters the
                                // VIN entry point so the update gate at its top can fire for that
                                // brand. Otherwise the pair is looked up directly.
                                if (ScanConfig.mCheckBrandResource) {
                                    matchPath(mMatchPathInfo, mVin, fromTiDScan, brandInfo.getCountry(), brandInfo.getBrand());
                                } else {
                                    matchPathFromCountryAndBrand(mMatchPathInfo, mVin, brandInfo.getCountry(), brandInfo.getBrand(), fromTiDScan);
                                }
                            } else if (countryBrandInfoArrayList != null && countryBrandInfoArrayList.size() > 1) {// 如果有多个匹配， 查看是否能允许找到 上一次同品牌的国家信息
                                // With several pairs and a remembered brand, the first pair with
                                // that brand is used. For example, a remembered brand "A" and
                                // pairs (C1,"B"), (C2,"A"), (C3,"A") resolve to country C2 without
                                // asking the user.
                                if (tDBrand != null) {
                                    CountryBrandInfo getBrandInfo = null;
                                    for (CountryBrandInfo brandInfo : countryBrandInfoArrayList) {// 匹配上一次的品牌，如果有找到，直接用上一次的品牌和国家去查安装路由
                                        if (tDBrand.equals(brandInfo.getBrand())) {
                                            getBrandInfo = brandInfo;
                                            break;
                                        }
                                    }
                                    if (getBrandInfo != null) {// 如果有同品牌名，直接使用该品牌国家关系去查找路由
                                        // This passes the caller's own matchPathInfo and vin, not
                                        // mMatchPathInfo and mVin. The return leaves the locked
                                        // block before the choice callback below can run.
                                        matchPathFromCountryAndBrand(matchPathInfo, vin, getBrandInfo.getCountry(), getBrandInfo.getBrand(), fromTiDScan);
                                        return;
                                    } else {
                                        callbackChooseBrandNameList(countryBrandInfoArrayList);// 如果没有找到同品牌名字，即 由上一次品牌更换成了另一个品牌，交给用户选择品牌
                                    }
                                } else {
                                    callbackChooseBrandNameList(countryBrandInfoArrayList);// 数据库存在该VIN，但返回多个品牌选择
                                }
                            } else {
                                callbackMatchPathResult(null, null);
                            }
                        } else {// 无包含品牌的VIN路由
                            callbackMatchPathResult(null, null);
                        }
                    } else {
                        // Runs synchronously inside this task and under the same lock.
                        goExtendVin(brandRoute);// 有 品牌路由数据库，并且有VIN数据库， 则直接进入品牌查询
                    }
                } else {
                    callbackMatchPathResult(formatScanPathCacheList(scanPathCacheInfoList), null);
                }
            }
        });
    }

    /**
     * 先联网查询路由，失败或无结果时再本地查询
     *
     * @param matchPathInfo matchPathInfo
     * @param vin           vin
     * @param fromTiDScan   fromTiDScan
     * @param country       country
     * @param brand         brand
     */
    private void matchPathFromService(MatchPathInfo matchPathInfo, String vin, boolean fromTiDScan, String country, String brand) {
        DsResourceTestTableSystemPresenter presenter = new DsResourceTestTableSystemPresenter();
        // The anonymous callback below decides between the remote result, an update request and
        // the local fallback.
        presenter.getReadTableSystem(mVin, new IGetTestTableSystemCallback() {
            @Override
            public void getResourceTestTableResult(ActivatePathList testTableList) {
                // Only the first remote path's brand and country are checked for resources, even
                // when the list holds several paths.
                if (testTableList != null && testTableList.size() > 0) {
                    ActivateFunctionPath path = testTableList.get(0);
                    String brand = path.getBrand();
                    // The first branch asks the update view directly, not through mHandler, and
                    // then posts no result.
                    if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")
                            && !TextUtils.isEmpty(brand) && ScanConfig.mCheckBrandResource
                            && mUpdateView != null) {
                        mUpdateView.matchBrand2CheckUpdate(brand);
                    } else if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")
                            && !TextUtils.isEmpty(brand)
                            && !DsResourceDbManager.checkResourceDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, path.getCountry(), brand)
                            && !ActivePathDbManager.checkLocalRouteDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, path.getCountry(), brand)
                            && mUpdateView != null) {
                        sendUpdateResource(brand);
                    } else {
                        callbackMatchPathResult(testTableList, null);
                    }
                } else {
                    // In this branch "brand" is the method parameter again, because the remote
                    // path's brand is only in scope in the branch above. The local lookup
                    // therefore gets the original arguments.
                    matchPathFromLocal(matchPathInfo, vin, fromTiDScan, country, brand);
                }
            }

            @Override
            public void getResourceTestTableFailure(String errorMsg) {
                matchPathFromLocal(matchPathInfo, vin, fromTiDScan, country, brand);
            }
        });

    }

    /**
     * 有品牌路由库，并且有同品牌VIN缓存，直接用扩展VIN去找安装路由
     *
     * @param brandRoute brandRoute
     */
    private void goExtendVin(BrandRoute brandRoute) {
        // mCountry and mBrand are replaced with the brand route's values, so every path built from
        // here is labeled with that country and brand.
        mCountry = brandRoute.getCountry();
        mBrand = brandRoute.getBrand();
        //去扩展品牌的VIN缓存里查找
        DbManager dbManager = null;
        try {
            dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
            // Caption tables are read by the route's model number; filterCaptionInfo then either
            // delivers paths, asks for a series, or falls back to the brand's default VIN.
            ArrayList<CaptionTable> captionTableList = PathDBManager.getCaptionTableListByModelNum(mCountry, mBrand, brandRoute.getModelNum());
            filterCaptionInfo(captionTableList, dbManager);
        } catch (Exception e) {
            e.printStackTrace();
            // The error callback closes the database, and the finally block closes it once more
            // through DbManager.close(), whose IOException is only printed.
            callbackMatchPathError(dbManager);
        } finally {
            if (dbManager != null) {
                try {
                    dbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按照国家和品牌来匹配相应路由
     *
     * @param country country
     * @param brand   brand
     */
    @Override
    public void matchPath(String country, String brand) {
        // A fresh MatchPathInfo is used, so nothing chosen earlier is carried into this search.
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPath(matchPathInfo, country, brand);
    }

    /**
     * 按照国家和品牌来匹配相应路由
     *
     * @param country country
     * @param brand   brand
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand) {
        // matchPathInfo must not be null; it is written to here, before the task is queued. The
        // task reads the country and brand passed in, not mCountry and mBrand.
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mMatchPathInfo.setCountry(country);
        mMatchPathInfo.setBrand(brand);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the task, but the writes above have already stored
                // the null values in mMatchPathInfo.
                if (country == null || brand == null) {
                    callbackMatchPathResult(null, null);
                    return;
                }

                DbManager dbManager = null;
                try {
                    dbManager = PathDBManager.getActivePathDb(country, brand);
                    // Loads every caption table in the brand's database; filterCaptionInfo narrows
                    // them or asks the user.
                    ArrayList<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(dbManager);
                    filterCaptionInfo(captionTableList, dbManager);
                } catch (DbException e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } finally {
                    // closeDb also runs after a callback has already closed the database; closeDb
                    // is also called with null elsewhere in this class.
                    PathDBManager.closeDb(dbManager);
                }
            }
        });
    }

    /**
     * 按照车型型号来进行过滤匹配相应路由
     *
     * @param country  country
     * @param brand    brand
     * @param modelNum modelNum
     */
    @Override
    public void matchPath(String country, String brand, long modelNum) {
        // A fresh MatchPathInfo is used, so only the model number narrows this search.
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPath(matchPathInfo, country, brand, modelNum);
    }

    /**
     * Unlike the country-and-brand overload, this task reads mCountry and mBrand when it runs, and
     * this overload does not write country or brand into the info.
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, long modelNum) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mCountry == null || mBrand == null) {
                    callbackMatchPathResult(null, null);
                    return;
                }

                DbManager dbManager = null;
                try {
                    dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                    // Only caption tables with this model number are loaded, then filtered the
                    // same way as a full list.
                    ArrayList<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(modelNum, dbManager);
                    filterCaptionInfo(captionTableList, dbManager);
                } catch (DbException e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } finally {
                    PathDBManager.closeDb(dbManager);
                }
            }
        });
    }

    /**
     * 通过国家，品牌和系列名称过滤
     *
     * @param country country
     * @param brand   brand
     * @param series  series
     */
    @Override
    public void matchPath(String country, String brand, String series) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        // A fresh MatchPathInfo is used, so the series filter starts from a clean state.
        matchPath(matchPathInfo, country, brand, series);
    }

    /**
     * 通过国家，品牌和系列名称过滤
     *
     * @param country country
     * @param brand   brand
     * @param series  series
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, String series) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            // Only country and brand are checked here; a null series is handed to the database
            // queries as is.
            if (mCountry == null || mBrand == null) {
                callbackMatchPathResult(null, null);
                return;
            }

            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                // The caption tables and the distinct engine capacities for the series are loaded
                // together, and the chain enters at the engine-capacity level.
                List<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(series, dbManager);
                ArrayList<String> engCapacityList = PathDBManager.getEngCapacityList(series, dbManager);
                filterEngCapacityList(series, engCapacityList, captionTableList, dbManager);
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });
    }

    /**
     * 通过国家，品牌，系列名称和发动机排量来过滤查询
     *
     * @param country   country
     * @param brand     brand
     * @param series    series
     * @param engCapacity engCapacity
     */
    @Override
    public void matchPath(String country, String brand, String series, String engCapacity) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        // A fresh MatchPathInfo is used, so only the series and engine capacity given here narrow
        // the search.
        matchPath(matchPathInfo, country, brand, series, engCapacity);
    }

    /**
     * 通过国家，品牌，系列名称和发动机排量来过滤查询
     *
     * @param country country
     * @param brand     brand
     * @param series    series
     * @param engCapacity engCapacity
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, String series, String engCapacity) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null series gives a null result; a null engine capacity is passed through to
                // the queries.
                if (mCountry == null || mBrand == null || series == null) {
                    callbackMatchPathResult(null, null);
                    return;
                }

                DbManager dbManager = null;
                try {
                    dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                    // Tables and scopes for series plus capacity are loaded, and the chain
                    // continues at the scope level.
                    List<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(series, engCapacity, dbManager);
                    ArrayList<String> scopeList = PathDBManager.getScopeList(series, engCapacity, dbManager);
                    filterScopeList(series, engCapacity, scopeList, captionTableList, dbManager);
                } catch (DbException e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } finally {
                    PathDBManager.closeDb(dbManager);
                }
            }
        });
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量和车型范围来过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     */
    @Override
    public void matchPath(String country, String brand, String series, String engCapacity, String scope) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        // A fresh MatchPathInfo is used, so only the keys passed here narrow the search.
        matchPath(matchPathInfo, country, brand, series, engCapacity, scope);
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量和车型范围来过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, String series, String engCapacity, String scope) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            if (mCountry == null || mBrand == null || series == null) {
                callbackMatchPathResult(null, null);
                return;
            }

            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                // Tables and engine types for the three keys are loaded, and the chain continues
                // at the engine-type level.
                List<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(series, engCapacity, scope, dbManager);
                ArrayList<String> engTypeList = PathDBManager.getEngTypeList(series, engCapacity, scope, dbManager);
                filterEngTypeList(series, engCapacity, scope, engTypeList, captionTableList, dbManager);
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量，车型范围和发动机型号来过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     * @param engType     engType
     */
    @Override
    public void matchPath(String country, String brand, String series, String engCapacity, String scope, String engType) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        // A fresh MatchPathInfo is used, so only the keys passed here narrow the search.
        matchPath(matchPathInfo, country, brand, series, engCapacity, scope, engType);
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量，车型范围和发动机型号来过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     * @param engType     engType
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, String series, String engCapacity, String scope, String engType) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            if (mCountry == null || mBrand == null || series == null) {
                callbackMatchPathResult(null, null);
                return;
            }

            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                // No caption list is needed at this level because the last step looks up one table
                // by all five keys.
                ArrayList<String> reserveValueList = PathDBManager.getReserveValueList(series, engCapacity, scope, engType, dbManager);
                filterReserveValueList(series, engCapacity, scope, engType, reserveValueList, dbManager);
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量，车型范围和发动机型号过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     * @param engType     engType
     * @param reserveValue reserveValue
     */
    @Override
    public void matchPath(String country, String brand, String series, String engCapacity, String scope, String engType, String reserveValue) {
        // This overload keeps the current mMatchPathInfo instead of starting fresh, so the parent
        // chain and the values chosen so far stay attached.
        if (mMatchPathInfo == null) {
            mMatchPathInfo = new MatchPathInfo();
        }
        matchPath(mMatchPathInfo, country, brand, series, engCapacity, scope, engType, reserveValue);
    }

    /**
     * 通过国家，品牌，系列名称，发动机排量，车型范围和发动机型号过滤查询
     *
     * @param country     country
     * @param brand       brand
     * @param series      series
     * @param engCapacity engCapacity
     * @param scope       scope
     * @param engType     engType
     * @param reserveValue reserveValue
     */
    public void matchPath(MatchPathInfo matchPathInfo, String country, String brand, String series, String engCapacity, String scope, String engType, String reserveValue) {
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            // All seven keys are written before the null check, so even a null result leaves the
            // attempted selection in mMatchPathInfo.
            mMatchPathInfo.setCountry(mCountry);
            mMatchPathInfo.setBrand(mBrand);
            mMatchPathInfo.setSeries(series);
            mMatchPathInfo.setEngCapacity(engCapacity);
            mMatchPathInfo.setScope(scope);
            mMatchPathInfo.setEngType(engType);
            mMatchPathInfo.setReserveValue(reserveValue);
            if (mCountry == null || mBrand == null || series == null) {
                callbackMatchPathResult(null, null);
                return;
            }

            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                // Looks up exactly one table by all five keys. No match gives a null table,
                // getPathFromCaptionTable then returns null, and a null result is posted.
                CaptionTable captionTable = PathDBManager.getCaptionTable(series, engCapacity, scope, engType, reserveValue, dbManager);
                ActivatePathList activatePathList = getPathFromCaptionTable(captionTable, dbManager);
                callbackMatchPathResult(activatePathList, dbManager);
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });
    }

    /**
     * The current mMatchPathInfo is kept, created only if missing, and the group number is added
     * to it inside the task.
     */
    public void matchPathByGroupNum(String country, String brand, String groupNum) {
        mCountry = country;
        mBrand = brand;
        mThreadPool.execute(() -> {
            if (mMatchPathInfo == null) {
                mMatchPathInfo = new MatchPathInfo();
            }
            mMatchPathInfo.setCountry(mCountry);
            mMatchPathInfo.setBrand(mBrand);
            mMatchPathInfo.setGroupNum(groupNum);
            if (mCountry == null || mBrand == null) {
                callbackMatchPathResult(null, null);
                return;
            }

            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                // A group number selects a single caption table directly, skipping the series
                // chain.
                CaptionTable captionTable = PathDBManager.getCaptionTable(groupNum, dbManager);
                ActivatePathList pathInfo = getPathFromCaptionTable(captionTable, dbManager);
                callbackMatchPathResult(pathInfo, dbManager);
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });

    }

    /**
     * 根据国家和品牌查询路由信息
     *
     * @param vin         vin
     * @param country     country
     * @param brand       brand
     * @param fromTiDScan fromTiDScan
     */
    public void matchPathFromCountryAndBrand(String vin, String country, String brand, boolean fromTiDScan) {
        mCountry = country;
        mBrand = brand;
        // Uses the current mMatchPathInfo as is, which is null after the deprecated constructor
        // until some entry point sets it.
        matchPathFromCountryAndBrand(mMatchPathInfo, vin, country, brand, fromTiDScan);
    }

    public void matchPathFromCountryAndBrand(MatchPathInfo matchPathInfo, String vin, String country, String brand) {
        mCountry = country;
        mBrand = brand;
        if (matchPathInfo == null) {
            mMatchPathInfo = new MatchPathInfo();
        } else {
            mMatchPathInfo = matchPathInfo;
        }
        // Country-and-brand entry with a VIN; it is treated as not coming from a TiD scan.
        matchPathFromCountryAndBrand(mMatchPathInfo, vin, mCountry, mBrand, false);
    }

    public void matchPathFromCountryAndBrand(MatchPathInfo matchPathInfo, String vin, String country, String brand, boolean fromTiDScan) {
        mVin = vin;
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            // In the "IMS_SCAN_PHONE" flavor, an update is requested when either the resource
            // database or the route database is invalid. The non-short-circuit "|" runs both
            // checks every time.
            if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
                boolean route = DsResourceDbManager.checkResourceDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, country, brand);
                boolean b = ActivePathDbManager.checkLocalRouteDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, country, brand);
                if (!route | !b) {
                    // Without an update view the check has no effect and matching carries on.
                    if (mUpdateView != null) {
                        sendUpdateResource(mBrand);
                        return;
                    }
                }
            }
            List<ScanPathCacheInfo> scanPathCacheInfoList;
            if (Config.localReadThroughEnable) {
                scanPathCacheInfoList = VciDBManager.getScanPathCacheInfo(mVin, country, brand);
            } else {
                scanPathCacheInfoList = null;
            }
            // Only the "IMS_HJG_S" flavor ignores the cache here. The VIN entry point ignores it
            // for five flavors.
            if ("IMS_HJG_S".equals(mBuildFlavor) ||
                    (scanPathCacheInfoList == null || scanPathCacheInfoList.size() <= 0)) {
                // An empty VIN queues a separate country-and-brand task with a fresh
                // MatchPathInfo, and this task ends.
                if (TextUtils.isEmpty(mVin)) {// 如果VIN为空，跳过VIN扩展查询
                    PathDBManager.closeDb(null);
                    matchPath(mCountry, mBrand);
                    return;
                }
                DbManager dbManager = null;
                try {
                    dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                    if (dbManager != null) {
                        // The route menu table supplies a mask sample; getGroupIndexList applies
                        // it to the VIN to pick group indices, which select the caption tables.
                        RouteMenuTable routeMenuTable = PathDBManager.getRouteMenuTable(mCountry, mBrand, dbManager);
                        if (routeMenuTable != null) {
                            ArrayList<CaptionTable> captionTableList = PathDBManager.getCaptionTableList(
                                    PathDBManager.getGroupIndexList(mVin, routeMenuTable.getMaskSample(), dbManager, fromTiDScan), dbManager);
                            // A VIN already in the info is kept; mVin fills it only when it is
                            // missing.
                            mMatchPathInfo.setVin(mMatchPathInfo.getVin() == null ? mVin : mMatchPathInfo.getVin());
                            filterCaptionInfo(captionTableList, dbManager);
                        } else {
                            // A missing route menu with an update view open clears the stored
                            // active-path version for this country and brand, then requests an
                            // update for the brand.
                            if (mUpdateView != null) {// 如果当前 路由目录为空，清除version
                                PathDBManager.closeDb(dbManager);
                                RouteDbManager.removeActivePathVersion(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, country, brand);
                                sendUpdateResource(mBrand);
                            } else {
                                callbackMatchPathResult(null, dbManager);
                            }
                        }
                    } else {
                        // A database that could not be opened becomes an update request when a
                        // view is set, otherwise a null result.
                        if (mUpdateView != null) {
                            sendUpdateResource(mBrand);
                        } else {
                            callbackMatchPathResult(null, null);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackMatchPathError(dbManager);
                } finally {
                    PathDBManager.closeDb(dbManager);
                }
            } else {
                callbackMatchPathResult(formatScanPathCacheList(scanPathCacheInfoList), null);
            }
        });
    }

    /**
     * 根据CaptionTable对象匹配路由，结果通过回调返回
     *
     * @param country      country
     * @param brand        brand
     * @param captionTable captionTable
     * @return null
     */
    @Override
    public ActivatePathList matchPathFromCaptionTable(String country, String brand, CaptionTable captionTable) {
        mCountry = country;
        mBrand = brand;
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        DbManager dbManager = null;
        try {
            if (mCountry == null || mBrand == null) {
                return null;
            }
            dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
            // Reads mMatchPathInfo, not the local info built above, when it labels the paths.
            callbackMatchPathResult(getPathFromCaptionTable(captionTable, dbManager), dbManager);
        } catch (DbException e) {
            e.printStackTrace();
            callbackMatchPathError(dbManager);
        } catch (Exception e) {
            e.printStackTrace();
            callbackMatchPathError(dbManager);
        } finally {
            PathDBManager.closeDb(dbManager);
        }
        return null;
    }

    private void filterCaptionInfo(ArrayList<CaptionTable> captionTableList, DbManager dbManager) throws DbException {
        // One table is delivered as paths at once. Several tables are narrowed by series name, and
        // the list is kept in mMatchPathInfo so the choice request can carry it.
        if (captionTableList != null && captionTableList.size() == 1) {
            callbackMatchPathResult(getPathFromCaptionTable(captionTableList.get(0), dbManager), dbManager);
        } else if (captionTableList != null && captionTableList.size() > 1) {
            ArrayList<String> seriesNameList = PathDBManager.getSeriesNameList(captionTableList, dbManager);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setCaptionTableList(captionTableList);
            }
            filterSeriesNameList(seriesNameList, captionTableList, dbManager);
        } else {
            // No table for the VIN falls back to the brand's default VIN.
            matchDefaultVinPath(mMatchPathInfo, dbManager);
        }
    }

    /**
     * 匹配品牌默认VIN对应路由
     *
     * @param dbManager dbManager
     * @throws DbException DbException
     */
    private void matchDefaultVinPath(MatchPathInfo matchPathInfo, DbManager dbManager) throws DbException {
        String oldVin = null;
        if (matchPathInfo != null) {
            oldVin = matchPathInfo.getVin();
        }
        String brandDefaultVin = PathDBManager.matchBrandDefaultVin(mCountry, mBrand, dbManager);
        // If the info already holds the default VIN, that lookup has already run and also found
        // nothing, so a null result ends the fallback instead of repeating it.
        if (oldVin != null && oldVin.equals(brandDefaultVin)) {
            callbackMatchPathResult(null, dbManager);
        } else if (brandDefaultVin != null) {
            if (matchPathInfo != null) {
                matchPathInfo.setVin(brandDefaultVin);
            }
            // The default VIN is looked up as a TiD scan. If it finds tables, they are filtered as
            // usual.
            matchPathFromCountryAndBrand(matchPathInfo, brandDefaultVin, mCountry, mBrand, true);
        } else {
            // With no default VIN, the search widens to every caption table of the brand.
            matchPath(matchPathInfo, mCountry, mBrand);
        }
    }

    /**
     * Builds one VehicleSeries per distinct series name, in first-seen order, with that first
     * table's group number. For example, tables with series S1, S1, S2 give two entries carrying
     * the group numbers of the first S1 table and the S2 table.
     */
    private ArrayList<VehicleSeries> getSeriesNameList(ArrayList<CaptionTable> captionTableList) {
        ArrayList<VehicleSeries> list = new ArrayList<VehicleSeries>();
        ArrayList<String> seriesNameList = new ArrayList<String>();
        if (captionTableList != null && captionTableList.size() > 0) {
            for (CaptionTable captionTable : captionTableList) {
                String seriesName = captionTable.getSeries();
                if (!seriesNameList.contains(seriesName)) {
                    seriesNameList.add(seriesName);
                    VehicleSeries vehicleSeries = new VehicleSeries();
                    vehicleSeries.setSeriesName(seriesName);
                    vehicleSeries.setGroupNum(captionTable.getGroupNum());
                    list.add(vehicleSeries);
                }
            }
        }
        return list;
    }

    private void filterSeriesNameList(ArrayList<String> seriesNameList, ArrayList<CaptionTable> captionTableList, DbManager dbManager) throws DbException {
        // Each filter step follows the same rule. One value is recorded in mMatchPathInfo and the
        // chain descends using the caption list already in memory, and several values ask the
        // user. At this level, no value ends with a null result.
        if (seriesNameList != null && seriesNameList.size() == 1) {
            String seriesName = seriesNameList.get(0);
            // Engine capacities come from the caption list in memory, not from a new query.
            ArrayList<String> engCapacityList = PathDBManager.getEngCapacityList(captionTableList);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setSeries(seriesName);
            }
            filterEngCapacityList(seriesName, engCapacityList, captionTableList, dbManager);
        } else if (seriesNameList != null && seriesNameList.size() > 1) {
            callbackChooseSeriesList(seriesNameList, dbManager);
        } else {
            callbackMatchPathResult(null, dbManager);
        }
    }

    private void filterEngCapacityList(String seriesName, ArrayList<String> engCapacityList, List<CaptionTable> captionTableList, DbManager dbManager) throws DbException {
        // One capacity is recorded and the chain descends into scopes taken from the in-memory
        // tables.
        if (engCapacityList != null && engCapacityList.size() == 1) {
            String engCapacity = engCapacityList.get(0);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setSeries(seriesName);
                mMatchPathInfo.setEngCapacity(engCapacity);
            }
            ArrayList<String> scopeList = PathDBManager.getScopeList(captionTableList);
            filterScopeList(seriesName, engCapacity, scopeList, captionTableList, dbManager);
        } else if (engCapacityList != null && engCapacityList.size() > 1) {
            callbackChooseEngCapacityList(seriesName, engCapacityList, dbManager);
        } else {
            // No capacity skips this level: scopes are queried from the database with a null
            // capacity, and null is passed down as the capacity.
            ArrayList<String> scopeList = PathDBManager.getScopeList(seriesName, null, dbManager);
            filterScopeList(seriesName, null, scopeList, captionTableList, dbManager);
        }
    }

    private void filterScopeList(String seriesName, String engCapacity, ArrayList<String> scopeList, List<CaptionTable> captionTableList, DbManager dbManager) throws DbException {
        // One scope is recorded and engine types are taken from the in-memory tables.
        if (scopeList != null && scopeList.size() == 1) {
            String scope = scopeList.get(0);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setSeries(seriesName);
                mMatchPathInfo.setEngCapacity(engCapacity);
                mMatchPathInfo.setScope(scope);
            }
            ArrayList<String> engTypeList = PathDBManager.getEngTypeList(captionTableList);
            filterEngTypeList(seriesName, engCapacity, scope, engTypeList, captionTableList, dbManager);
        } else if (scopeList != null && scopeList.size() > 1) {
            callbackChooseScopeList(seriesName, engCapacity, scopeList, dbManager);
        } else {
            // No scope skips this level: engine types are queried from the database with a null
            // scope, and null is passed down as the scope.
            ArrayList<String> engTypeList = PathDBManager.getEngTypeList(seriesName, engCapacity, null, dbManager);
            filterEngTypeList(seriesName, engCapacity, null, engTypeList, captionTableList, dbManager);
        }
    }

    private void filterEngTypeList(String seriesName, String engCapacity, String scope, ArrayList<String> engTypeList, List<CaptionTable> captionTableList, DbManager dbManager) throws DbException {
        // One engine type is recorded and reserve values are taken from the in-memory tables.
        if (engTypeList != null && engTypeList.size() == 1) {
            String engType = engTypeList.get(0);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setSeries(seriesName);
                mMatchPathInfo.setEngCapacity(engCapacity);
                mMatchPathInfo.setScope(scope);
                mMatchPathInfo.setEngType(engType);
            }
            ArrayList<String> reserveValueList = PathDBManager.getReserveValueList(captionTableList);
            filterReserveValueList(seriesName, engCapacity, scope, engType, reserveValueList, dbManager);
        } else if (engTypeList != null && engTypeList.size() > 1) {
            callbackChooseEngTypeList(seriesName, engCapacity, scope, engTypeList, dbManager);
        } else {
            // No engine type skips this level: reserve values are queried from the database with a
            // null engine type, and null is passed down.
            ArrayList<String> reserveValueList = PathDBManager.getReserveValueList(seriesName, engCapacity, scope, null, dbManager);
            filterReserveValueList(seriesName, engCapacity, scope, null, reserveValueList, dbManager);
        }
    }

    private void filterReserveValueList(String seriesName, String engCapacity, String scope, String engType, ArrayList<String> reserveValueList, DbManager dbManager) throws DbException {
        // This is the last level. A single reserve value selects one table by all five keys, for
        // example (series, capacity, scope, type, "R1"), and its paths are posted.
        if (reserveValueList != null && reserveValueList.size() == 1) {
            String reserveValue = reserveValueList.get(0);
            if (mMatchPathInfo != null) {
                mMatchPathInfo.setSeries(seriesName);
                mMatchPathInfo.setEngCapacity(engCapacity);
                mMatchPathInfo.setScope(scope);
                mMatchPathInfo.setEngType(engType);
                mMatchPathInfo.setReserveValue(reserveValue);
            }
            CaptionTable captionTable = PathDBManager.getCaptionTable(seriesName, engCapacity, scope, engType, reserveValue, dbManager);
            ActivatePathList activatePathList = getPathFromCaptionTable(captionTable, dbManager);
            callbackMatchPathResult(activatePathList, dbManager);
        } else if (reserveValueList != null && reserveValueList.size() > 1) {
            callbackChooseReserveValueList(seriesName, engCapacity, scope, engType, reserveValueList, dbManager);
        } else {
            // No reserve value looks up the table with a null reserve value, and a missing table
            // posts a null result.
            CaptionTable captionTable = PathDBManager.getCaptionTable(seriesName, engCapacity, scope, engType, null, dbManager);
            ActivatePathList activatePathList = getPathFromCaptionTable(captionTable, dbManager);
            callbackMatchPathResult(activatePathList, dbManager);
        }
    }

    /**
     * 获取预激活路由
     *
     * @param info info
     */
    public void matchPreActivatePath(MatchPathInfo info) {
        // Each call creates its own single-thread executor, and shutdown right after execute lets
        // the queued task finish before the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (info != null) {
                String tCountry = info.getCountry();
                String tBrand = info.getBrand();
                int selectType = info.getSelectType();
                ArrayList<String> selectInfoList = info.getSelectInfoList();
                String tSeries = info.getSeries();
                String tEngCapa = info.getEngCapacity();
                String tScope = info.getScope();
                String tEngType = info.getEngType();
                String tReserve = info.getReserveValue();
                // Each candidate value in the select-info list is swapped into the key at the
                // select-type level, and one caption table is collected per candidate. The result
                // is the combined paths of all candidates.
                if (selectInfoList != null && selectInfoList.size() > 0) {
                    List<CaptionTable> tableList = new ArrayList<>();
                    // The database is opened outside the try block. A null database leaves the
                    // table list empty, so the formatter posts a null result.
                    DbManager dbManager = PathDBManager.getActivePathDb(tCountry, tBrand);
                    if (dbManager != null) {
                        try {
                            for (String selectInfo : selectInfoList) {
                                switch (selectType) {
                                    // The literals match CHOOSE_MODEL_LIST through
                                    // CHOOSE_RESERVE_VALUE_LIST. For 10 and 11 no key changes, so
                                    // the same table from the info's keys is added once per
                                    // candidate.
                                    case 10:
                                    case 11:
                                        break;
                                    case 12:// series
                                        tSeries = selectInfo;
                                        break;
                                    // Each capacity expands to every scope stored for series plus
                                    // capacity, adding one table per scope. The continue skips the
                                    // single add below. If no scopes exist, the info's own scope
                                    // is used.
                                    case 13:// eng cap
                                        tEngCapa = selectInfo;
                                        ArrayList<String> scopeList = PathDBManager.getScopeList(tSeries, tEngCapa, dbManager);
                                        if (scopeList != null && scopeList.size() > 0) {
                                            for (String aScope : scopeList) {
                                                CaptionTable captionTable = PathDBManager.getCaptionTable(tSeries, tEngCapa, aScope, tEngType, tReserve, dbManager);
                                                tableList.add(captionTable);
                                            }
                                            continue;
                                        }
                                        break;
                                    case 14:// scope
                                        tScope = selectInfo;
                                        break;
                                    case 15:// engType
                                        tEngType = selectInfo;
                                        break;
                                    case 16:// reserve value
                                        tReserve = selectInfo;
                                        break;
                                }
                                tableList.add(PathDBManager.getCaptionTable(tSeries, tEngCapa, tScope, tEngType, tReserve, dbManager));
                            }
                        } catch (DbException e) {
                            PathDBManager.closeDb(dbManager);
                            e.printStackTrace();
                        } catch (Exception e) {
                            PathDBManager.closeDb(dbManager);
                            e.printStackTrace();
                        }
                    }
                    formatPreActivatePath(tableList, dbManager);
                } else {
                    callbackMatchPathResult(null, null);
                }
            } else {
                callbackMatchPathResult(null, null);
            }
        });
        executor.shutdown();
    }

    private void formatPreActivatePath(List<CaptionTable> list, DbManager dbManager) {
        // Null tables give null path lists and are skipped. A list whose tables all yield nothing
        // is posted as an empty list, not null.
        if (list != null && list.size() > 0) {
            ActivatePathList tList = new ActivatePathList();
            try {
                for (CaptionTable table : list) {
                    ActivatePathList paths = getPathFromCaptionTable(table, dbManager);
                    if (paths != null) {
                        tList.addAll(paths);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callbackMatchPathResult(tList, dbManager);
        } else {
            callbackMatchPathResult(null, null);
        }
    }

    /**
     * 根据MATCH表里的信息查询到安装路径信息
     */
    private ActivatePathList getPathFromCaptionTable(CaptionTable captionTable, DbManager dbManager) throws DbException {
        ActivatePathList functionPathList = null;
        // Except in the "IMS_HJG_S" flavor, extended path info for the table's model number takes
        // precedence over the table's active paths. A null table returns null.
        if (captionTable != null) {
            if (!"IMS_HJG_S".equals(mBuildFlavor)) {
                List<ExtendPathInfo> extendPathInfoList = VciDBManager.getExtendPathInfo(captionTable.getModelNum(), mCountry, mBrand);
                if (extendPathInfoList != null && extendPathInfoList.size() > 0) {
                    // This branch does not call setMatchInfo, so the model and group numbers are
                    // not written into mMatchPathInfo.
                    functionPathList = formatExtendPathList(captionTable, extendPathInfoList);
                    return functionPathList;
                }
            }
            // Active paths are read by the table's group number from the brand database.
            List<ActivePathTable> activePathList = PathDBManager.getActivePathTable(captionTable.getGroupNum(), dbManager);
            functionPathList = formatActivatePathList(captionTable, activePathList);
        }
        return functionPathList;
    }

    /**
     * This gives each built path its own new MatchPathInfo holding its entry's VIN, country, brand
     * and model number. mMatchPathInfo ends up as the last entry's instance.
     */
    private ActivatePathList formatScanPathCacheList(List<ScanPathCacheInfo> scanPathCacheInfoList) {
        ActivatePathList functionPathList = new ActivatePathList();
        if (scanPathCacheInfoList != null) {
            // An empty cache list still replaces mMatchPathInfo with a new, empty info.
            mMatchPathInfo = new MatchPathInfo();
            for (ScanPathCacheInfo cacheInfo : scanPathCacheInfoList) {
                mMatchPathInfo = new MatchPathInfo();
                ActivateFunctionPath functionPath = new ActivateFunctionPath();
                functionPath.setCountry(cacheInfo.getCountry());
                functionPath.setBrand(cacheInfo.getBrand());

                mMatchPathInfo.setVin(cacheInfo.getVin());
                mMatchPathInfo.setCountry(cacheInfo.getCountry());
                mMatchPathInfo.setBrand(cacheInfo.getBrand());
                mMatchPathInfo.setModelNum(cacheInfo.getVehicleNumber());
                functionPath.setMatchPathInfo(mMatchPathInfo);

                functionPath.setCaption(cacheInfo.getSystemName());
                functionPath.setCaptionEn(cacheInfo.getSystemNameEn());
                functionPath.setActionPath(cacheInfo.getVciPath());
                functionPath.setAttachment(cacheInfo.getAttachment());
                functionPath.setMaskCode(cacheInfo.getMaskCode());

                // The cached vehicle number becomes both the path's model number, as a string, and
                // the info's model number.
                functionPath.setModelNum(String.valueOf(cacheInfo.getVehicleNumber()));
                functionPath.setModelName(cacheInfo.getSeries());
                functionPath.setScope(cacheInfo.getScope());
                functionPathList.add(functionPath);
            }
        }
        return functionPathList;
    }

    private ActivatePathList formatExtendPathList(CaptionTable captionTable, List<ExtendPathInfo> activePathList) {
        ActivatePathList functionPathList = new ActivatePathList();
        if (activePathList != null && captionTable != null) {
            // Every path built here shares the single mMatchPathInfo reference and the current
            // mCountry and mBrand labels. The model, series, group and scope fields come from the
            // caption table.
            for (ExtendPathInfo activePathInfo : activePathList) {
                ActivateFunctionPath functionPath = new ActivateFunctionPath();
                functionPath.setCountry(mCountry);
                functionPath.setBrand(mBrand);
                functionPath.setMatchPathInfo(mMatchPathInfo);
                functionPath.setCaption(activePathInfo.getSystemName());
                functionPath.setCaptionEn(activePathInfo.getSystemNameEn());
                functionPath.setActionPath(activePathInfo.getVciPath());
                functionPath.setAttachment(activePathInfo.getAttachment());
                functionPath.setMaskCode(activePathInfo.getMaskCode());
                functionPath.setModelNum(String.valueOf(captionTable.getModelNum()));
                functionPath.setModelName(captionTable.getSeries());
                functionPath.setGroupNum(captionTable.getGroupNum());
                functionPath.setScope(captionTable.getScope());
                functionPathList.add(functionPath);
            }
        }
        return functionPathList;
    }

    private ActivatePathList formatActivatePathList(CaptionTable captionTable, List<ActivePathTable> activePathList) {
        // The model and group numbers are first recorded in mMatchPathInfo, which every path then
        // references. A null table list returns null, while an empty one returns an empty list.
        if (activePathList != null && captionTable != null) {
            setMatchInfo(captionTable);
            ActivatePathList functionPathList = new ActivatePathList();
            for (ActivePathTable activePathInfo : activePathList) {
                ActivateFunctionPath functionPath = new ActivateFunctionPath();
                functionPath.setCountry(mCountry);
                functionPath.setBrand(mBrand);
                functionPath.setMatchPathInfo(mMatchPathInfo);
                functionPath.setCaption(activePathInfo.getSystemName());
                functionPath.setCaptionEn(activePathInfo.getSystemNameEn());
                functionPath.setActionPath(activePathInfo.getVciPath());
                functionPath.setAttachment(activePathInfo.getAttachment());
                functionPath.setMaskCode(activePathInfo.getMaskCode());
                functionPath.setSecureId(activePathInfo.getSecure());
                functionPath.setModelNum(String.valueOf(captionTable.getModelNum()));
                functionPath.setModelName(captionTable.getSeries());
                functionPath.setGroupNum(captionTable.getGroupNum());

                functionPath.setScope(captionTable.getScope());
                functionPath.setEngCapacity(captionTable.getEngCapacity());
                functionPath.setEngType(captionTable.getEngType());
                functionPath.setReserveValue(captionTable.getReserveValue());
                // Diagnose and function types are copied from ScanConfig as they stand at the
                // moment the list is built.
                functionPath.setDiagnoseType(ScanConfig.mCurrentDiagnose);
                functionPath.setFunctionType(ScanConfig.mCurrentFunction);
                functionPathList.add(functionPath);
            }
            return functionPathList;
        }
        return null;
    }

    private void setMatchInfo(CaptionTable captionTable) {
        if (mMatchPathInfo != null && captionTable != null) {
            mMatchPathInfo.setModelNum(captionTable.getModelNum());
            mMatchPathInfo.setGroupNum(captionTable.getGroupNum());
        }
    }

    private void callbackMatchPathResult(ActivatePathList functionPathList, DbManager dbManager) {
        // The database is closed before any check or post.
        PathDBManager.closeDb(dbManager);
        // Collects distinct brands and countries in order of first appearance. For example, paths
        // (C1,B1), (C1,B2) give brands [B1,B2] and countries [C1], and only B1 and C1 are checked
        // below.
        List<String> brands = new ArrayList<>();
        List<String> countries = new ArrayList<>();
        if (functionPathList != null && functionPathList.size() > 0) {
            for (ActivateFunctionPath functionPath : functionPathList) {
                if (!brands.contains(functionPath.getBrand()))
                    brands.add(functionPath.getBrand());
                if (!countries.contains(functionPath.getCountry()))
                    countries.add(functionPath.getCountry());
            }
        }
        // Here both the resource database and the route database must be invalid to request an
        // update, unlike the country-and-brand check, which needs only one to be invalid.
        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE") && brands.size() > 0 && countries.size() > 0 &&
                !TextUtils.isEmpty(brands.get(0)) &&
                !DsResourceDbManager.checkResourceDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, countries.get(0), brands.get(0)) &&
                !ActivePathDbManager.checkLocalRouteDbValid(ScanConfig.mCurrentDiagnose, ScanConfig.mCurrentFunction, countries.get(0), brands.get(0)) &&
                mUpdateView != null
        ) {
            sendUpdateResource(brands.get(0));
        } else if (mCallback != null) {
            if (functionPathList != null) {
                functionPathList.setMatchPathInfo(mMatchPathInfo);
                // The list is labeled with its first path's country and brand, or with the current
                // fields when it is empty.
                functionPathList.setCountry(countries.isEmpty() ? mCountry : countries.get(0));
                functionPathList.setBrand(brands.isEmpty() ? mBrand : brands.get(0));
            }
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_MATCH_PATH_RESULT;
            msg.obj = functionPathList;
            mHandler.sendMessage(msg);
        }
    }

    private void callbackMatchPathError(DbManager dbManager) {
        // The database is closed even when no callback is set; the posted message carries a fixed
        // text.
        PathDBManager.closeDb(dbManager);
        if (mCallback != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_MATCH_PATH_ERROR;
            msg.obj = "数据错误，请重试！";
            mHandler.sendMessage(msg);
        }
    }

    private void callbackChooseBrandNameList(ArrayList<CountryBrandInfo> countryBrandInfoArrayList) {
        // No database is involved. The VIN is carried so that resuming with select type 11 can use
        // it for the route-menu lookup.
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_BRAND_INFO_LIST);
        matchPathInfo.setVin(mVin);
        matchPathInfo.setCountryAndBrandInfoList(countryBrandInfoArrayList);
        callbackChooseMatchInfo(matchPathInfo, null);
    }

    private void callbackChooseSeriesList(ArrayList<String> seriesNameList, DbManager dbManager) {
        // Each choice request names the level that needs a choice and the keys already fixed, so
        // the caller only sets the chosen value and passes the request back.
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_SERIES_LIST);
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        matchPathInfo.setSelectInfoList(seriesNameList);
        callbackChooseMatchInfo(matchPathInfo, dbManager);
    }

    private void callbackChooseEngCapacityList(String seriesName, ArrayList<String> engCapacityList, DbManager dbManager) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_ENG_CAPACITY_LIST);
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        matchPathInfo.setSeries(seriesName);
        matchPathInfo.setSelectInfoList(engCapacityList);
        callbackChooseMatchInfo(matchPathInfo, dbManager);
    }

    private void callbackChooseScopeList(String seriesName, String engCapacity, ArrayList<String> scopeList, DbManager dbManager) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_SCOPE_LIST);
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        matchPathInfo.setSeries(seriesName);
        matchPathInfo.setEngCapacity(engCapacity);
        matchPathInfo.setSelectInfoList(scopeList);
        callbackChooseMatchInfo(matchPathInfo, dbManager);
    }

    private void callbackChooseEngTypeList(String seriesName, String engCapacity, String scope, ArrayList<String> engTypeList, DbManager dbManager) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_ENG_TYPE_LIST);
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        matchPathInfo.setSeries(seriesName);
        matchPathInfo.setEngCapacity(engCapacity);
        matchPathInfo.setScope(scope);
        matchPathInfo.setSelectInfoList(engTypeList);
        callbackChooseMatchInfo(matchPathInfo, dbManager);
    }

    private void callbackChooseReserveValueList(String seriesName, String engCapacity, String scope, String engType, ArrayList<String> reserveValueList, DbManager dbManager) {
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        matchPathInfo.setSelectType(CHOOSE_RESERVE_VALUE_LIST);
        matchPathInfo.setCountry(mCountry);
        matchPathInfo.setBrand(mBrand);
        matchPathInfo.setSeries(seriesName);
        matchPathInfo.setEngCapacity(engCapacity);
        matchPathInfo.setScope(scope);
        matchPathInfo.setEngType(engType);
        matchPathInfo.setSelectInfoList(reserveValueList);
        callbackChooseMatchInfo(matchPathInfo, dbManager);
    }

    private void callbackChooseMatchInfo(MatchPathInfo matchInfo, DbManager dbManager) {
        // The current state becomes the parent, and its VIN, non-zero model number, caption list
        // and series list override the request's own. For example, a request carrying VIN v while
        // mMatchPathInfo holds w is posted with w.
        PathDBManager.closeDb(dbManager);
        if (mCallback != null) {
            if (mMatchPathInfo == null) {
                mMatchPathInfo = new MatchPathInfo();
            }
            matchInfo.setParent(mMatchPathInfo);
            matchInfo.setVin(mMatchPathInfo.getVin() == null ? matchInfo.getVin() : mMatchPathInfo.getVin());
            matchInfo.setModelNum(mMatchPathInfo.getModelNum() == 0 ? matchInfo.getModelNum() : mMatchPathInfo.getModelNum());
            matchInfo.setCaptionTableList(mMatchPathInfo.getCaptionTableList() == null ? matchInfo.getCaptionTableList() : mMatchPathInfo.getCaptionTableList());
            matchInfo.setVehicleSeriesList(mMatchPathInfo.getVehicleSeriesList() == null ? matchInfo.getVehicleSeriesList() : mMatchPathInfo.getVehicleSeriesList());
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_CHOOSE_MATCH_INFO;
            msg.obj = matchInfo;
            mHandler.sendMessage(msg);
        }
    }

    public void matchVincPath(String vin, boolean fromTiDScan) {
        // Always local: no remote lookup and no scan-path cache, unlike matchPath(String).
        mVin = vin;
        MatchPathInfo matchPathInfo = new MatchPathInfo();
        vincMatchPathFromLocal(matchPathInfo, vin, fromTiDScan, null, null);
    }

    private void vincMatchPathFromLocal(MatchPathInfo matchPathInfo, String vin, boolean fromTiDScan, String country, String brand) {
        if (matchPathInfo == null) {
            mMatchPathInfo = new MatchPathInfo();
        } else {
            mMatchPathInfo = matchPathInfo;
        }
        mThreadPool.execute(() -> {
            // Mirrors the local VIN lookup under the same class lock, without the cache step.
            synchronized (PathDBManager.class) {
                String tDBrand;
                String tDBCountry;
                if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(country)) {
                    if (matchPathInfo == null) {
                        tDBrand = null;
                        tDBCountry = null;
                    } else {
                        tDBrand = matchPathInfo.getBrand();
                        tDBCountry = matchPathInfo.getCountry();
                    }
                } else {
                    tDBrand = brand;
                    tDBCountry = country;
                }
                BrandRoute brandRoute;
                if (fromTiDScan) {
                    brandRoute = PathDBManager.getBrandRoute(mVin, fromTiDScan);
                } else {
                    brandRoute = PathDBManager.getBrandRoute(mVin);
                }

                if (brandRoute == null || brandRoute.getModelNum() == 0L) {// 没有 品牌路由数据库，或者没有VIN数据库， 进入循环匹配
                    if (!TextUtils.isEmpty(tDBrand) && !TextUtils.isEmpty(tDBCountry)) {// 查到到品牌 和 国家
                        mMatchPathInfo.setVin(mVin);
                        mMatchPathInfo.setCountry(tDBCountry);
                        mMatchPathInfo.setBrand(tDBrand);
                        matchPathFromCountryAndBrand(mMatchPathInfo, mVin, tDBCountry, tDBrand, fromTiDScan);
                    } else if (brandRoute != null) {
                        ArrayList<CountryBrandInfo> countryBrandInfoArrayList =
                                GsonUtils.jsonToArrayList(brandRoute.getCountryBrandJson(), CountryBrandInfo.class);
                        if (countryBrandInfoArrayList != null && countryBrandInfoArrayList.size() == 1) {// 只有一个品牌国家信息
                            // A single brand pair is used directly only in the "IMS_VINC" flavor;
                            // in every other flavor the user is asked even when there is one
                            // choice.
                            if (TextUtils.equals("IMS_VINC", mBuildFlavor)) {
                                CountryBrandInfo brandInfo = countryBrandInfoArrayList.get(0);
                                mMatchPathInfo.setVin(mVin);
                                mMatchPathInfo.setCountry(brandInfo.getCountry());
                                mMatchPathInfo.setBrand(brandInfo.getBrand());
                                vincMatchPathFromCountryAndBrand(mMatchPathInfo, mVin, brandInfo.getCountry(), brandInfo.getBrand(), fromTiDScan);
                            } else {
                                callbackChooseBrandNameList(countryBrandInfoArrayList);
                            }
                        } else if (countryBrandInfoArrayList != null && countryBrandInfoArrayList.size() > 1) {// 如果有多个匹配， 查看是否能允许找到 上一次同品牌的国家信息
                            if (tDBrand != null) {
                                CountryBrandInfo getBrandInfo = null;
                                for (CountryBrandInfo brandInfo : countryBrandInfoArrayList) {// 匹配上一次的品牌，如果有找到，直接用上一次的品牌和国家去查安装路由
                                    if (tDBrand.equals(brandInfo.getBrand())) {
                                        getBrandInfo = brandInfo;
                                        break;
                                    }
                                }
                                if (getBrandInfo != null) {// 如果有同品牌名，直接使用该品牌国家关系去查找路由
                                    // A remembered brand found among several pairs goes to the
                                    // regular country-and-brand lookup, not the vinc one.
                                    matchPathFromCountryAndBrand(matchPathInfo, vin, getBrandInfo.getCountry(), getBrandInfo.getBrand(), fromTiDScan);
                                    return;
                                } else {
                                    callbackChooseBrandNameList(countryBrandInfoArrayList);// 如果没有找到同品牌名字，即 由上一次品牌更换成了另一个品牌，交给用户选择品牌
                                }
                            } else {
                                callbackChooseBrandNameList(countryBrandInfoArrayList);// 数据库存在该VIN，但返回多个品牌选择
                            }
                        } else {
                            callbackMatchPathResult(null, null);
                        }
                    } else {// 无包含品牌的VIN路由
                        callbackMatchPathResult(null, null);
                    }
                } else {
                    goExtendVin(brandRoute);// 有 品牌路由数据库，并且有VIN数据库， 则直接进入品牌查询
                }
            }

        });
    }

    public void vincMatchPathFromCountryAndBrand(MatchPathInfo matchPathInfo, String vin, String country, String brand, boolean fromTiDScan) {
        mVin = vin;
        mCountry = country;
        mBrand = brand;
        mMatchPathInfo = matchPathInfo;
        mThreadPool.execute(() -> {
            // An empty VIN falls back to the plain country-and-brand search in a new task.
            if (TextUtils.isEmpty(mVin)) {// 如果VIN为空，跳过VIN扩展查询
                PathDBManager.closeDb(null);
                matchPath(mCountry, mBrand);
                return;
            }
            DbManager dbManager = null;
            try {
                dbManager = PathDBManager.getActivePathDb(mCountry, mBrand);
                if (dbManager != null) {
                    // The lookup runs route menu, then index by the menu's VDS value, then VCI
                    // path by the index's system code, and yields a single path. A missing index
                    // or path still posts a result, with a null list.
                    VincRouteMenuTable vincRouteMenuTable = PathDBManager.getVincRouteMenuTable(mCountry, mBrand, dbManager);
                    if (vincRouteMenuTable != null) {
                        VincVdsIndex vincVdsIndex = PathDBManager.getVincVdsIndexTable(vincRouteMenuTable.getVds(), dbManager);
                        ActivatePathList activatePathList = null;
                        if (vincVdsIndex != null) {
                            VincVciPathTable vincVciPathTable = PathDBManager.vincGetVciPathTable(vincVdsIndex.getSystem_code(), dbManager);
                            if (vincVciPathTable != null) {
                                activatePathList = vincFormatActivatePathList(vincRouteMenuTable, vincVdsIndex, vincVciPathTable);
                            }
                        }
                        callbackMatchPathResult(activatePathList, dbManager);
                    } else {
                        callbackMatchPathResult(null, dbManager);
                    }
                } else {
                    callbackMatchPathResult(null, null);
                }
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });
    }

    private ActivatePathList vincFormatActivatePathList(VincRouteMenuTable vincRouteMenuTable, VincVdsIndex vincVdsIndex, VincVciPathTable vincVciPathTable) {
        // Only the VCI path table supplies fields; the menu and index are only checked for null.
        // The list always holds one path.
        if (vincRouteMenuTable != null && vincVdsIndex != null && vincVciPathTable != null) {
            ActivatePathList functionPathList = new ActivatePathList();
            ActivateFunctionPath functionPath = new ActivateFunctionPath();
            functionPath.setCountry(mCountry);
            functionPath.setBrand(mBrand);

            functionPath.setMatchPathInfo(mMatchPathInfo);
            functionPath.setCaption(vincVciPathTable.getSystem_name());
            functionPath.setCaptionEn(vincVciPathTable.getSystem_name_en());
            functionPath.setActionPath(vincVciPathTable.getVci_path());
            functionPath.setAttachment(vincVciPathTable.getAttachment());
            functionPathList.add(functionPath);
            return functionPathList;
        }
        return null;
    }

    private ActivatePathList vincFormatActivatePathList(String country, String brand, VincVciPathTable vincVciPathTable) {
        // The path is labeled with the given country and brand and carries no MatchPathInfo.
        ActivatePathList functionPathList = new ActivatePathList();
        ActivateFunctionPath functionPath = new ActivateFunctionPath();
        functionPath.setCountry(country);
        functionPath.setBrand(brand);

        functionPath.setMatchPathInfo(null);
        functionPath.setCaption(vincVciPathTable.getSystem_name());
        functionPath.setCaptionEn(vincVciPathTable.getSystem_name_en());
        functionPath.setActionPath(vincVciPathTable.getVci_path());
        functionPath.setAttachment(vincVciPathTable.getAttachment());
        functionPathList.add(functionPath);
        return functionPathList;
    }

    /**
     * This does not update mCountry or mBrand. The result list is labeled when it is posted, with
     * the country and brand of its first path.
     */
    public void vincMatchPathSystemCode(String systemCode, String tCountry, String tBrand) {
        mThreadPool.execute(() -> {
            DbManager dbManager = null;
            try {
                // The given country and brand are used only to open the database and label the
                // path.
                dbManager = PathDBManager.getActivePathDb(tCountry, tBrand);
                VincVciPathTable vincVciPathTable = PathDBManager.vincGetVciPathTable(systemCode, dbManager);
                if (vincVciPathTable != null) {
                    ActivatePathList activatePathList = vincFormatActivatePathList(tCountry, tBrand, vincVciPathTable);
                    callbackMatchPathResult(activatePathList, dbManager);
                } else {
                    callbackMatchPathResult(null, dbManager);
                }
            } catch (DbException e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } catch (Exception e) {
                e.printStackTrace();
                callbackMatchPathError(dbManager);
            } finally {
                PathDBManager.closeDb(dbManager);
            }
        });

    }

    public void setUpdateView(IMatchPathNeedUpdateView updateView) {
        // Can be set at any time; worker tasks read it on their own threads when they decide
        // whether to request an update.
        mUpdateView = updateView;
    }

    private void sendUpdateResource(String brand) {
        // Posting through mHandler means needUpdateBrand runs in handleMessage, not on the worker
        // thread.
        Message msg = mHandler.obtainMessage();
        msg.obj = brand;
        msg.what = MSG_CALLBACK_UPDATE_RESOURCE;
        mHandler.sendMessage(msg);
    }

    private static class PathHandler extends BaseHandler<MatchPathListPresenter> {

        /**
         * The presenter reference is read from BaseHandler once at construction and used for every
         * message.
         */
        private final MatchPathListPresenter mRef;

        PathHandler(MatchPathListPresenter t) {
            super(t);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // Each code is routed to the matching callback or update-view method. The check-update
            // code is only posted after the VIN entry point has seen a non-null update view.
            switch (msg.what) {
                case MSG_MATCH_PATH_ERROR:
                    String errorMsg = (String) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.matchPathError(errorMsg);
                    }
                    break;
                case MSG_CHOOSE_MATCH_INFO:
                    MatchPathInfo matchPathInfo = (MatchPathInfo) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.chooseMatchInfo(matchPathInfo);
                    }
                    break;
                case MSG_MATCH_PATH_RESULT:
                    ActivatePathList functionPathList = (ActivatePathList) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.matchPathResult(functionPathList);
                    }
                    break;
                case MSG_CALLBACK_UPDATE_RESOURCE:
                    String brand = (String) msg.obj;
                    if (mRef.mUpdateView != null) {
                        mRef.mUpdateView.needUpdateBrand(brand);
                    }
                    break;
                case MATCH_BRAND_2_CHECK_UPDATE:
                    String brand2 = (String) msg.obj;
                    mRef.mUpdateView.matchBrand2CheckUpdate(brand2);
                    break;
            }

        }
    }
}
