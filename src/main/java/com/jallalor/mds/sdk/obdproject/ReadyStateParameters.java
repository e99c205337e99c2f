/*
 * Holds three strings, jxztxm, jxwwcxm and imReadyState, and ten boolean flags, each read and
 * written by a plain getter and setter. No member is derived from another, so changing one never
 * updates any other.
 */
package com.jallalor.mds.sdk.obdproject;

public class ReadyStateParameters {
    /**
     * Strings carry no format check and stay null until set.
     */
    private String jxztxm;

    public String getJxztxm() {
        return jxztxm;
    }

    public void setJxztxm(String jxztxm) {
        this.jxztxm = jxztxm;
    }

    private String jxwwcxm;

    public String getJxwwcxm() {
        return jxwwcxm;
    }

    public void setJxwwcxm(String jxwwcxm) {
        this.jxwwcxm = jxwwcxm;
    }

    private String imReadyState;

    public String getImReadyState() {
        return imReadyState;
    }

    public void setImReadyState(String imReadyState) {
        this.imReadyState = imReadyState;
    }

    /**
     * Flag getters use the get prefix rather than is, so code looking for isX boolean accessors
     * finds only isIuprCountThanTwo.
     */
    private boolean readyStateDOC;

    /**
     * Primitive booleans cannot be null, so false means either a false result or a value never
     * set.
     */
    public boolean getReadyStateDOC() {
        return readyStateDOC;
    }

    public void setReadyStateDOC(boolean readyStateDOC) {
        this.readyStateDOC = readyStateDOC;
    }

    private boolean readyStateSCR;

    public boolean getReadyStateSCR() {
        return readyStateSCR;
    }

    public void setReadyStateSCR(boolean readyStateSCR) {
        this.readyStateSCR = readyStateSCR;
    }

    private boolean readyStateDPF;

    public boolean getReadyStateDPF() {
        return readyStateDPF;
    }

    public void setReadyStateDPF(boolean readyStateDPF) {
        this.readyStateDPF = readyStateDPF;
    }

    private boolean readyStateEGR;

    public boolean getReadyStateEGR() {
        return readyStateEGR;
    }

    public void setReadyStateEGR(boolean readyStateEGR) {
        this.readyStateEGR = readyStateEGR;
    }

    private boolean readyStatePOC;

    public boolean getReadyStatePOC() {
        return readyStatePOC;
    }

    public void setReadyStatePOC(boolean readyStatePOC) {
        this.readyStatePOC = readyStatePOC;
    }

    /**
     * Set from outside; nothing here counts or compares, so the flag holds only what the caller
     * decided.
     */
    private boolean iuprCountThanTwo;

    public boolean getIuprCountThanTwo() {
        return iuprCountThanTwo;
    }

    public void setIuprCountThanTwo(boolean iuprCountThanTwo) {
        this.iuprCountThanTwo = iuprCountThanTwo;
    }

    /**
     * OSensors and OSHeater are separate flags; neither implies the other.
     */
    private boolean readyStateOSensors;

    public boolean getReadyStateOSensors() {
        return readyStateOSensors;
    }

    public void setReadyStateOSensors(boolean readyStateOSensors) {
        this.readyStateOSensors = readyStateOSensors;
    }

    private boolean readyStateOSHeater;

    public boolean getReadyStateOSHeater() {
        return readyStateOSHeater;
    }

    public void setReadyStateOSHeater(boolean readyStateOSHeater) {
        this.readyStateOSHeater = readyStateOSHeater;
    }

    /**
     * Kept apart from readyStateEGR; the two are set independently.
     */
    private boolean readyStateGasolineEGR;

    public boolean getReadyStateGasolineEGR() {
        return readyStateGasolineEGR;
    }

    public void setReadyStateGasolineEGR(boolean readyStateGasolineEGR) {
        this.readyStateGasolineEGR = readyStateGasolineEGR;
    }

    private boolean readyStateCatalyticDevice;

    public boolean getReadyStateCatalyticDevice() {
        return readyStateCatalyticDevice;
    }

    public void setReadyStateCatalyticDevice(boolean readyStateCatalyticDevice) {
        this.readyStateCatalyticDevice = readyStateCatalyticDevice;
    }
    /**
     * Reads the same field as getIuprCountThanTwo, so the two can never disagree.
     */
    public boolean isIuprCountThanTwo() {
        return iuprCountThanTwo;
    }
}
