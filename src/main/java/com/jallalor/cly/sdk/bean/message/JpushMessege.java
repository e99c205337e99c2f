package com.jallalor.cly.sdk.bean.message;

import java.io.Serializable;

public class JpushMessege implements Serializable {
    public static class Extras implements Serializable {
        private JpushOrderMsg orderMsg;
        private String audioType;
        private String playCount;
        public JpushOrderMsg getOrderMsg() { return orderMsg; }
        public String getAudioType() { return audioType; }
        public String getPlayCount() { return playCount; }
        public static class JpushOrderMsg implements Serializable {
            private String businessId;
            public String getBusinessId() { return businessId; }
        }
    }
}
