/*
 * Response wrapper whose DataBean nests an order number, insurance text and a list of
 * OrderTrackingBean entries. Only getOrderNumber changes what it returns.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetOrderTrackingResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderNumber;
        private String insureInfo;
        private List<OrderTrackingBean> orderTrackingList;

        /**
         * Substitutes the placeholder "----" while the field is null, so display code never
         * receives null here. An empty string is returned unchanged, and the field itself stays
         * null.
         */
        public String getOrderNumber() {
            if (orderNumber == null) {
                return "----";
            }
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getInsureInfo() {
            return insureInfo;
        }

        public void setInsureInfo(String insureInfo) {
            this.insureInfo = insureInfo;
        }

        public List<OrderTrackingBean> getOrderTrackingList() {
            return orderTrackingList;
        }

        public void setOrderTrackingList(List<OrderTrackingBean> orderTrackingList) {
            this.orderTrackingList = orderTrackingList;
        }
    }
}
