package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetClyUserMessageResponse extends BaseBean {
    public static class MessagesBean implements Serializable {
        private GetClyUserMessageResponse.OrderInfo orderInfo;
        private boolean readMessage;
        private String id;
        private String image;
        private String messageX;
        private long createTime;
        private String additional;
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
        private int biddingId;
        private int skipType;
        private int serviceModule;
        private int businessId;
        public String getBiddingNumber() { return biddingNumber; }
        public String getOrderNum() { return orderNum; }
        public int getBiddingId() { return biddingId; }
        public int getSkipType() { return skipType; }
        public int getServiceModule() { return serviceModule; }
        public int getBusinessId() { return businessId; }
    }
}
