/*
 * Refund detail response: data holds a refund state code, amount, reason, refund and order
 * numbers, a platform phone, an image list and several long timestamps, all read through getters.
 */
package com.jallalor.cly.sdk.bean.refund;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class RefundDetailResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<String> images;
        private int refundState;
        /**
         * expireTime and currentTime arrive together, so a remaining time can be taken as
         * expireTime minus currentTime without the local clock, e.g. 90000 minus 30000 gives 60000
         * in their shared unit.
         */
        private long expireTime;
        private long currentTime;
        private long processTime;
        /**
         * refundAmount is text, so any arithmetic on it needs parsing first; nothing here converts
         * it.
         */
        private String refundAmount;
        private long cancelTime;
        private String reason;
        private long createTime;
        private String refundNum;
        private String platformTel;
        private String orderNum;
        public List<String> getImages() { return images; }
        public int getRefundState() { return refundState; }
        public long getExpireTime() { return expireTime; }
        public long getCurrentTime() { return currentTime; }
        public long getProcessTime() { return processTime; }
        public String getRefundAmount() { return refundAmount; }
        public long getCancelTime() { return cancelTime; }
        public String getReason() { return reason; }
        public long getCreateTime() { return createTime; }
        public String getRefundNum() { return refundNum; }
        public String getPlatformTel() { return platformTel; }
        public String getOrderNum() { return orderNum; }
    }
}
