/*
 * Response wrapper pairing a list of DiagnoseBrand entries with one vinlib update entity; each
 * DiagnoseBrand also has its own vinlibInfo, and nothing here keeps them in step.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;

import java.util.List;

/**
 * Description：品牌菜单信息实体
 */
public class DiagnosePathBrandDto {

    /**
     * 品牌菜单列表
     */
    private List<DiagnoseBrand> diagnosePathBrandList;

    /**
     * vinlib更新信息实体
     */
    private VinLibDownloadEntity vinlibInfo;

    public List<DiagnoseBrand> getDiagnosePathBrandList() {
        return diagnosePathBrandList;
    }

    public void setDiagnosePathBrandList(List<DiagnoseBrand> diagnosePathBrandList) {
        this.diagnosePathBrandList = diagnosePathBrandList;
    }

    public VinLibDownloadEntity getVinlibInfo() {
        return vinlibInfo;
    }

    public void setVinlibInfo(VinLibDownloadEntity vinlibInfo) {
        this.vinlibInfo = vinlibInfo;
    }
}
