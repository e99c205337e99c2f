/*
 * Response wrapper for unread message counts: an overall count plus a list of counts per service
 * module.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ClyUserUnReadMessageResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        /**
         * count is stored as received and is never summed from the messageCount values in
         * biddingCount.
         */
        private int count;
        private List<BiddingCountBean> biddingCount;
        public int getCount() { return count; }
        public List<BiddingCountBean> getBiddingCount() { return biddingCount; }
        public static class BiddingCountBean implements Serializable {
            private String serviceModule;
            private int messageCount;
            public String getServiceModule() { return serviceModule; }
            public int getMessageCount() { return messageCount; }
        }
    }
}
