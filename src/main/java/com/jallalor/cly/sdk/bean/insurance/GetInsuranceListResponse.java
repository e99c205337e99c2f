/*
 * Response wrapper listing insurance orders in summary form: order number, int state, price as
 * text, bidding id, a short vehicle description, a new-car flag, plate number and creation time.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;
import java.io.Serializable;

public class GetInsuranceListResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String orderNumber;
        private int state;
        private String price;
        private String biddingId;
        private VehicleDetailsBean vehicleDetails;
        private boolean newCar;
        private String plateNum;
        /**
         * createTime is held as a long number, while price is a string that callers must parse
         * before any arithmetic.
         */
        private long createTime;
        public String getOrderNumber() { return orderNumber; }
        public int getState() { return state; }
        public String getPrice() { return price; }
        public String getBiddingId() { return biddingId; }
        public VehicleDetailsBean getVehicleDetails() { return vehicleDetails; }
        public boolean isNewCar() { return newCar; }
        public String getPlateNum() { return plateNum; }
        public long getCreateTime() { return createTime; }
        /**
         * Carries only brand and series names, unlike the richer VehicleDetailsBean of
         * GetInsuranceItemsResponse.
         */
        public static class VehicleDetailsBean implements Serializable {
            private String brandName;
            private String seriesName;
            public String getBrandName() { return brandName; }
            public String getSeriesName() { return seriesName; }
        }
    }
}
