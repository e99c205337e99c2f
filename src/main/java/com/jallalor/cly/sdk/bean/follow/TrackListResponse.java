/*
 * Response whose data is a list of entries. Each entry joins a BusinessOrderInfo, an orderNum, a
 * serviceModule code, a VehicleInfoBean with plate number and vehicle name, a title and price
 * string, and several time values. All fields are getter-only. currentTime travels inside each
 * entry, so the other times can be compared against a value from the same response.
 */
package com.jallalor.cly.sdk.bean.follow;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import java.io.Serializable;
import java.util.List;

public class TrackListResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private BusinessOrderInfo businessInfo;
        private String orderNum;
        private int serviceModule;
        private VehicleInfoBean vehicleInfo;
        private long orderTime;
        private String title;
        private String price;
        private long factoryTime;
        /**
         * An int, unlike the long times beside it, so it tops out at 2,147,483,647 and cannot hold
         * a millisecond epoch value. Its accessor is named getGetCarTime by the usual get-prefix
         * rule.
         */
        private int getCarTime;
        private long currentTime;
        public BusinessOrderInfo getBusinessInfo() { return businessInfo; }
        public String getOrderNum() { return orderNum; }
        public int getServiceModule() { return serviceModule; }
        public VehicleInfoBean getVehicleInfo() { return vehicleInfo; }
        public long getOrderTime() { return orderTime; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public long getFactoryTime() { return factoryTime; }
        public int getGetCarTime() { return getCarTime; }
        public long getCurrentTime() { return currentTime; }
        /**
         * Static nested vehicle summary with only a plate number and a vehicle name.
         */
        public static class VehicleInfoBean implements Serializable {
            private String plateNum;
            private String vehicleName;
            public String getPlateNum() { return plateNum; }
            public String getVehicleName() { return vehicleName; }
        }
    }
}
