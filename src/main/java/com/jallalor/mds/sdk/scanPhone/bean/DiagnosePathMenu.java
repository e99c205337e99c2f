/*
 * Same shape as DiagnoseMenu but for the active diagnosis path: files holds path configuration
 * entries and alreadyDownload holds downloaded path versions. Values are stored and returned by
 * reference with no checks, so lists are null until set.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;

import java.util.List;

/**
 * Description：主动诊断接口返回车型基本信息实体
 */
public class DiagnosePathMenu {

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
     * path配置表,存在车型信息时有意义
     */
    private List<DiagnosePathInfo> files;

    /**
     * 车型对应下载过的资源包文件列表,存在车型信息时有意义
     */
    private List<ActivePathVersion> alreadyDownload;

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

    /**
     * Returns the stored value unchanged, including an empty string when the entry has no model.
     */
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

    /**
     * Null until setFiles is called; the list is shared, not copied.
     */
    public List<DiagnosePathInfo> getFiles() {
        return files;
    }

    public void setFiles(List<DiagnosePathInfo> files) {
        this.files = files;
    }

    /**
     * Independent of files; nothing here matches downloaded versions against the path entries.
     */
    public List<ActivePathVersion> getAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(List<ActivePathVersion> alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
