/*
 * Gathers the configuration of one system: lists of function units and app entries, string-keyed
 * maps of protocol, command, idle, link, process, security access and active parameter settings
 * and of VCIParam records, the protocol library name and path, and a system type. Every member is
 * a plain field with a getter and setter; nothing is built, checked or copied here, so each getter
 * hands back the very list or map that was set, and changes made through it are seen by every
 * holder.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class VCICfg {
    /**
     * Kept as a plain list, while mapIdleFunction holds FunctionUnit entries keyed by string;
     * nothing here relates the two collections.
     */
    private List<FunctionUnit> functionUintList;
    /**
     * The map is stored as given, so duplicate or missing keys are settled entirely by whoever
     * built it.
     */
    private Map<String,ConfigResourceStruct> mapProtocols;
    /**
     * protocolSoName and protocolSoPath are two separate strings; nothing here joins them or
     * checks that the named file exists.
     */
    private String protocolSoName;
    private String protocolSoPath;
    private List<BrushAndWriteEcuInfo> appBrushWriteECUList;
    /**
     * Declared as ArrayList, unlike the other collections typed by the List or Map interface, so
     * setAppDemoBinList accepts only an ArrayList.
     */
    private ArrayList<AppDemoBin> appDemoBinList;
    private Map<String,ConfigResourceStruct> mapActiveParams;
    private Map<String,Command> mapCommand;
    private Map<String,FunctionUnit> mapIdleFunction;
    private Map<String,ConfigResourceStruct> mapIdleLinksCfgs;
    private Map<String,ConfigResourceStruct> mapProcessFunConfigs;
    private Map<String,ConfigResourceStruct> mapSecurityAccessConfigs;
    private Map<String,VCIParam> mapVCIParam;
    /**
     * A primitive int that reads 0 until setSystemType runs, so 0 cannot be told apart from an
     * unset value.
     */
    private int systemType;

    public List<FunctionUnit> getFunctionUintList() {
        return functionUintList;
    }

    public Map<String,ConfigResourceStruct> getMapProtocols() {
        return mapProtocols;
    }

    public String getProtocolSoName() {
        return protocolSoName;
    }

    public String getProtocolSoPath() {
        return protocolSoPath;
    }

    public void setAppBrushWriteECUList(List<BrushAndWriteEcuInfo> appBrushWriteECUList) {
        this.appBrushWriteECUList = appBrushWriteECUList;
    }

    public void setAppDemoBinList(ArrayList<AppDemoBin> appDemoBinList) {
        this.appDemoBinList = appDemoBinList;
    }

    public void setFunctionUintList(List<FunctionUnit> functionUintList) {
        this.functionUintList = functionUintList;
    }

    public void setMapActiveParams(Map<String,ConfigResourceStruct> mapActiveParams) {
        this.mapActiveParams = mapActiveParams;
    }

    public void setMapCommand(Map<String,Command> mapCommand) {
        this.mapCommand = mapCommand;
    }

    public void setMapIdleFunction(Map<String,FunctionUnit> mapIdleFunction) {
        this.mapIdleFunction = mapIdleFunction;
    }

    public void setMapIdleLinksCfgs(Map<String,ConfigResourceStruct> mapIdleLinksCfgs) {
        this.mapIdleLinksCfgs = mapIdleLinksCfgs;
    }

    public void setMapProcessFunConfigs(Map<String,ConfigResourceStruct> mapProcessFunConfigs) {
        this.mapProcessFunConfigs = mapProcessFunConfigs;
    }

    public void setMapProtocols(Map<String,ConfigResourceStruct> mapProtocols) {
        this.mapProtocols = mapProtocols;
    }

    public void setMapSecurityAccessConfigs(Map<String,ConfigResourceStruct> mapSecurityAccessConfigs) {
        this.mapSecurityAccessConfigs = mapSecurityAccessConfigs;
    }

    public void setMapVCIParam(Map<String,VCIParam> mapVCIParam) {
        this.mapVCIParam = mapVCIParam;
    }

    public void setProtocolSoName(String protocolSoName) {
        this.protocolSoName = protocolSoName;
    }

    public void setProtocolSoPath(String protocolSoPath) {
        this.protocolSoPath = protocolSoPath;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public List<BrushAndWriteEcuInfo> getAppBrushWriteECUList() {
        return appBrushWriteECUList;
    }

    public ArrayList<AppDemoBin> getAppDemoBinList() {
        return appDemoBinList;
    }

    public Map<String,ConfigResourceStruct> getMapActiveParams() {
        return mapActiveParams;
    }

    public Map<String,Command> getMapCommand() {
        return mapCommand;
    }

    public Map<String,FunctionUnit> getMapIdleFunction() {
        return mapIdleFunction;
    }

    public Map<String,ConfigResourceStruct> getMapIdleLinksCfgs() {
        return mapIdleLinksCfgs;
    }

    public Map<String,ConfigResourceStruct> getMapProcessFunConfigs() {
        return mapProcessFunConfigs;
    }

    public Map<String,ConfigResourceStruct> getMapSecurityAccessConfigs() {
        return mapSecurityAccessConfigs;
    }

    public Map<String,VCIParam> getMapVCIParam() {
        return mapVCIParam;
    }

    public int getSystemType() {
        return systemType;
    }
}
