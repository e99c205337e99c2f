/*
 * Response wrapper for bid details: data carries a serviceModule int plus three detail holders,
 * for repair, maintenance and car insurance. Each holder is its own field with its own getter;
 * nothing here ties serviceModule to which holder is filled, and a holder never filled reads as
 * null.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairOrderInfoBean;
import java.io.Serializable;
import java.util.List;

public class GetBiddingDetailsResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private int serviceModule;
        private RepairBidingDetailsBaseBean repairBidingDetailsBase;
        private MaintainBiddingDetailsBaseBean maintainBiddingDetailsBase;
        private CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase;
        public int getServiceModule() { return serviceModule; }
        public RepairBidingDetailsBaseBean getRepairBidingDetailsBase() { return repairBidingDetailsBase; }
        public MaintainBiddingDetailsBaseBean getMaintainBiddingDetailsBase() { return maintainBiddingDetailsBase; }
        public CarInsuranceBiddingDetailsBase getCarInsuranceBiddingDetailsBase() { return carInsuranceBiddingDetailsBase; }
        /**
         * Repair details: a RepairBaseBean plus a RepairOrderInfoBean with description, diagnostic
         * id, faults, normal systems and images.
         */
        public static class RepairBidingDetailsBaseBean implements Serializable {
            private RepairBaseBean repairBase;
            private RepairOrderInfoBean repairOrderInfo;
            public RepairBaseBean getRepairBase() { return repairBase; }
            public RepairOrderInfoBean getRepairOrderInfo() { return repairOrderInfo; }
        }
        /**
         * Maintenance details reuse RepairBaseBean as their base, under the name biddingBase,
         * beside a MaintainDetailInfo.
         */
        public static class MaintainBiddingDetailsBaseBean implements Serializable {
            private RepairBaseBean biddingBase;
            private MaintainDetailInfo maintainInfo;
            public RepairBaseBean getBiddingBase() { return biddingBase; }
            public MaintainDetailInfo getMaintainInfo() { return maintainInfo; }
            public static class MaintainInfoBean implements Serializable {
                private List<String> images;
                public List<String> getImages() { return images; }
            }
        }
    }
}
