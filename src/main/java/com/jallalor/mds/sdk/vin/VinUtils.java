/*
 * A static facade over the VIN, route and diagnosis services. Local route lookups go to
 * VciDBManager, and the rows they find are wrapped in a fresh ActivatePathList, which is empty
 * when nothing matches. Update checks build a new VciUpdateManager or VinVehicleUpdateManager on
 * every call. The remote calls forward to the shared mVinService. init or initForCly4g must run
 * first, because mVinService is only assigned there and every forwarding method dereferences it.
 */
package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.obd.IVinUpdateResult;
import com.jallalor.mds.sdk.obd.VinResource;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.RspDsMaintainInitialize;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.config.ScanTypeDefaultInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsMaintainApkQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsPathResourceQuery;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspLoadAdvertise;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.bean.vtool.RspGetVehicleNumber;
import com.jallalor.mds.sdk.vin.bean.vtool.RspVehicleUnitInfo;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.jallalor.mds.sdk.vin.http.RxHttpRequest;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VinService;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.List;

public class VinUtils {

    /**
     * Shared service, set only by init and initForCly4g. Until one of them runs it is null, and
     * each direct forwarder below would throw NullPointerException.
     */
    private static IVinService mVinService;
    /**
     * Created lazily by checkOBDSDKVINUpdate or getVinLocalVersion and then reused. It receives
     * whatever mVinService holds at that moment, so the first OBD call should come after init.
     */
    private static VinResource mVinResource;

    /**
     * Fetches the service instance, initialises it with the context, then configures RxHttpRequest
     * with the debug flag. The order matters, since later calls rely on both being ready.
     */
    public static void init(Context context, boolean isDebug) {
        mVinService = VinService.getInstance();
        mVinService.init(context);
        RxHttpRequest.getInstance().initRxHttp(context, isDebug);
    }

    /**
     * Uses the same service setup as init, but configures RxHttpRequest through its Cly4g variant,
     * which takes no debug flag.
     */
    public static void initForCly4g(Context context) {
        mVinService = VinService.getInstance();
        mVinService.init(context);
        RxHttpRequest.getInstance().initForCly4g(context);
    }

    /**
     * TextUtils.isEmpty stops both null and "" before any database query. The system code is
     * stored on the list only when at least one row comes back, so an empty result carries no
     * system code.
     */
    public static ActivatePathList findActivatePathsLikeID(String systemCode, String country, String brand) {
        System.out.println("###findActivatePathsLikeID:" + systemCode);
        ActivatePathList activatePathList = new ActivatePathList();
        if (TextUtils.isEmpty(systemCode))
            return activatePathList;
        List<ActivateFunctionPath> activatePathsLikeID = VciDBManager.getVciPathsLikeID(systemCode, country, brand);
        if (activatePathsLikeID != null && activatePathsLikeID.size() > 0) {
            activatePathList.setSystemCode(systemCode);
            activatePathList.addAll(activatePathsLikeID);
        }
        return activatePathList;
    }

    /**
     * Unlike the "like" lookup, only null short-circuits here. An empty string still reaches
     * VciDBManager.getVciPathsByID.
     */
    public static ActivatePathList findActivatePathsByID(String systemCode, String country, String brand) {
        System.out.println("###findActivatePathsLikeID:" + systemCode);
        ActivatePathList activatePathList = new ActivatePathList();
        if (systemCode == null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsLikeID = VciDBManager.getVciPathsByID(systemCode, country, brand);
        if (activatePathsLikeID != null && activatePathsLikeID.size() > 0) {
            activatePathList.setSystemCode(systemCode);
            activatePathList.addAll(activatePathsLikeID);
        }
        return activatePathList;
    }

    /**
     * Returns an empty list for a null modelInfo. Even when rows are found it never calls
     * setSystemCode, unlike the system-code lookups.
     */
    public static ActivatePathList findActivatePathsByModelNum(ModelCaptionInfo modelInfo) {
        System.out.println("###modelInfo:" + modelInfo);
        ActivatePathList activatePathList = new ActivatePathList();
        if (modelInfo == null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsModelNum = VciDBManager.getVciPathsByModelNum(modelInfo);
        if (activatePathsModelNum != null && activatePathsModelNum.size() > 0) {
            activatePathList.addAll(activatePathsModelNum);
        }
        return activatePathList;
    }

    /**
     * Only a null country short-circuits. vin, brand and modelNum may be null and are passed to
     * the query unchanged.
     */
    public static ActivatePathList findActivatePathsByModelNum(String vin, String country, String brand, String modelNum) {
        ActivatePathList activatePathList = new ActivatePathList();
        if (country == null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsModelNum = VciDBManager.getVciPathsByModelNum(vin,country,brand,modelNum);
        if (activatePathsModelNum != null && activatePathsModelNum.size() > 0) {
            activatePathList.addAll(activatePathsModelNum);
        }
        return activatePathList;
    }

    /**
     * @deprecated 根据车系查询路由信息，已经过时，请使用findActivatePathsByModelNum(String vin, String country, String brand, String modelNum)
     */
    @Deprecated
    public static ActivatePathList findActivatePathsByModelNumNoVin(String modelNum, String country, String brand) {
        ActivatePathList activatePathList = new ActivatePathList();
        if (modelNum == null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsModelNum = VciDBManager.getVciPathsByModelNumNoVin(modelNum, country, brand);
        if (activatePathsModelNum != null && activatePathsModelNum.size() > 0) {
            // Each returned path gets the caller's country and brand written onto it before being
            // added. The list therefore reflects the arguments, not whatever the query set on
            // those fields.
            for (ActivateFunctionPath bean : activatePathsModelNum) {
                bean.setCountry(country);
                bean.setBrand(brand);
                activatePathList.add(bean);
            }
        }
        return activatePathList;
    }

    /**
     * @deprecated 根据车系和状态信息筛选路由信息，已经过时，请使用findActivatePathsByModelNum(String vin, String country, String brand, String modelNum)
     */
    @Deprecated
    public static ActivatePathList findActivatePathsByModelNumAndScope(String vin, String country, String brand, String modelNum, String autScope) {
        ActivatePathList activatePathList = new ActivatePathList();
        // The early return fires only when country is null and brand is not. For example, (null,
        // "X") yields an empty list, while (null, null) still queries the database.
        if (country == null && brand != null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsModelNum = VciDBManager.getVciPathsByModelNumAndScope(vin, country, brand, modelNum, autScope);
        if (activatePathsModelNum != null && activatePathsModelNum.size() > 0) {
            activatePathList.addAll(activatePathsModelNum);
        }
        return activatePathList;
    }

    /**
     * @deprecated 根据车系和状态信息筛选路由信息，已经过时，请使用findActivatePathsByModelNum(String vin, String country, String brand, String modelNum)
     */
    @Deprecated
    public static ActivatePathList findActivatePathsByModelNumAndScopeNoVin(String country, String brand, String modelNum, String autScope) {
        ActivatePathList activatePathList = new ActivatePathList();
        // Uses the same guard as the VIN variant: country null with brand non-null returns empty,
        // and every other combination is queried.
        if (country == null && brand != null)
            return activatePathList;
        List<ActivateFunctionPath> activatePathsModelNum = VciDBManager.getVciPathsByModelNumAndScopeNoVin(country, brand, modelNum, autScope);
        if (activatePathsModelNum != null && activatePathsModelNum.size() > 0) {
            activatePathList.addAll(activatePathsModelNum);
        }
        return activatePathList;
    }

    /**
     * Unlike the path finders, this returns null rather than an empty object, both when systemCode
     * is null and when the query finds nothing. Callers must null-check.
     */
    public static ModelCaptionInfo findModelCaption(String systemCode, String country, String brand) {
        ModelCaptionInfo captionPathsModelNum = null;
        if (systemCode != null) {
            captionPathsModelNum = VciDBManager.getCaptionPathsModelNum(systemCode, country, brand);
        }
        return captionPathsModelNum;
    }

    public static List<ModelCaptionInfo> findModelInfoList(String country, String brand) {
        return VciDBManager.getVehicleAllModelList(country, brand);
    }


    public static boolean saveRouteRow(RouteRow row) {
        return VciDBManager.saveRouteRow(row);
    }

    public static boolean saveVciPaths(String vin, String country, List<ActivateFunctionPath> pathList) {
        return VciDBManager.saveVciPaths(vin, country, pathList);
    }

    /**
     * Derives the diagnose type and function type from the global ScanConfig.mScanType. If that
     * value cannot be parsed, it returns null instead of an empty list.
     */
    public static List<RouteMenuTable> getRouteMenus() {
        ScanTypeDefaultInfo typeDefaultInfo = ScanTypeDefaultInfo.parseScanType(ScanConfig.mScanType);
        if (typeDefaultInfo != null) {
            String scanType = typeDefaultInfo.getDiagnoseType();
            String functionType = typeDefaultInfo.getFunctionType();
            return RouteDbManager.getAllRouteMenu(scanType, functionType);
        }
        return null;
    }

    /**
     * Searches on a new background thread and reports through the handler, whose handleMessage
     * runs on the handler's own thread. msg.what carries currentPathId so the receiver can tell
     * which request answered. vehicleMenu must be non-null, because it is read inside the thread.
     */
    public static void getRouteMenu(VehicleMenu vehicleMenu, final Handler handler, final int currentPathId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RouteMenuTable> allRouteMenu = getRouteMenus();
                String path = vehicleMenu.getPath();
                String icon = vehicleMenu.getIcon();
                RouteMenuTable table = null;
                // When no menus are available the loop is skipped and table stays null, but the
                // message is still sent. The receiver must therefore handle a null parcelable.
                if (allRouteMenu != null && allRouteMenu.size() > 0)
                    for (RouteMenuTable routeMenuTable : allRouteMenu) {
                        // Takes the first row whose English brand matches the menu path or whose
                        // image name matches the icon, ignoring case. A null path or icon simply
                        // fails equalsIgnoreCase rather than throwing.
                        if (routeMenuTable.getEnBrand().equalsIgnoreCase(path) || routeMenuTable.getImgName().equalsIgnoreCase(icon)) {
                            table = routeMenuTable;
                            break;
                        }
                    }
                // obtainMessage takes a pooled Message already targeted at this handler, so
                // sendMessage delivers it there.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // The receiver must read the result with this exact key string.
                bundle.putParcelable("reout_menu", table);
                msg.setData(bundle);
                msg.what = currentPathId;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Forwards the country list and the annotated language value unchanged to the database layer.
     */
    public static List<RouteMenuTable> getRouteMenusFromCountryList(List<String> countryList, @ChoseLangBrand String language) {
        return VciDBManager.getRouteMenusFromCountryList(countryList,language);
    }

    public static List<RouteMenuTable> getRouteMenusFromCountryBrandList(List<CountryBrandInfo> countryBrandInfoList) {
        return VciDBManager.getRouteMenusFromCountryBrandList(countryBrandInfoList);
    }

    public static RouteMenuTable getRouteMenusFromCountryAndBrandName(String country,String brandName) {
        return VciDBManager.getRouteMenusFromCountryAndBrandName(country,brandName);
    }

    /**
     * 根据vin查询路由数据
     */
    public static RouteRow getRouteByVin(String vinCode) {
        return VciDBManager.checkContainsVin(vinCode);
    }

    /**
     * Defaults to an automatic check over all system codes: this calls checkUpdate(true,
     * listener), which in turn calls checkUpdate(null, true, listener).
     */
    public static void checkUpdate(IOnVciUpdateListener vciUpdateListener) {
        checkUpdate(true, vciUpdateListener);
    }

    public static void checkUpdate(boolean auto, IOnVciUpdateListener vciUpdateListener) {
        checkUpdate(null,auto, vciUpdateListener);
    }

    /**
     * Keeps the given system codes and defaults auto to true.
     */
    public static void checkUpdate(List<String> systemCodes,IOnVciUpdateListener vciUpdateListener) {
        checkUpdate(systemCodes,true, vciUpdateListener);
    }

    public static void checkUpdate(List<String> systemCodes,boolean auto, IOnVciUpdateListener vciUpdateListener) {
        System.out.println("###checkUpdateOnline     auto:" + auto);
        // A new manager is built for every check, so no state is shared between two concurrent
        // checks made through this class.
        VciUpdateManager lifecycleOwner = new VciUpdateManager(mVinService);
        lifecycleOwner.checkUpdate(systemCodes,auto, vciUpdateListener);
    }

    /**
     * 异步接口，路由资源查询
     */
    public static void routeQuery(BaseOkHttpCallback<RspDsPathResourceQuery> baseOkHttpCallback) {
        System.out.println("###dsResourceQuery");
        VciUpdateManager lifecycleOwner = new VciUpdateManager(mVinService);
        lifecycleOwner.dsResourceQuery(baseOkHttpCallback);
    }

    //=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin

    public static void checkOBDSDKVINUpdate(IVinUpdateResult callback) {
        // Creates the resource on first use, so this call also makes updateOBDSDKVIN usable
        // afterwards.
        if (mVinResource == null)
            mVinResource = new VinResource(mVinService);
        mVinResource.isHaveNew(callback);
    }

    public static void updateOBDSDKVIN(ProgressListener downLoadCallback) {
        // Does nothing, and invokes no progress callback, until checkOBDSDKVINUpdate or
        // getVinLocalVersion has created mVinResource.
        if (mVinResource != null)
            mVinResource.startVinUpdate(downLoadCallback);
    }

    public static String getVinLocalVersion() {
        // Shares the same lazy creation as checkOBDSDKVINUpdate, so either call may be the one
        // that binds mVinResource to the current service.
        if (mVinResource == null)
            mVinResource = new VinResource(mVinService);
        return mVinResource.getVinLocalVersion();
    }

    //=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin=====================OBD_vin

    /**
     * VIN车型库更新
     */
    public static void checkVinVehicleUpdate(LifecycleOwner lifecycleOwner,IOnVinVehicleUpdateListener vinVehicleUpdateListener) {
        // Defaults to an automatic check.
        checkVinVehicleUpdate(lifecycleOwner,true, vinVehicleUpdateListener);
    }

    public static void checkVinVehicleUpdate(LifecycleOwner lifecycleOwner,boolean auto,IOnVinVehicleUpdateListener vinVehicleUpdateListener) {
        System.out.println("###checkUpdateOnline     auto:" + auto);
        // Each call builds a new manager tied to the given lifecycle owner, which is passed along
        // with the service.
        VinVehicleUpdateManager vinVehicleUpdateManager = new VinVehicleUpdateManager(lifecycleOwner,mVinService);
        vinVehicleUpdateManager.queryVinVehicleUpdate(auto, vinVehicleUpdateListener);
    }

    /**
     * VIN Lib库更新检查，目前只打印日志
     */
    public static void checkVinLibUpdate(LifecycleOwner lifecycleOwner,IOnVinLibUpdateListener vinLibUpdateListener) {
        checkVinLibUpdate(lifecycleOwner,true, vinLibUpdateListener);
    }

    /**
     * Only logs the flag. The lifecycle owner and listener are never used, so no callback fires.
     */
    public static void checkVinLibUpdate(LifecycleOwner lifecycleOwner,boolean auto,IOnVinLibUpdateListener vinLibUpdateListener) {
        System.out.println("###checkUpdateOnline     auto:" + auto);
    }

    /**
     * 异步上传诊断结果
     */
    public static void diagnoseUpload(String requestParams, BaseOkHttpCallback<RspDiagnoseAsyncUpload> baseOkHttpCallback) {
        // From here on, each call passes its arguments unchanged to mVinService and returns
        // nothing. Results arrive only through the callback.
        mVinService.diagnoseUpload(requestParams, baseOkHttpCallback);
    }

    /**
     * 查询诊断结果上传状态
     */
    public static void diagnoseUploadQuery(String requestParams, BaseOkHttpCallback<RspDiagnoseUploadQuery> baseOkHttpCallback) {
        // The query string is forwarded as given. Building it is left to the caller.
        mVinService.diagnoseUploadQuery(requestParams, baseOkHttpCallback);
    }

    /**
     * vinTool上传诊断结果
     */
    public static void vinToolDiagnoseUpload(String requestParams, BaseOkHttpCallback<RspDiagnoseUpload> baseOkHttpCallback) {
        // Shares the upload shape of diagnoseUpload but reports through a different response type.
        mVinService.vinToolDiagnoseUpload(requestParams, baseOkHttpCallback);
    }

    /**
     * 创建支付订单
     */
    public static void payCreate(String requestParams, String payType, BaseOkHttpCallback<RspPayCreate> baseOkHttpCallback) {
        // The overload below omits payType and leaves its handling to the service.
        mVinService.payCreate(requestParams, payType, baseOkHttpCallback);
    }

    public static void payCreate(String requestParams, BaseOkHttpCallback<RspPayCreate> baseOkHttpCallback) {
        mVinService.payCreate(requestParams, baseOkHttpCallback);
    }

    /**
     * 查询商品支付状态
     */
    public static void payQuery(String sn, long t, BaseOkHttpCallback<RspPayQuery> baseOkHttpCallback) {
        // The order serial sn and the long t are passed through as they are, with no checks here.
        mVinService.payQuery(sn, t, baseOkHttpCallback);
    }

    /**
     * 工作流程数据统计接口
     * @deprecated 已过时
     */
    @Deprecated
    public static void statUpload(String requestParams, BaseOkHttpCallback<RspStatUpload> baseOkHttpCallback) {
        // Still forwards to the service despite the deprecation mark.
        mVinService.statUpload(requestParams, baseOkHttpCallback);
    }

    /**
     * 获取车辆车型信息
     */
    public static void getVehicleModel(String vin, BaseOkHttpCallback<RspGetVehicleModel> callback) {
        // No VIN validation is done here. Even a null or empty vin is sent to the service as is.
        mVinService.getVehicleModel(vin, callback);
    }

    /**
     * 获取车辆品牌列表
     */
    public static void getVehicleBrandList(BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        mVinService.getVehicleBrandList(callback);
    }

    /**
     * 获取车辆车系列表
     */
    public static void getVehicleSeriesList(int brandId, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        // The series list is keyed by a brand id from getVehicleBrandList's response. The capacity
        // and engine lookups below take the id from the previous level in the same way.
        mVinService.getVehicleSeriesList(brandId, callback);
    }

    /**
     * 获取车辆排量列表
     */
    public static void getVehicleCapacityList(int seriesId, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        mVinService.getVehicleCapacityList(seriesId, callback);
    }

    /**
     * 获取车辆排量引擎列表
     */
    public static void getVehicleEngineList(int capacityId, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        mVinService.getVehicleEngineList(capacityId, callback);
    }

    /**
     * 获取车辆信息
     */
    public static void getVehicleNumber(String country, BaseOkHttpCallback<RspGetVehicleNumber> callback) {
        // The country string is forwarded unchanged.
        mVinService.getVehicleNumber(country, callback);
    }

    /**
     * 广告信息
     */
    public static void loadAdvertise(BaseOkHttpCallback<RspLoadAdvertise> callback) {
        // Fetches advertising data. checkAdvertiseUpdate, declared next, has an empty body, so it
        // never invokes its listener.
        mVinService.loadAdvertise(callback);
    }

    /**
     * 广告信息更新检查，目前为空实现
     */
    public static void checkAdvertiseUpdate(LifecycleOwner lifecycleOwner,SharedFileUtils sharedFileUtils,IAdvertiseUpdateListener advertiseUpdateListener) {
    }

    /**
     * obd表格检测上传接口
     */
    public static void updateObdCheckRecords(BaseOkHttpCallback<BaseRsp> callback) {
        // Takes only a callback, so the request carries no data from the caller.
        mVinService.updateObdCheckRecords(callback);
    }

    //=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改=====================三代修改

    /**
     * 三代MDS Maintain App 数据包初始化接口
     */
    public static void dsMaintainInitialize(String vin, String pathId, String appVersion, String language, String deviceId, long timestamp, String signature, String invoke, BaseOkHttpCallback<RspDsMaintainInitialize> callback) {
        // All nine values, including the caller-computed timestamp and signature, are forwarded in
        // the same order. No signing or time handling happens in this class.
        mVinService.dsMaintainInitialize(vin, pathId, appVersion, language, deviceId, timestamp, signature, invoke, callback);
    }

    /**
     * 三代MDS Maintain App DS-资源确认接口 数据加载成功后告知云服务器
     */
    public static void dsMaintainConfirm(String pkgId, BaseOkHttpCallback<BaseRsp> callback) {
        // pkgId is passed through unchanged, with no check here.
        mVinService.dsMaintainConfirm(pkgId, callback);
    }

    /**
     * 三代MDS Maintain App DS-心跳接口
     */
    public static void dsMaintainHeartbeat(int linkCount, String uuid, BaseOkHttpCallback<BaseRsp> callback) {
        // Forwards the link count and uuid unchanged. No timer lives here, so any repetition is up
        // to the caller.
        mVinService.dsMaintainHeartbeat(linkCount, uuid, callback);
    }

    /**
     * 查询三代软文件资源版本信息
     */
    public static void dsMaintainApkQuery(String systemCode, BaseOkHttpCallback<RspDsMaintainApkQuery> callback) {
        // Forwards the system code unchanged.
        mVinService.dsMaintainApkQuery(systemCode, callback);
    }

    public static void dsMaintainApkConfirm(String taskId, BaseOkHttpCallback<BaseRsp> callback) {
        // Forwards taskId unchanged and reports only a base response.
        mVinService.dsMaintainApkConfirm(taskId, callback);
    }


}
