/*
 * Nests three levels. The response holds one DataBean; that holds the bidding state, two long
 * timestamps, two counts and a list of OfferListBean offers, and each offer may carry a
 * BusinessOrderInfo and a ServiceItemBean. Only readState can change after filling, through its
 * setter; every other value is read-only. Every nested class is static and Serializable, so each
 * level can be held or serialized on its own.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import java.io.Serializable;
import java.util.List;

public class OfferListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private int biddingState;
        /**
         * Both timestamps are longs, so a difference such as expireTime minus nowTime needs no
         * parsing; for 1000000 and 400000 it gives 600000 in the same units.
         */
        private long expireTime;
        private long nowTime;
        private List<OfferListBean> offerList;
        /**
         * offerCount and noReadCount are separate ints that are never recomputed from offerList or
         * from each offer's readState, so changing readState leaves noReadCount as it was.
         */
        private int offerCount;
        private int noReadCount;
        public int getBiddingState() { return biddingState; }
        public long getExpireTime() { return expireTime; }
        public long getNowTime() { return nowTime; }
        public List<OfferListBean> getOfferList() { return offerList; }
        public int getOfferCount() { return offerCount; }
        public int getNoReadCount() { return noReadCount; }
        public static class OfferListBean implements Serializable {
            /**
             * accepThis and bidFailed are booleans, false by default, stored apart from offerState
             * and not derived from it.
             */
            private boolean accepThis;
            private String offerId;
            private int readState;
            private int serviceModule;
            private String businessId;
            private String orderNum;
            private BusinessOrderInfo businessInfo;
            private int offerState;
            private boolean bidFailed;
            private String distance;
            private ServiceItemBean serviceItemBean;
            /**
             * An int held apart from price and originalPrice, which are strings and must be parsed
             * before any arithmetic.
             */
            private int precise;
            private String originalPrice;
            private String price;
            public boolean isAccepThis() { return accepThis; }
            public String getOfferId() { return offerId; }
            public int getReadState() { return readState; }
            public int getServiceModule() { return serviceModule; }
            public String getBusinessId() { return businessId; }
            public String getOrderNum() { return orderNum; }
            public BusinessOrderInfo getBusinessInfo() { return businessInfo; }
            public int getOfferState() { return offerState; }
            public boolean isBidFailed() { return bidFailed; }
            public String getDistance() { return distance; }
            public ServiceItemBean getServiceItemBean() { return serviceItemBean; }
            public int getPrecise() { return precise; }
            public String getOriginalPrice() { return originalPrice; }
            public String getPrice() { return price; }
            /**
             * The only setter in this file; it changes this one offer alone.
             */
            public void setReadState(int readState) { this.readState = readState; }
            public static class ServiceItemBean implements Serializable {
                private String title;
                public String getTitle() { return title; }
            }
        }
    }
}
