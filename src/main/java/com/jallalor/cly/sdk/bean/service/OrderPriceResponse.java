/*
 * Holds an order's payment summary under repay: title, price as text, payWay, serviceModule,
 * orderNum and two long times, expireTime and currentTime. orderNum, payWay, price and
 * serviceModule have setters, so a RepayBean can also be built locally. In that case title stays
 * null and both times stay 0.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class OrderPriceResponse extends BaseBean {
    private RepayBean repay;
    public RepayBean getRepay() { return repay; }
    public static class RepayBean implements Serializable {
        private String title;
        private String price;
        private long expireTime;
        private long currentTime;
        private String payWay;
        private int serviceModule;
        private String orderNum;
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public long getExpireTime() { return expireTime; }
        public long getCurrentTime() { return currentTime; }
        public String getPayWay() { return payWay; }
        public int getServiceModule() { return serviceModule; }
        public String getOrderNum() { return orderNum; }
        public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
        public void setPayWay(String payWay) { this.payWay = payWay; }
        public void setPrice(String price) { this.price = price; }
        public void setServiceModule(int serviceModule) { this.serviceModule = serviceModule; }
    }
}
