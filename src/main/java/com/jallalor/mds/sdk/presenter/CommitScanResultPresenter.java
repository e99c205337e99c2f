/*
 * Validates a vehicle scan (a VIN plus the adapter list of scanned systems) and then either posts
 * it to the diagnose-upload service or stores route and VCI path data through VinUtils.
 * commitResultNoLocal copies fields into an ExtendScanResult and builds one ActiveSource per
 * checked ScanSystemInfo. It then asks the location utility for a fix, and the upload runs inside
 * that location callback after the GPS value is replaced. commitResult gathers the checked
 * ActivateInfo objects onto the ScanResult and hands it to saveLocalAndUpload, which writes a new
 * route row only when no stored route with a VDS exists for the VIN. Outcomes are reported through
 * the callback interface given to the constructor.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ActiveSource;
import com.jallalor.mds.sdk.scan.bean.ExtendScanResult;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.ExtendPathInfo;
import com.jallalor.mds.sdk.vin.bean.RouteRow;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传数据结果
 *
 */
public class CommitScanResultPresenter {

    /**
     * Receives commitSuccess or commitFailure with a message; it is called synchronously here and
     * also later from network and location callbacks.
     */
    private ISaveOrCommitScanResultPresenter mCallBack;
    /**
     * Used only to get the location utility instance on the upload path.
     */
    private Context mContext;

    public CommitScanResultPresenter(ISaveOrCommitScanResultPresenter callBack, Context context) {
        mCallBack = callBack;
        mContext = context;
    }

    /**
     * Fails at once when the VIN is null or shorter than 8 characters, or when the vehicle number
     * is missing. A null adapterList is not rejected here, but it yields no sources and so fails
     * below. Success or a network failure is reported later, from uploadResult.
     */
    public void commitResultNoLocal(String vin, List<Object> adapterList, ScanResult scanResult) {
        if (vin == null || vin.length() < 8 || scanResult == null || scanResult.getVehicleNum() == null) {
            mCallBack.commitFailure("上传数据无效");
            return;
        }
        ExtendScanResult scanResults = new ExtendScanResult();
        scanResults.setVin(scanResult.getVinCode());
        scanResults.setCountry(scanResult.getCountry());
        scanResults.setBrand(scanResult.getBrand());
        scanResults.setDuration(scanResult.getDuration());
        scanResults.setStartTime(scanResult.getStartTime());
        scanResults.setGps(scanResult.getGps());
        // A vehicle number that is not plain decimal digits is treated as "0".
        Long vehicleNumber = Long.valueOf(getScanResultModelNum(scanResult.getVehicleNum()));
        scanResults.setVehicleNumber(vehicleNumber);
        // Sources come only from checked entries that carry ActivateInfo, in adapter-list order.
        List<ActiveSource> activeSource = formatActiveSource(adapterList);
        formatLocalActiveSource(vehicleNumber, adapterList);
        if (activeSource != null && activeSource.size() > 0) {
            scanResults.setActiveSources(activeSource);
            // Nothing is posted here directly: the result is sent once a location arrives, so the
            // callback fires asynchronously.
            addLocationGpsToResult(scanResults);
            new ExtendPathInfo().setVehicleNumber(vehicleNumber);
        } else {
            mCallBack.commitFailure("上传数据无效");
        }
    }

    /**
     * Maps each checked ScanSystemInfo that has ActivateInfo to an ExtendPathInfo stamped with the
     * given vehicle number. A missing ActivateFunctionPath gives an empty attachment and mask
     * code. Returns an empty list for a null or empty adapterList.
     */
    private List<ExtendPathInfo> formatLocalActiveSource(Long vehicleNumber, List<Object> adapterList) {
        List<ExtendPathInfo> pathInfos = new ArrayList<ExtendPathInfo>();
        if (adapterList != null) {
            for (Object object : adapterList) {
                if (object instanceof ScanSystemInfo) {
                    ScanSystemInfo scanSystemInfo = (ScanSystemInfo) object;
                    ActivateInfo activateInfo = scanSystemInfo.getActivateInfo();
                    if (scanSystemInfo.isCheck() && activateInfo != null) {
                        ActivateFunctionPath pathInfo = activateInfo.getActivateFunctionPath();
                        ExtendPathInfo extendPathInfo = new ExtendPathInfo();
                        extendPathInfo.setVehicleNumber(vehicleNumber);
                        extendPathInfo.setVciPath(activateInfo.getFunctionPath());
                        extendPathInfo.setSystemName(activateInfo.getCaption());
                        extendPathInfo.setAttachment(pathInfo == null ? "" : pathInfo.getAttachment());
                        extendPathInfo.setMaskCode(pathInfo == null ? "" : pathInfo.getMaskCode());
                        pathInfos.add(extendPathInfo);
                    }
                }
            }
        }
        return pathInfos;
    }

    /**
     * 格式化上传结果
     */
    private List<ActiveSource> formatActiveSource(List<Object> adapterList) {
        List<ActiveSource> activeSources = new ArrayList<ActiveSource>();
        if (adapterList != null) {
            for (Object object : adapterList) {
                if (object instanceof ScanSystemInfo) {
                    ScanSystemInfo scanSystemInfo = (ScanSystemInfo) object;
                    ActivateInfo activateInfo = scanSystemInfo.getActivateInfo();
                    if (scanSystemInfo.isCheck() && activateInfo != null) {
                        ActivateFunctionPath pathInfo = activateInfo.getActivateFunctionPath();
                        ActiveSource source = new ActiveSource();
                        source.setDigest(activateInfo.getDigest());
                        source.setCaption(activateInfo.getCaption());
                        source.setAttachment(pathInfo == null ? "" : pathInfo.getAttachment());
                        source.setMaskCode(pathInfo == null ? "" : pathInfo.getMaskCode());
                        source.setEcuInfoList(activateInfo.getObdEcuInfoList());
                        source.setDtcInfoList(activateInfo.getDtcInfoList());
                        source.setDataStreamInfoList(activateInfo.getDataStreamInfoList());
                        source.setFreezeFrameDataList(activateInfo.getFreezeFrameDataStreamList());
                        activeSources.add(source);
                    }
                }
            }
        }
        return activeSources;
    }

    /**
     * 上传数据
     */
    public void commitResult(String vin, List<Object> adapterList, ScanResult scanResult) {
        if (vin == null || vin.length() < 8 || adapterList == null || scanResult == null) {
            mCallBack.commitFailure("上传数据无效");
            return;
        }

        List<ActivateInfo> list = new ArrayList<>();
        // The VDS is the first 8 characters of the VIN, which the length check above guarantees
        // exist; for example, "ABCDEFGH123456789" gives "ABCDEFGH".
        String vds = vin.substring(0, 8);
        for (Object object : adapterList) {
            if (object instanceof ScanSystemInfo) {
                ScanSystemInfo finalSystemInfo = (ScanSystemInfo) object;
                if (finalSystemInfo.isCheck()) {
                    ActivateInfo activateInfo = finalSystemInfo.getActivateInfo();
                    // A checked entry without ActivateInfo is skipped, as in formatActiveSource.
                    // The VDS is written into the caller's objects, on entries that have a path.
                    if (activateInfo == null) continue;
                    if (activateInfo.getActivateFunctionPath() != null) activateInfo.getActivateFunctionPath().setVds(vds);
                    list.add(activateInfo);
                }
            } else {
                mCallBack.commitFailure("上传数据格式无效");
                return;
            }
        }
        // Replaces whatever list the ScanResult held; saveLocalAndUpload reads it back from here.
        scanResult.setActivateInfoList(list);

        saveLocalAndUpload(vin, scanResult);
    }

    /**
     * 若本地没有该VIN对应的路由信息，则将路由信息和VCI路径保存到本地。
     *
     * @param vin        VIN码
     * @param scanResult 扫描结果
     */
    private void saveLocalAndUpload(String vin, ScanResult scanResult) {
        List<ActivateInfo> activateInfoList = scanResult.getActivateInfoList();

        if (activateInfoList.size() == 0) {
            mCallBack.commitFailure("未选择要上传的数据");
            return;
        }

        RouteRow routeRow = VinUtils.getRouteByVin(vin);
        if (routeRow == null || routeRow.getVds() == null || routeRow.getVds().equals("")) {
            List<ActivateFunctionPath> functionPathList = new ArrayList<>();
            for (ActivateInfo info : activateInfoList) {
                ActivateFunctionPath functionPath = info.getActivateFunctionPath();
                // An info without a path (as IMS_SCAN builds and clearPathInfo leave it) has none to save.
                if (functionPath == null) continue;
                functionPath.setScope("\\d{2}");
                functionPathList.add(functionPath);
            }
            // With no paths there is nothing to save, and the method returns without calling back.
            if (functionPathList.size() == 0) return;
            RouteRow newRouteRow = new RouteRow();
            // Country and brand for both the route name and the path set come from the first path
            // only, so entries of another country or brand are saved under the first one's.
            String country = functionPathList.get(0).getCountry();
            String brand = functionPathList.get(0).getBrand();
            newRouteRow.setName(country, brand);
            newRouteRow.setVdsFromVin(vin);
            try {
                // The route row is saved before the paths. If saveVciPaths throws, the row stays
                // saved and the failure is still reported.
                VinUtils.saveRouteRow(newRouteRow);
                VinUtils.saveVciPaths(country, brand, functionPathList);
            } catch (Exception e) {
                e.printStackTrace();
                mCallBack.commitFailure("数据保存失败");
            }
        }
    }

    /**
     * 清除ActivateInfo中的ActivateFunctionPath属性内容，减少DB存储
     *
     * @param activateInfoList ActivateInfo List
     * @return
     */
    private List<ActivateInfo> clearPathInfo(List<ActivateInfo> activateInfoList) {
        if (activateInfoList != null && activateInfoList.size() > 0) {
            for (ActivateInfo activateInfo : activateInfoList) {
                activateInfo.setActivateFunctionPath(null);
                activateInfo.setFunctionPath(null);
            }
        }
        return activateInfoList;
    }

    /**
     * Serializes the result with Gson before posting it. Every error branch reports the same
     * "数据提交失败", and onRequestComplete does nothing.
     */
    private void uploadResult(ExtendScanResult scanResult) {
        String tempScanResult = GsonUtils.toJsonStr(scanResult);
        LogUtil.de("TAG", "scanResult:" + tempScanResult);
        VinUtils.vinToolDiagnoseUpload(tempScanResult, new BaseOkHttpCallback<RspDiagnoseUpload>() {
            @Override
            public boolean onRequestBefore(Request request) {
                return true;
            }

            @Override
            public void onRequestComplete(Response response) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mCallBack.commitFailure("数据提交失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                mCallBack.commitFailure("数据提交失败");
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                mCallBack.commitFailure("数据提交失败");
                LogUtil.de("TAG", "requestFailure:" + request.toString());
            }

            @Override
            public void onSuccess(Response response, RspDiagnoseUpload rsp) {
                LogUtil.de("TAG", "success:" + GsonUtils.toJsonStr(rsp));
                // Only the result code "10000" counts as success; a null response or any other
                // code reports "服务器返回结果失败".
                if (rsp != null && rsp.getResult().equals("10000")) {
                    mCallBack.commitSuccess(rsp);
                } else {
                    mCallBack.commitFailure("服务器返回结果失败");
                }
            }
        });
    }

    /**
     * Returns num when it is one or more ASCII digits, else "0". For example, "0123" stays "0123"
     * (later parsed as 123), while "12A", "" or null give "0".
     */
    private String getScanResultModelNum(String num) {
        String vehicleNumStr = "0";
        if (num != null && num.matches("[0-9]+")) {
            vehicleNumStr = num;
        }
        return vehicleNumStr;
    }

    /**
     * 将GPS位置信息添加进该扫描信息。
     *
     * @param scanResult 扫描结果数据
     */
    private void addLocationGpsToResult(final ExtendScanResult scanResult) {
        // The fix replaces the gps copied from the ScanResult in commitResultNoLocal.
        BDLocationUtils.getInstance(mContext).startGetLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //BD09坐标转WGS84坐标
                double[] doubles = CoordinateTransformUtils.bd09towgs84(location.getLongitude(), location.getLatitude());
                // The second array element is written before the first, so the string reverses the
                // array's order, joined by a comma with no space.
                String gps = String.valueOf(doubles[1]) + "," + String.valueOf(doubles[0]);
                scanResult.setGps(gps);
                uploadResult(scanResult);
                // Stopping here, after the first fix has been posted, keeps later location updates
                // from uploading the result again.
                BDLocationUtils.getInstance(mContext).stopGetLocation();
            }
        });
    }
}
