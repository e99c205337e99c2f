/*
 * Response wrapper whose data holds the fields of a payment request: app id, partner id, prepay
 * id, nonce string, timestamp, package and signature, all as strings read through getters.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class WeiXinPayMaintainOrderFormParent extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Named appPackage because package is a Java keyword and cannot be used as a field name.
         */
        private String appPackage;
        private String sign;
        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getAppPackage() { return appPackage; }
        public String getSign() { return sign; }
    }
}
