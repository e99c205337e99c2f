/*
 * Entry points for starting a function scan, either from model input, from an activation path
 * list, or through the deprecated brand and standard scans, plus clearing DTCs for one selected
 * ECU or for all of them.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.util.List;

public interface IActivateVehiclePresenter {
    /**
     * 通过车型输入开始扫描功能数据
     * @param modelCaptionInfo 车型信息
     */
    void inputModelNumToStartScanFunction(ModelCaptionInfo modelCaptionInfo);

    //清除单个ECU的DTC
    void clearOneDtc(List<ActivateInfo> activateInfo, int currentSelectEcu);

    //清除所有ECu的DTC
    void clearAllDtc(List<ActivateInfo> activateInfo);

    /**
     * Starts a scan from an already resolved path list, with the function list passed separately
     * as a JSON string.
     */
    void scanFromActivatePathList(ActivatePathList activatePathList,String functionListJson);

    /**
     * 根据选择的品牌扫描功能数据
     * @param lineId 品牌Id
     */
    @Deprecated
    void scanChooseCarBrandFunctionData(String lineId);

    /**
     * 扫描标准诊断功能数据(没有品牌车型)
     */
    @Deprecated
    void scanVehicleFunctionData();
}
