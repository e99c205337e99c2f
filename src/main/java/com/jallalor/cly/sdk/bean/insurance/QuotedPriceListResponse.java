/*
 * Response wrapper holding an order state and the list of quoted prices for that order, each quote
 * exposing only a read state.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class QuotedPriceListResponse extends BaseBean {
    private QuotedListBean data;
    public QuotedListBean getData() { return data; }
    public static class QuotedListBean implements Serializable {
        /**
         * orderState and readState are int codes with no meaning attached in this class; both are
         * 0 in a new instance.
         */
        private int orderState;
        private List<QuotedPriceListResponse.QuotedListBean.QuotedPricesBean> quotedPrices;
        public int getOrderState() { return orderState; }
        public List<QuotedPriceListResponse.QuotedListBean.QuotedPricesBean> getQuotedPrices() { return quotedPrices; }
        public static class QuotedPricesBean implements Serializable {
            private int readState;
            public int getReadState() { return readState; }
        }
    }
}
