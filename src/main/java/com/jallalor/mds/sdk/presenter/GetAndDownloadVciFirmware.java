/*
 * Fetches the VCI firmware list (SDK and APP images) for a customer and turns each item into a
 * BinInfo with a local target path under WorkPath.mVciDataPath + "IMS_HJG". It then compares each
 * item with the firmware already recorded locally through VciFirmwareManager. For every item that
 * still needs downloading, it deletes any existing file at the target path and starts
 * DownloadVciBinInfo, unless the reported progress is already FINISH. As the ProgressListener for
 * that download, it passes each progress update, together with the same mBinInfos list, to
 * downFinishUpdateXML.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.download.vci.DownloadVciBinInfo;
import com.jallalor.mds.sdk.httpbean.NetDeviceDataBean;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vcidevice.control.VciFirmwareManager;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetAndDownloadVciFirmware implements ProgressListener {
    private OkHttpRequest mOkHttpRequest;
    /**
     * Handed both to the downloader and to onProgress. It is cleared and refilled rather than
     * reassigned, so both sides keep working on the same list object.
     */
    List<BinInfo> mBinInfos=new ArrayList<>();
    public GetAndDownloadVciFirmware(){
        mOkHttpRequest = OkHttpRequest.getInstance();

    }

    public void getVciFirmwareData(final Context context, final String url, String customerno) {
        // Delegates with a null box, so the request carries no "box" parameter.
        getVciFirmwareData(context,url,customerno,null);
    }
    public void getVciFirmwareData(final Context context, final String url, String customerno,String box) {
        Map<Object, Object> params = new HashMap<>();
        params.put("serviceno", "" + Config.MDS_SM_VCI_LIST_NOLOGIN);
        params.put("customerno", "" + customerno);
        if (box!=null)
            params.put("box", box);
        // Only result code "0000" leads to further work. Every other result code, and any request
        // failure, ends the flow with nothing downloaded.
        mOkHttpRequest.get(url, params, new SimpleOkHttpCallback<NetDeviceDataBean>(context) {
            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }

            @Override
            public void onSuccess(Response response, NetDeviceDataBean netDeviceDataBean) {
                String resultcode = netDeviceDataBean.getResultcode();
                if (resultcode.equals("0000")) {//数据获取成功
                    handleGetNetDeviceSuccess(netDeviceDataBean);
                } else if (resultcode.equals("0022")) {//设备信息与数据库保持一致

                }

            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
            }
        });
    }
    /**
     * Builds BinInfo entries for the SDK items first and then the APP items, filters them against
     * local records, and kicks off the download for whatever remains.
     */
    private void handleGetNetDeviceSuccess(NetDeviceDataBean netDeviceDataBean) {
        List<BinInfo> binInfo = new ArrayList<>();
        for (int i = 0; i < netDeviceDataBean.getSdkdata().size(); i++) {
            BinInfo sdkBinInfo = new BinInfo();
            sdkBinInfo.setDownloadurl(netDeviceDataBean.getSdkdata().get(i).getUrl());
            sdkBinInfo.setSDKBINVer(netDeviceDataBean.getSdkdata().get(i).getVersionnum());
            sdkBinInfo.setPCBVer(netDeviceDataBean.getSdkdata().get(i).getPcbversionnum());
            sdkBinInfo.setDescription(netDeviceDataBean.getSdkdata().get(i).getDescription());
            sdkBinInfo.setFileLength(netDeviceDataBean.getSdkdata().get(i).getFilesize());
            String url = netDeviceDataBean.getSdkdata().get(i).getUrl();
            // Takes the text after the last slash as the file name, e.g. "fw/sdk/a.bin" gives
            // "a.bin". A URL with no slash gives the whole URL, because lastIndexOf returns -1.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            sdkBinInfo.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "SDK" + File.separator + fileName);
            sdkBinInfo.setBINType("SDK");
            sdkBinInfo.setFileName(fileName);
            binInfo.add(sdkBinInfo);
        }
        for (int i = 0; i < netDeviceDataBean.getAppdata().size(); i++) {
            BinInfo appBinInfo = new BinInfo();
            appBinInfo.setDownloadurl(netDeviceDataBean.getAppdata().get(i).getUrl());
            appBinInfo.setAPPBINVer(netDeviceDataBean.getAppdata().get(i).getVersionnum());
            // APP entries store the minimum SDK version in the SDKBINVer field. getDownloadBinInfo
            // compares that field as the APP base version.
            appBinInfo.setSDKBINVer(netDeviceDataBean.getAppdata().get(i).getMinsdkversionnum());
            appBinInfo.setDescription(netDeviceDataBean.getAppdata().get(i).getDescription());
            appBinInfo.setFileLength(netDeviceDataBean.getAppdata().get(i).getFilesize());
            String url = netDeviceDataBean.getAppdata().get(i).getUrl();
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            appBinInfo.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "APP" + File.separator + fileName);
            appBinInfo.setBINType("APP");
            appBinInfo.setFileName(fileName);
            binInfo.add(appBinInfo);
        }

        List<BinInfo> downloadBins =new ArrayList<>();

        if (binInfo.size() != 0) {
            try {
                String updatePath = WorkPath.mVciDataPath + "IMS_HJG";
                // If either lookup throws, the remaining steps are skipped but earlier results are
                // kept. For example, if the SDK lookup succeeds and the APP lookup throws, only
                // SDK entries are downloaded.
                List<VciFirmware> sdkFirmwares = VciFirmwareManager.getFirmwares(updatePath, "SDK");
                downloadBins.addAll(getDownloadBinInfo(binInfo,sdkFirmwares,"SDK"));
                List<VciFirmware> appFirmwares = VciFirmwareManager.getFirmwares(updatePath, "APP");
                downloadBins.addAll(getDownloadBinInfo(binInfo,appFirmwares,"APP"));

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Every listed file is already present and recorded, so nothing is started.
            if (downloadBins.size() == 0) {

                return;
            }
            String mDownFile = "";
            // Removes any file already at each target path, so the download writes to a fresh
            // location.
            for (int i = 0; i < downloadBins.size(); i++) {
                mDownFile += downloadBins.get(i).getDescription() + " ";
                downloadBins.get(i).getFileLength();
                File file = new File(downloadBins.get(i).getURLVer());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // When the server list was empty, downloadBins is also empty and this block is skipped.
        if (downloadBins.size()>0){
            mBinInfos.clear();
            mBinInfos.addAll(downloadBins);
            // The download starts only when no progress exists or the existing progress is not
            // FINISH. A completed set is therefore not fetched again.
            Progress progress = DownloadVciBinInfo.getDownlaodProgress(mBinInfos,GetAndDownloadVciFirmware.this);//获取现在的下载进度，不重新下载
            if(progress==null||progress.status!=Progress.FINISH){
                DownloadVciBinInfo downloadVciBinInfo = new DownloadVciBinInfo();
                downloadVciBinInfo.startDownload(mBinInfos,GetAndDownloadVciFirmware.this);
            }
        }


    }

    /**
     * Returns the entries of the given type that need downloading. If there are no local records,
     * every entry of that type is returned. Otherwise an entry is skipped only when a record
     * matches both its base version and its file version and its file exists at URLVer. For SDK,
     * the base version is the PCB version and the file version is the SDK version. For APP, the
     * base version is the minimum SDK version and the file version is the APP version. Example: an
     * SDK entry with PCB "1" and version "2" is skipped when a record has base "1", file "2" and
     * the file is present. If the file is missing, the entry is downloaded.
     */
    private List<BinInfo> getDownloadBinInfo(List<BinInfo> binInfo, List<VciFirmware> sdkFirmwares, String type) {
        List<BinInfo> downloadBinInfo=new ArrayList<>();
        for (int i = 0; i < binInfo.size(); i++) {
            BinInfo info = binInfo.get(i);
            if (info.getBINType().equals(type)) {
                if (sdkFirmwares!=null&&sdkFirmwares.size()>0){
                    boolean needDownBIn = true;

                    for (VciFirmware firmware : sdkFirmwares) {
                        String baseVersion = type.equals("SDK") ? info.getPCBVer() : type.equals("APP") ? info.getSDKBINVer() : "";
                        if (baseVersion.equals(firmware.getBaseVersion())) {
                            String fileVersion = type.equals("SDK") ? info.getSDKBINVer() : (type.equals("APP") ? info.getAPPBINVer() : "");
                            if (fileVersion.equals(firmware.getFileVersion())) {
                                File file = new File(info.getURLVer());
                                boolean exists = file.exists();
                                if (exists) {
                                    needDownBIn = false;
                                }
                                // The loop stops at the first record matching both versions, so
                                // later records are not examined even when the file is missing.
                                break;
                            }
                        }
                    }

                    if (needDownBIn) {
                        downloadBinInfo.add(info);
                    }
                }else {
                    downloadBinInfo.add(info);
                }


            }
        }
        return downloadBinInfo;
    }

    @Override
    public void onProgress(Progress progress) {
        // Each progress update is passed on with the current list, so the download handler can
        // tell which entry finished.
        DownloadVciBinInfo.downFinishUpdateXML(progress,mBinInfos);
    }
}
