/*
 * Holds one data-stream frame: Serial, CMD and Protocol strings, plus a StreamsBean and a
 * WanGuoVehicleResultBean. The nested objects are held by reference. Protocol also exists on the
 * vehicle record, and nothing here keeps the two values in step.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class WanGuoDataStreamBean {

    private String Serial;
    private String CMD;
    private String Protocol;
    private StreamsBean Streams;
    private WanGuoVehicleResultBean Vehicle;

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

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String Protocol) {
        this.Protocol = Protocol;
    }

    public StreamsBean getStreams() {
        return Streams;
    }

    public void setStreams(StreamsBean Streams) {
        this.Streams = Streams;
    }

    public WanGuoVehicleResultBean getVehicle() {
        return Vehicle;
    }

    public void setVehicle(WanGuoVehicleResultBean Vehicle) {
        this.Vehicle = Vehicle;
    }
}
