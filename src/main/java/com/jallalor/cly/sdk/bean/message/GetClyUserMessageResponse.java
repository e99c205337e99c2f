/*
 * Response wrapper listing user messages. Each message carries read flags, an id, an image, text,
 * a creation time and extra text, plus an OrderInfo with bidding, order and business identifiers,
 * an int skipType and a service module.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetClyUserMessageResponse extends BaseBean {
    private List<MessagesBean> messages;
    public List<MessagesBean> getMessages() { return messages; }
    public static class MessagesBean implements Serializable {
        private GetClyUserMessageResponse.OrderInfo orderInfo;
        private boolean readMessage;
        private String id;
        private String image;
        private String messageX;
        private long createTime;
        private String additional;
        /**
         * setReadState changes only readState; isReadMessage keeps returning readMessage as
         * received.
         */
        private int readState;
        public GetClyUserMessageResponse.OrderInfo getOrderInfo() { return orderInfo; }
        public boolean isReadMessage() { return readMessage; }
        public String getId() { return id; }
        public String getImage() { return image; }
        public String getMessageX() { return messageX; }
        public long getCreateTime() { return createTime; }
        public String getAdditional() { return additional; }
        public void setReadState(int readState) { this.readState = readState; }
    }
    public static class OrderInfo implements Serializable {
        private String biddingNumber;
        private String orderNum;
        private String biddingId;
        /**
         * skipType is an int code and serviceModule is a string here, while OrderDetailsResponse
         * stores serviceModule as an int, so comparing the two needs a conversion.
         */
        private int skipType;
        private String serviceModule;
        private String businessId;
        public String getBiddingNumber() { return biddingNumber; }
        public String getOrderNum() { return orderNum; }
        public String getBiddingId() { return biddingId; }
        public int getSkipType() { return skipType; }
        public String getServiceModule() { return serviceModule; }
        public String getBusinessId() { return businessId; }
    }
}
