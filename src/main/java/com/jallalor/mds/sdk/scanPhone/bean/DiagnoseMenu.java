/*
 * Plain data holder for one menu entry from the diagnose service: the brand as parent, series
 * names in English and Chinese, optional model names, and two resource file lists. Unlike
 * DiagnoseBrand it has no Parcelable or Serializable support. Setters store references without
 * copying, so callers share the lists they pass in.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;

import java.util.List;

/**
 * Description：Diagnose接口返回车型基本信息实体
 */
public class DiagnoseMenu {

    /**
     * 上级目录,即品牌英文名称
     */
    private String parent;
    /**
     * 目录名称,即车系英文名称
     */
    private String diagnoseMenu;
    /**
     * 目录名称,即车系中文名称
     */
    private String diagnoseMenuCn;
    /**
     * 车型英文名称(可能为"")
     */
    private String diagnoseFunction;
    /**
     * 车型中文名称(可能为"")
     */
    private String diagnoseFunctionCn;

    /**
     * 车型对应资源包文件列表,存在车型信息时有意义
     */
    private List<VehicleData> files;

    /**
     * 车型对应下载过的资源包文件列表,存在车型信息时有意义
     */
    private List<DsResourceVersion> alreadyDownload;

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public String getDiagnoseMenuCn() {
        return diagnoseMenuCn;
    }

    public void setDiagnoseMenuCn(String diagnoseMenuCn) {
        this.diagnoseMenuCn = diagnoseMenuCn;
    }

    public String getDiagnoseFunction() {
        return diagnoseFunction;
    }

    public void setDiagnoseFunction(String diagnoseFunction) {
        this.diagnoseFunction = diagnoseFunction;
    }

    public String getDiagnoseFunctionCn() {
        return diagnoseFunctionCn;
    }

    public void setDiagnoseFunctionCn(String diagnoseFunctionCn) {
        this.diagnoseFunctionCn = diagnoseFunctionCn;
    }

    public List<VehicleData> getFiles() {
        return files;
    }

    /**
     * Stores the given list itself; later changes to it show through getFiles.
     */
    public void setFiles(List<VehicleData> files) {
        this.files = files;
    }

    /**
     * Kept separate from files; nothing here checks that downloaded entries also appear in files.
     */
    public List<DsResourceVersion> getAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(List<DsResourceVersion> alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
