/*
 * Response whose data describes one entry in detail: a BusinessOrderInfo, a vehicle summary, a
 * serviceModule code, title and price strings, long order, factory and current times, an int
 * getCarTime, and a list of RecordsBean. Each record has a createTime, an int type, text content,
 * a list of image strings and a list of ServiceItemBean items. The data shares most fields with
 * TrackListResponse entries but adds records and has no orderNum. Every field is getter-only.
 */
package com.jallalor.cly.sdk.bean.follow;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import java.io.Serializable;
import java.util.List;

public class TrackUserDetailResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private BusinessOrderInfo businessInfo;
        private VehicleInfoBean vehicleInfo;
        private int serviceModule;
        private List<RecordsBean> records;
        private String title;
        private String price;
        private long factoryTime;
        /**
         * An int among long time values, so like its counterpart in TrackListResponse it cannot
         * hold a millisecond epoch value.
         */
        private int getCarTime;
        private long currentTime;
        private long orderTime;
        public BusinessOrderInfo getBusinessInfo() { return businessInfo; }
        public VehicleInfoBean getVehicleInfo() { return vehicleInfo; }
        public int getServiceModule() { return serviceModule; }
        public List<RecordsBean> getRecords() { return records; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public long getFactoryTime() { return factoryTime; }
        public int getGetCarTime() { return getCarTime; }
        public long getCurrentTime() { return currentTime; }
        public long getOrderTime() { return orderTime; }
        /**
         * One record. Its type is an int code that this class does not interpret.
         */
        public static class RecordsBean implements Serializable {
            private long createTime;
            private int type;
            private List<ServiceItemBean> serviceItem;
            private String content;
            /**
             * A list of plain strings. It stays null if never filled, so check it before
             * iterating.
             */
            private List<String> images;
            public long getCreateTime() { return createTime; }
            public int getType() { return type; }
            public List<ServiceItemBean> getServiceItem() { return serviceItem; }
            public String getContent() { return content; }
            public List<String> getImages() { return images; }
            public static class ServiceItemBean implements Serializable {
            }
        }
        /**
         * Declared separately from TrackListResponse.DataBean.VehicleInfoBean, so the two are
         * distinct types even though they hold the same two fields.
         */
        public static class VehicleInfoBean implements Serializable {
            private String vehicleName;
            private String plateNum;
            public String getVehicleName() { return vehicleName; }
            public String getPlateNum() { return plateNum; }
        }
    }
}
