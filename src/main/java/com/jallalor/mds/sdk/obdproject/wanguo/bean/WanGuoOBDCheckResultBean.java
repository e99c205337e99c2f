/*
 * Holds the full result of one check. Its scalar states and the ODO and MILODO readings are
 * strings, it has one vehicle record, and it has five lists of sub-records: ECUs, faults, freeze
 * frames, ready states and IUPR entries. Each list is null until its setter runs, and the getters
 * return the stored lists directly. Nothing here checks that the lists agree with the state
 * fields.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

import java.util.List;

public class WanGuoOBDCheckResultBean {
    private String Serial;
    private String CMD;
    /**
     * The three light and communication states are kept as raw text; any mapping to true or false
     * is up to callers.
     */
    private String FaultLightState;
    private String CommunicationState;
    private String ECUFaultLightState;
    private String Protocol;
    private String Type;
    /**
     * ODO and MILODO are numeric readings stored as strings and are never parsed here.
     */
    private String ODO;
    private String MILODO;
    /**
     * Protocol is also stored on this vehicle record, and the two copies are set on their own.
     */
    private WanGuoVehicleResultBean Vehicle;
    /**
     * Callers reading any list must allow for null as well as empty, since a list that was never
     * set is not replaced with an empty one.
     */
    private List<EcusBean> Ecus;
    private List<FaultsBean> Faults;
    private List<FreezeFrameBean> FreezeFrame;
    private List<ReadyStatesBean> ReadyStates;
    private List<IUPRBean> IUPR;

    public String getCMD() {
        return CMD;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public String getFaultLightState() {
        return FaultLightState;
    }

    public void setFaultLightState(String FaultLightState) {
        this.FaultLightState = FaultLightState;
    }

    public String getCommunicationState() {
        return CommunicationState;
    }

    public void setCommunicationState(String CommunicationState) {
        this.CommunicationState = CommunicationState;
    }

    public String getECUFaultLightState() {
        return ECUFaultLightState;
    }

    public void setECUFaultLightState(String ECUFaultLightState) {
        this.ECUFaultLightState = ECUFaultLightState;
    }

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String Protocol) {
        this.Protocol = Protocol;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getODO() {
        return ODO;
    }

    public void setODO(String ODO) {
        this.ODO = ODO;
    }

    public String getMILODO() {
        return MILODO;
    }

    public void setMILODO(String MILODO) {
        this.MILODO = MILODO;
    }

    public WanGuoVehicleResultBean getVehicle() {
        return Vehicle;
    }

    public void setVehicle(WanGuoVehicleResultBean Vehicle) {
        this.Vehicle = Vehicle;
    }

    public List<EcusBean> getEcus() {
        return Ecus;
    }

    public void setEcus(List<EcusBean> Ecus) {
        this.Ecus = Ecus;
    }

    public List<FaultsBean> getFaults() {
        return Faults;
    }

    public void setFaults(List<FaultsBean> Faults) {
        this.Faults = Faults;
    }

    public List<FreezeFrameBean> getFreezeFrame() {
        return FreezeFrame;
    }

    public void setFreezeFrame(List<FreezeFrameBean> FreezeFrame) {
        this.FreezeFrame = FreezeFrame;
    }

    public List<ReadyStatesBean> getReadyStates() {
        return ReadyStates;
    }

    public void setReadyStates(List<ReadyStatesBean> ReadyStates) {
        this.ReadyStates = ReadyStates;
    }

    public List<IUPRBean> getIUPR() {
        return IUPR;
    }

    public void setIUPR(List<IUPRBean> IUPR) {
        this.IUPR = IUPR;
    }
}
