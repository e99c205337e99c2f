package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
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
            private String biddingOfferBase;
            private String biddingOrderBase;
            private String offerItem;
            public String getBiddingOfferBase() { return biddingOfferBase; }
            public String getBiddingOrderBase() { return biddingOrderBase; }
            public String getOfferItem() { return offerItem; }
        }
        public static class MaintainOfferDetailsBaseBean implements Serializable {
            private String biddingOfferBase;
            private String biddingOrderBase;
            private List<MaintainItemListBean> maintainItemList;
            public String getBiddingOfferBase() { return biddingOfferBase; }
            public String getBiddingOrderBase() { return biddingOrderBase; }
            public List<MaintainItemListBean> getMaintainItemList() { return maintainItemList; }
            public static class MaintainItemListBean implements Serializable {
                private List<ItemListBean> itemList;
                public List<ItemListBean> getItemList() { return itemList; }
                public static class ItemListBean implements Serializable {
                }
            }
        }
    }
}
