/*
 * Checks the server for VCI firmware SDK and APP binaries and downloads the ones the device data
 * directory still needs. getLocalVersion summarizes the firmware installed under IMS_HJG.
 * isHaveNew fetches the server list, and handleGetNetDeviceSuccess turns it into BinInfo entries
 * in listDeviceLoadUrl. It then filters those entries against installed firmware, deletes old
 * local files and narrows the list to what needs downloading. startDownload hands that shared list
 * to DownloadVciBinInfo with this object as listener, so every progress event updates the XML and
 * reaches the caller's listener as overall progress.
 */
package com.jallalor.mds.sdk.obd;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * VCI固件 资源管理类
 *
 */
public class VciFirmwareResource implements ProgressListener {
    private static volatile VciFirmwareResource instance;
    /**
     * Cleared and refilled on each successful check, then narrowed to the entries that need
     * updating; startDownload and onProgress read it as it stands.
     */
    private List<BinInfo> listDeviceLoadUrl = new ArrayList<>();
    /**
     * Set by startDownload; onProgress forwards to it, so progress must not arrive before
     * startDownload has run.
     */
    private ProgressListener progressListener;

    private VciFirmwareResource() {

    }

    public static VciFirmwareResource getInstance() {
        if (instance == null) {
            synchronized (VciFirmwareResource.class) {
                if (instance == null) {
                    instance = new VciFirmwareResource();
                }
            }
        }
        return instance;
    }

    /**
     * Concatenates installed versions by type; for example, SDK versions 1.0 and 1.1 plus APP
     * version 2.0 give "SDK:1.0;1.1;APP:2.0;", and no firmware gives "".
     */
    public String getLocalVersion() {
        String localVersion = "";
        String vcipostion = WorkPath.mVciDataPath + "IMS_HJG";
        List<VciFirmware> firmwareList_sdk = VciFirmwareManager.getFirmwares(vcipostion, "SDK");
        if (firmwareList_sdk != null && firmwareList_sdk.size() > 0) {
            localVersion = localVersion + "SDK:";
            for (VciFirmware vciFirmware : firmwareList_sdk) {
                localVersion = localVersion + (vciFirmware.getFileVersion() + ";");
            }
        }
        List<VciFirmware> firmwareList_app = VciFirmwareManager.getFirmwares(vcipostion, "APP");
        if (firmwareList_app != null && firmwareList_app.size() > 0) {
            localVersion = localVersion + "APP:";
            for (VciFirmware vciFirmware : firmwareList_app) {
                localVersion = localVersion + (vciFirmware.getFileVersion() + ";");
            }
        }
        return localVersion;
    }

    public void isHaveNew(final Context context, final IVciUpdateResult vciUpdateResult) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("serviceno", Config.MDS_SM_VCI_LIST_NOLOGIN+"");
        paramMap.put("customerno", "0180221");
        OkHttpRequest.getInstance().get(Config.CLIENT_SERVER_URL_New, paramMap, new SimpleOkHttpCallback<NetDeviceDataBean>(context) {
            @Override
            public void onSuccess(Response response, NetDeviceDataBean result) {
                String resultcode = result.getResultcode();
                // "0000" goes on to processing; "0022" and every other code are passed to the
                // callback unchanged.
                if(resultcode.equals("0000")){
                    handleGetNetDeviceSuccess(result,vciUpdateResult);
                }else if(resultcode.equals("0022")){
                    vciUpdateResult.vciUpdateResult("0022");
                }else{
                    vciUpdateResult.vciUpdateResult(resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                vciUpdateResult.vciUpdateResult("10000");
            }

            @Override
            public void onRequestFailure(Request reqeust, IOException e) {
                super.onRequestFailure(reqeust, e);
                vciUpdateResult.vciUpdateResult("10000");
            }
        });
    }

    private void handleGetNetDeviceSuccess(NetDeviceDataBean netDeviceDataBean, IVciUpdateResult vciUpdateResult){
        listDeviceLoadUrl.clear();
        for (int i = 0; i < netDeviceDataBean.getSdkdata().size(); i++) {
            BinInfo info = new BinInfo();
            info.setDownloadurl(netDeviceDataBean.getSdkdata().get(i).getUrl());
            info.setSDKBINVer(netDeviceDataBean.getSdkdata().get(i).getVersionnum());
            info.setPCBVer(netDeviceDataBean.getSdkdata().get(i).getPcbversionnum());
            info.setDescription(netDeviceDataBean.getSdkdata().get(i).getDescription());
            info.setFileLength(netDeviceDataBean.getSdkdata().get(i).getFilesize());
            String url = netDeviceDataBean.getSdkdata().get(i).getUrl();
            // The file name is everything after the last slash: ".../fw/sdk_1.2.bin" gives
            // "sdk_1.2.bin", and a URL with no slash is used whole.
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            info.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "SDK" + File.separator + filename);
            info.setBINType("SDK");
            info.setFileName(filename);
            listDeviceLoadUrl.add(info);
        }
        // An APP entry stores the minimum SDK version in SDKBINVer as its base version and the app
        // version in APPBINVer.
        for (int i = 0; i < netDeviceDataBean.getAppdata().size(); i++) {
            BinInfo info = new BinInfo();
            info.setDownloadurl(netDeviceDataBean.getAppdata().get(i).getUrl());
            info.setAPPBINVer(netDeviceDataBean.getAppdata().get(i).getVersionnum());
            info.setSDKBINVer(netDeviceDataBean.getAppdata().get(i).getMinsdkversionnum());
            info.setDescription(netDeviceDataBean.getAppdata().get(i).getDescription());
            info.setFileLength(netDeviceDataBean.getAppdata().get(i).getFilesize());
            String url = netDeviceDataBean.getAppdata().get(i).getUrl();
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            info.setURLVer(WorkPath.mVciDataPath + "IMS_HJG" + File.separator + "APP" + File.separator + filename);
            info.setBINType("APP");
            info.setFileName(filename);
            listDeviceLoadUrl.add(info);
        }
        List<BinInfo> updateList = new ArrayList<>();
        if (listDeviceLoadUrl.size() != 0) {
            // Any Throwable during filtering leaves updateList with whatever was added before it,
            // which may make the check report "0022".
            try {
                String vcipostion = WorkPath.mVciDataPath + "IMS_HJG";
                List<VciFirmware> firmwareList_sdk = VciFirmwareManager.getFirmwares(vcipostion, "SDK");
                List<BinInfo> updateList_sdk = getDownloadBinInfo(listDeviceLoadUrl, firmwareList_sdk, "SDK");
                updateList.addAll(updateList_sdk);

                List<VciFirmware> firmwareList_app = VciFirmwareManager.getFirmwares(vcipostion, "APP");
                List<BinInfo> updateList_app = getDownloadBinInfo(listDeviceLoadUrl, firmwareList_app, "APP");
                updateList.addAll(updateList_app);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // With nothing to update this returns before retainAll, so listDeviceLoadUrl keeps
            // every server entry.
            if(updateList.size() == 0){
                vciUpdateResult.vciUpdateResult("0022");
                return;
            }
            String sdkInfoStr = "";
            for (int i = 0; i < updateList.size(); i++) {
                sdkInfoStr = sdkInfoStr + (updateList.get(i).getDescription() + " ");
                updateList.get(i).getFileLength();

                // Any existing file at the local path of an entry that needs updating is deleted
                // before the download.
                File downloadFile = new File(updateList.get(i).getURLVer());
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        }
        
        // An empty server response (no SDK and no APP entries) reports "0022".
        if(listDeviceLoadUrl == null || listDeviceLoadUrl.size() == 0){
            vciUpdateResult.vciUpdateResult("0022");
        }else{
            // This is reached only with a non-empty updateList, which startDownload then receives.
            listDeviceLoadUrl.retainAll(updateList);
            // updateList holds the same BinInfo objects taken from listDeviceLoadUrl, so retainAll
            // keeps just the entries selected for update.
            vciUpdateResult.vciUpdateResult("1000");
        }
    }

    /**
     * An entry of the given type is included when no firmware of that type is installed. Otherwise
     * it is dropped only if an installed firmware matches both its base version and its version,
     * and its local file exists. Example: SDK entry PCB "P1", version "S2" against installed base
     * "P1", version "S1": no full match, so it is included.
     */
    private List<BinInfo> getDownloadBinInfo(List<BinInfo> infos, List<VciFirmware> firmwares, String binType) {
        List<BinInfo> tempList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            BinInfo tempInfo = infos.get(i);
            String bintype = tempInfo.getBINType();
            if (bintype.equals(binType)) {
                if (firmwares != null && firmwares.size() > 0) {
                    boolean isAdd = true;
                    Iterator<VciFirmware> firmwareIterator = firmwares.iterator();
                    while (firmwareIterator.hasNext()) {
                        boolean isMatchBase = false;
                        boolean isMatchVersion = false;
                        boolean isHaveFile = false;
                        VciFirmware firmware = firmwareIterator.next();
                        //先判断基础版本

                        String tempBaseVerseion = "";
                        if (binType.equals("SDK")) {
                            tempBaseVerseion = tempInfo.getPCBVer();
                        } else if (binType.equals("APP")) {
                            tempBaseVerseion = tempInfo.getSDKBINVer();
                        }
                        // A null base version from the server throws here, and the caller's catch
                        // absorbs it.
                        if (tempBaseVerseion.equals(firmware.getBaseVersion())) {
                            isMatchBase = true;
                        }
                        if (!isMatchBase) {
                            continue;
                        }
                        //判断当前版本
                        String tempVersion = "";
                        if (binType.equals("SDK")) {
                            tempVersion = tempInfo.getSDKBINVer();
                        } else if (binType.equals("APP")) {
                            tempVersion = tempInfo.getAPPBINVer();
                        }
                        if (tempVersion.equals(firmware.getFileVersion())) {
                            isMatchVersion = true;
                        }
                        if (!isMatchVersion) {
                            continue;
                        }
                        String urlPath = tempInfo.getURLVer();
                        File file = new File(urlPath);
                        if (file.exists()) {
                            isHaveFile = true;
                        }
                        if (isHaveFile) {
                            isAdd = false;
                        }
                        // The scan stops at the first firmware matching both versions; a later
                        // firmware is never consulted for this entry.
                        break;
                    }
                    if (isAdd) {
                        tempList.add(tempInfo);
                    }
                } else {
                    tempList.add(tempInfo);
                }
            }
        }
        return tempList;
    }

    public void startDownload(ProgressListener progressListener) {
        this.progressListener = progressListener;
        /*
         * 先查询本地下载进度
         * 已下载完成,则不再下载
         * 否则,开始下载
         */
        Progress progress = DownloadVciBinInfo.getDownlaodProgress(listDeviceLoadUrl, this);
        // Every status except 5 starts a new DownloadVciBinInfo run over the whole shared list, as
        // does a missing progress.
        if (progress != null) {
            switch (progress.status) {
                case 5:
                    break;
                default:
                    DownloadVciBinInfo downloadvciBinInfo = new DownloadVciBinInfo();
                    downloadvciBinInfo.startDownload(listDeviceLoadUrl, this);
                    break;
            }
        } else {
            DownloadVciBinInfo downloadvciBinInfo = new DownloadVciBinInfo();
            downloadvciBinInfo.startDownload(listDeviceLoadUrl, this);
        }
    }

    @Override
    public void onProgress(Progress progress) {
        // Overall progress is read before downFinishUpdateXML handles this event, and the caller
        // receives that overall value, not the single-file progress passed in.
        Progress downloadProgress = DownloadVciBinInfo.getDownlaodProgress(listDeviceLoadUrl, this);
        DownloadVciBinInfo.downFinishUpdateXML(progress, listDeviceLoadUrl);
        progressListener.onProgress(downloadProgress);
    }

}
