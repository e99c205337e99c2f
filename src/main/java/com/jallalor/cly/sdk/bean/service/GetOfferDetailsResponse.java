/*
 * Maps an offer detail answer. data carries an int serviceModule next to two alternative shapes,
 * one for repair offers and one for maintenance offers. Both shapes hold the same pair of headers,
 * a BiddingOfferBaseBean and a RepairBaseBean, but lay out their offer items differently. This
 * class does not tie serviceModule to which shape is filled, so a reader should null-check both
 * getters.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.repair.BiddingOfferBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import java.io.Serializable;
import java.util.List;

public class GetOfferDetailsResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private int serviceModule;
        private RepairOfferDetailsBaseBean repairOfferDetailsBase;
        private MaintainOfferDetailsBaseBean maintainOfferDetailsBase;
        public int getServiceModule() { return serviceModule; }
        public RepairOfferDetailsBaseBean getRepairOfferDetailsBase() { return repairOfferDetailsBase; }
        public MaintainOfferDetailsBaseBean getMaintainOfferDetailsBase() { return maintainOfferDetailsBase; }
        public static class RepairOfferDetailsBaseBean implements Serializable {
            private BiddingOfferBaseBean biddingOfferBase;
            private RepairBaseBean biddingOrderBase;
            /**
             * Repair items come as one flat list of ItemListBean.
             */
            private List<com.jallalor.cly.sdk.bean.order.ItemListBean> offerItem;
            public BiddingOfferBaseBean getBiddingOfferBase() { return biddingOfferBase; }
            public RepairBaseBean getBiddingOrderBase() { return biddingOrderBase; }
            public List<com.jallalor.cly.sdk.bean.order.ItemListBean> getOfferItem() { return offerItem; }
        }
        public static class MaintainOfferDetailsBaseBean implements Serializable {
            private BiddingOfferBaseBean biddingOfferBase;
            private RepairBaseBean biddingOrderBase;
            /**
             * Maintenance items are grouped. Each MaintainItemListBean holds its own itemList, so
             * the same ItemListBean type sits one level deeper than in the repair shape.
             */
            private List<MaintainItemListBean> maintainItemList;
            public BiddingOfferBaseBean getBiddingOfferBase() { return biddingOfferBase; }
            public RepairBaseBean getBiddingOrderBase() { return biddingOrderBase; }
            public List<MaintainItemListBean> getMaintainItemList() { return maintainItemList; }
            public static class MaintainItemListBean implements Serializable {
                private List<com.jallalor.cly.sdk.bean.order.ItemListBean> itemList;
                public List<com.jallalor.cly.sdk.bean.order.ItemListBean> getItemList() { return itemList; }
            }
        }
    }
}
