/*
 * Response bean with a success flag, a result string and a nested FeeData payload. FeeData in turn
 * holds one DsAllFeesInfo under vipFeesInfo and a list of DsDeviceCheckInfo. Every field is a
 * plain getter and setter pair, and nothing is created by default, so data and both nested fields
 * start null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class DsScanFeeBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private FeeData data;

    public FeeData getData() {
        return data;
    }

    public void setData(FeeData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class FeeData {
        private DsAllFeesInfo vipFeesInfo;

        public DsAllFeesInfo getVipFeesInfo() {
            return vipFeesInfo;
        }

        public void setVipFeesInfo(DsAllFeesInfo vipFeesInfo) {
            this.vipFeesInfo = vipFeesInfo;
        }
        private java.util.List<DsDeviceCheckInfo> checkFeesInfoList;

        public java.util.List<DsDeviceCheckInfo> getCheckFeesInfoList() {
            return checkFeesInfoList;
        }

        public void setCheckFeesInfoList(java.util.List<DsDeviceCheckInfo> checkFeesInfoList) {
            this.checkFeesInfoList = checkFeesInfoList;
        }
    }
}
