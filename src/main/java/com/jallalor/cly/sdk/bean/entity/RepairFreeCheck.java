/*
 * Groups three inputs into one Serializable object: an image list, a string-keyed map of values
 * and a RepairBiddingRequest. Two getter/setter pairs read and write the same map field, so a
 * value set through either pair is visible through the other.
 */
package com.jallalor.cly.sdk.bean.entity;

import com.jallalor.cly.sdk.bean.image.ImageInfo;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RepairFreeCheck implements Serializable {

    private List<ImageInfo> drr;
    private Map<String, Object> mStringObjectMap;
    private RepairBiddingRequest repairBiddingRequest;

    public List<ImageInfo> getDrr() {
        return drr;
    }

    public void setDrr(List<ImageInfo> drr) {
        this.drr = drr;
    }

    /**
     * getmStringObjectMap/setmStringObjectMap and getStringObjectMap/setStringObjectMap all share
     * mStringObjectMap; changing one pair changes what the other returns.
     */
    public Map<String, Object> getmStringObjectMap() {
        return mStringObjectMap;
    }

    public void setmStringObjectMap(Map<String, Object> mStringObjectMap) {
        this.mStringObjectMap = mStringObjectMap;
    }

    public RepairBiddingRequest getRepairBiddingRequest() {
        return repairBiddingRequest;
    }

    public void setRepairBiddingRequest(RepairBiddingRequest repairBiddingRequest) {
        this.repairBiddingRequest = repairBiddingRequest;
    }

    public Map<String, Object> getStringObjectMap() {
        return mStringObjectMap;
    }

    public void setStringObjectMap(Map<String, Object> mStringObjectMap) {
        this.mStringObjectMap = mStringObjectMap;
    }
}
