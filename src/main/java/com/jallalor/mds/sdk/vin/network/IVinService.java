/*
 * Declares the asynchronous platform requests: each call returns void and hands its parsed
 * response to the BaseOkHttpCallback it is given, typed by the response bean. The vehicle picker
 * calls form a chain from brand to series to capacity to engine, each taking an id from the level
 * before. Diagnosis uploads pair a submit call with a query call for its outcome.
 */
package com.jallalor.mds.sdk.vin.network;

import android.content.Context;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.scan.bean.RspDsMaintainInitialize;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.ResDsResourceConfirm;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsMaintainApkQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsPathResourceQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsResourceVinVehicle;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspLoadAdvertise;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.bean.RspVinLibDbQuery;
import com.jallalor.mds.sdk.vin.bean.vtool.RspGetVehicleNumber;
import com.jallalor.mds.sdk.vin.bean.vtool.RspVehicleUnitInfo;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** The diagnosis platform's services (method-named requests to Config.PLATFORM_URL); VinService is the implementation. */
public interface IVinService {
    /**
     * Interface constants, so implicitly public static final; they name the upload submit request
     * and the matching query request.
     */
    String METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";
    String METHOD_DIAGNOSE_UPLOAD_QUERY = "ds.diagnose.query";

    void init(Context context);
    void getVehicleBrandList(BaseOkHttpCallback<RspVehicleUnitInfo> callback);
    /**
     * Each of these takes the id from the previous level's choice and delivers a list of
     * VehicleUnitInfo.
     */
    void getVehicleSeriesList(int brand, BaseOkHttpCallback<RspVehicleUnitInfo> callback);
    void getVehicleCapacityList(int series, BaseOkHttpCallback<RspVehicleUnitInfo> callback);
    void getVehicleEngineList(int vehicleCapacityId, BaseOkHttpCallback<RspVehicleUnitInfo> callback);
    void getVehicleNumber(String vin, BaseOkHttpCallback<RspGetVehicleNumber> callback);
    /**
     * Takes the device identity (serial, MAC, uuid), the push token, ranstr with timestamp, and
     * lon and lat as strings.
     */
    void dsMaintainInitialize(String deviceSn, String deviceMac, String pushToken, String uuid, String ranstr,
            long timestamp, String lon, String lat, BaseOkHttpCallback<RspDsMaintainInitialize> callback);
    void dsMaintainConfirm(String deviceSn, BaseOkHttpCallback<BaseRsp> callback);
    void dsMaintainHeartbeat(int state, String macAddress, BaseOkHttpCallback<BaseRsp> callback);
    void loadAdvertise(BaseOkHttpCallback<RspLoadAdvertise> callback);
    void dsMaintainApkQuery(String uuid, BaseOkHttpCallback<RspDsMaintainApkQuery> callback);
    void dsMaintainApkConfirm(String uuid, BaseOkHttpCallback<BaseRsp> callback);
    void dsResourceQuery(String info, BaseOkHttpCallback<RspDsPathResourceQuery> callback);
    void dsResourceVinQuery(BaseOkHttpCallback<RspVinLibDbQuery> callback);
    void dsResourceVinVehicleQuery(long lastupdate, BaseOkHttpCallback<RspDsResourceVinVehicle> callback);
    /**
     * Takes no callback, so no result comes back to the caller through this interface;
     * resourceDiagnoseQuery is the same.
     */
    void dsResourceDiagnoseQuery();
    void dsResourceConfirm(String type, String deviceMac, BaseOkHttpCallback<ResDsResourceConfirm> callback);
    /**
     * Delivers an asynchronous upload response; diagnoseUploadQuery then asks for the outcome by
     * the String it takes, while vinToolDiagnoseUpload delivers RspDiagnoseUpload directly.
     */
    void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseAsyncUpload> callback);
    void diagnoseUploadQuery(String ticket, BaseOkHttpCallback<RspDiagnoseUploadQuery> callback);
    void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback);
    void resourceDiagnoseQuery(String info);
    /**
     * Two overloads: this one takes a payType, and the other takes only the report serial.
     */
    void payCreate(String reportSN, String payType, BaseOkHttpCallback<RspPayCreate> callback);
    void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> callback);
    /**
     * Takes the pay value and its creation time as a long.
     */
    void payQuery(String pay, long createTime, BaseOkHttpCallback<RspPayQuery> callback);
    void getVehicleModel(String vehicleBrandName, BaseOkHttpCallback<RspGetVehicleModel> callback);
    void statUpload(String info, BaseOkHttpCallback<RspStatUpload> callback);
    void updateObdCheckRecords(BaseOkHttpCallback<BaseRsp> callback);
}
