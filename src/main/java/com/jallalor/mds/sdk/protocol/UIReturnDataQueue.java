/*
 * Keeps a bounded blocking queue of UIReturnData for passing items between threads, alongside many
 * string and IntentTitleLeader properties that are only set and read through accessors and never
 * touch the queue. initQueue must run before put, get, clear or getSize, because the queue field
 * starts null and each of those methods uses it directly. Producers call put, which waits while
 * the queue is full, and consumers call get, which waits until an item arrives, in first-in
 * first-out order.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.model.IntentTitleLeader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UIReturnDataQueue {
    /**
     * Stays null until initQueue assigns it, so calling any queue method first throws
     * NullPointerException.
     */
    private BlockingQueue<UIReturnData> queue=null;

    /**
     * Starts as an empty string, so getActivePath never returns null before a set, unlike the
     * other string fields, which start null.
     */
    private String activePath = ""; //当前action路径
    private String vehicle_info;
    private String PinVIN;
    private String FunctionID;
    private String mActionPath;
    private IntentTitleLeader titleLeader;
    private String ecuBrushData;
    private String eCUBrushDriveData;
    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public String getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(String vehicle_info) {
        this.vehicle_info = vehicle_info;
    }


    public String getPinVIN() {
        return PinVIN;
    }

    public void setPinVIN(String pinVIN) {
        PinVIN = pinVIN;
    }

    public String getFunctionID() {
        return FunctionID;
    }

    public void setFunctionID(String functionID) {
        FunctionID = functionID;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String actionPath) {
        mActionPath = actionPath;
    }

    public IntentTitleLeader getTitleLeader() {
        return titleLeader;
    }

    public void setTitleLeader(IntentTitleLeader titleLeader) {
        this.titleLeader = titleLeader;
    }

    public String getEcuBrushData() {
        return ecuBrushData;
    }

    public void setEcuBrushData(String ecuBrushData) {
        this.ecuBrushData = ecuBrushData;
    }

    public String getECUBrushDriveData() {
        return eCUBrushDriveData;
    }

    public void setECUBrushDriveData(String eCUBrushDriveData) {
        this.eCUBrushDriveData = eCUBrushDriveData;
    }

    /**
     * Each call replaces the previous queue and drops its elements; threads already waiting on the
     * old queue keep waiting on it. LinkedBlockingQueue throws IllegalArgumentException when
     * maxElements is zero or negative.
     */
    public void initQueue(int maxElements){
        queue = new LinkedBlockingQueue<>(maxElements);
    }

    /**
     * Blocks while the queue is full, and a null element throws NullPointerException. If the
     * thread is interrupted, it keeps waiting until the element is queued, then restores the
     * interrupt flag before returning.
     */
    public void put(UIReturnData data){
        // The interrupt is only recorded here and set again after the loop, because setting it
        // inside the loop would make the next queue.put throw at once and spin.
        boolean interrupted = false;
        while (true) {
            try {
                queue.put(data);
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits until an element exists and removes it; if the wait is interrupted it returns null
     * instead, so callers must handle a null result.
     */
    public UIReturnData get(){
        UIReturnData d = null;
        try {
            d = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Empties the queue, which frees room for any producer blocked in put.
     */
    public void clear(){
        queue.clear();
    }

    /**
     * The count is a snapshot that other threads can change as soon as it is returned.
     */
    public int getSize(){
        return queue.size();
    }

    /**
     * The properties from here on are plain holders like those above and are independent of the
     * queue.
     */
    private String fileData;
    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    private String callFunctionID;
    public String getCallFunctionID() {
        return callFunctionID;
    }

    public void setCallFunctionID(String callFunctionID) {
        this.callFunctionID = callFunctionID;
    }

    private String functionPath;
    public String getFunctionPath() {
        return functionPath;
    }
    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }
    private String thirdJniApiReturnValue;
    public String getThirdJniApiReturnValue() {
        return thirdJniApiReturnValue;
    }

    public void setThirdJniApiReturnValue(String thirdJniApiReturnValue) {
        this.thirdJniApiReturnValue = thirdJniApiReturnValue;
    }

    private String cacheValue;
    public String getCacheValue() {
        return cacheValue;
    }
    public void setCacheValue(String cacheValue) {
        this.cacheValue = cacheValue;
    }

    private  String systemPath;
    public String getSystemPath() {
        return systemPath;
    }
    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }

    private  String vciPath;
    public String getVciPath() {
        return vciPath;
    }
    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    private  String tpmsID;
    public String getTpmsID() {
        return tpmsID;
    }
    public void setTpmsID(String tpmsID) {
        this.tpmsID = tpmsID;
    }

}
