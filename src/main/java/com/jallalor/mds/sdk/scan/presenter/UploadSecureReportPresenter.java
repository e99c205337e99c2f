/*
 * Builds one combined diagnostic report from a list of speed-state entries, attaches a GPS
 * position and sends it through the inherited upload and polling pipeline. uploadReport(Context,
 * list) rejects a null or empty list. Otherwise formatUploadData merges the entries on the pool
 * into one UploadDiagnoseRequest, and addLocationToResult waits for a location fix and converts it
 * with CoordinateTransformUtils.bd09towgs84. uploadData then serializes the request and hands the
 * JSON to the inherited uploadReport(String). When the inherited query reports ready, the
 * overriding handleUpdateReady sends success at once.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DiagnoseData;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.bean.ShowSpeedStateInfo;
import com.jallalor.mds.sdk.scan.bean.UploadDiagnoseRequest;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;

import java.util.ArrayList;
import java.util.List;

public class UploadSecureReportPresenter extends UploadReportPresenter {
    private IUploadReportCallback mCallback;

    public UploadSecureReportPresenter(IUploadReportCallback upCallback) {
        super(upCallback);
    }

    public void uploadReport(Context context, ArrayList<ShowSpeedStateInfo> showSpeedStateInfoList) {
        // The rejection is sent directly, without the START message that the pool path sends
        // first.
        if (null == showSpeedStateInfoList || showSpeedStateInfoList.size() <= 0) {
            sendUploadErrorMsg("上传数据无效", UPLOAD_REPORT_FAILURE);
        } else {
            formatUploadData(context, showSpeedStateInfoList);
        }
    }

    /**
     * 重新组装数据
     */
    private void formatUploadData(Context context, ArrayList<ShowSpeedStateInfo> showSpeedStateInfoList) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendStartUploadMsg();
                UploadDiagnoseRequest scanResult = new UploadDiagnoseRequest();


                ArrayList<DiagnoseData> diagnoseDataList = new ArrayList<>();

                // vinCode and vehicleNum stay "0" unless some entry has a non-empty value; for
                // each, the last non-empty value wins.
                long startTime = 0;
                List<VehicleInfoItem> vehicleInfoItemList = null;
                String vinCode = "0";
                String vehicleNum = "0";
                for (ShowSpeedStateInfo showSpeedStateInfo : showSpeedStateInfoList) {
                    if (null != showSpeedStateInfo) {
                        // Null entries are skipped. Every non-null entry adds a DiagnoseData,
                        // which holds only the status when its ScanResult is null.
                        DiagnoseData scanData = new DiagnoseData();
                        scanData.setStatus(showSpeedStateInfo.getSpeedConditionAverage());

                        ScanResult scanResultInfo = showSpeedStateInfo.getScanResult();
                        if (null != scanResultInfo) {
                            // The vehicle info list comes from the first entry with a non-null
                            // ScanResult only.
                            if (null == vehicleInfoItemList) {
                                vehicleInfoItemList = scanResultInfo.getVehicleInfoItemList();
                            }

                            // Takes the first entry's start time. A later entry with the same time
                            // replaces it with the current time: [1000, 1000] gives now, while
                            // [1000, 2000] keeps 1000.
                            if (startTime == 0)
                                startTime = scanResultInfo.getStartTime();
                            else if (startTime == scanResultInfo.getStartTime()) {
                                startTime = System.currentTimeMillis();
                            }

                            if (!TextUtils.isEmpty(scanResultInfo.getVinCode())) {
                                vinCode = scanResultInfo.getVinCode();
                            }

                            if (!TextUtils.isEmpty(scanResultInfo.getVehicleNum())) {
                                vehicleNum = scanResultInfo.getVehicleNum();
                            }
                            scanData.setDuration(scanResultInfo.getDuration());
                            scanData.setActivateInfoList(scanResultInfo.getActivateInfoList());
                        }
                        diagnoseDataList.add(scanData);
                    }

                }
                scanResult.setStartTime(startTime);
                scanResult.setVinCode(vinCode);
                scanResult.setVehicleNum(vehicleNum);
                scanResult.setDiagnoseDatas(diagnoseDataList);
                scanResult.addAllVehicleInfoItemInfo(vehicleInfoItemList);
                // The upload does not happen in this task; it continues from the location
                // listener.
                addLocationToResult(context, scanResult);
            }
        });
    }

    private void addLocationToResult(Context context, final UploadDiagnoseRequest scanResult) {
        BDLocationUtils.getInstance(context).startGetLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                // The result is read as [longitude, latitude], and the gps string is built as
                // "latitude,longitude".
                double[] latAndLng = CoordinateTransformUtils.bd09towgs84(longitude, latitude);
                double finalLatitude = latAndLng[1];
                double finalLongitude = latAndLng[0];
                String gps = String.valueOf(finalLatitude) + "," + String.valueOf(finalLongitude);
                scanResult.setGps(gps);
                // The upload hand-off happens before location updates are stopped.
                uploadData(scanResult);
                BDLocationUtils.getInstance(context).stopGetLocation();
            }
        });
    }

    private void uploadData(UploadDiagnoseRequest scanResult) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String reportData = GsonUtils.toJsonStr(scanResult);
                // Goes through the inherited uploadReport(String), so empty JSON would be reported
                // as FAILURE_AND_DELETE_FILE.
                uploadReport(reportData);
            }
        });
    }

    /**
     * 报告就绪后直接通知上传完成
     */
    @Override
    protected void handleUpdateReady(RspDiagnoseUploadQuery rspDiagnoseUpload) {
        // Replaces the base check: it runs on the calling thread without a pool hop, and success
        // is sent even when data or sn is null or isNeedPay() is false.
        LogUtil.de("TAG", "上传诊断报告成功");

        sendUploadFinish(rspDiagnoseUpload);
    }
}
