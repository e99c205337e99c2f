/*
 * Response whose DataBean bundles a serviceModule code with one CarInsuranceResponse and five
 * RepairBiddingResponse slots, each with its own accessors. Nothing in the class links
 * serviceModule to which slot is filled or enforces that only one is set. Callers decide which
 * getter to read, and unset slots return null.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OrderConfimResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int code, so it defaults to 0 when absent. It is stored independently of the response
         * objects below.
         */
        private int serviceModule;
        /**
         * The only slot typed as CarInsuranceResponse.
         */
        private CarInsuranceResponse carInsurance;
        /**
         * repairBidding, maintain, carWash, metalPainting and otherDiscount share the
         * RepairBiddingResponse type, so the same price and item fields apply to each.
         */
        private RepairBiddingResponse repairBidding;
        private RepairBiddingResponse maintain;
        private RepairBiddingResponse carWash;
        private RepairBiddingResponse metalPainting;
        private RepairBiddingResponse otherDiscount;

        public RepairBiddingResponse getOtherDiscount() {
            return otherDiscount;
        }

        public void setOtherDiscount(RepairBiddingResponse otherDiscount) {
            this.otherDiscount = otherDiscount;
        }

        public RepairBiddingResponse getMetalPainting() {
            return metalPainting;
        }

        public void setMetalPainting(RepairBiddingResponse metalPainting) {
            this.metalPainting = metalPainting;
        }

        public RepairBiddingResponse getCarWash() {
            return carWash;
        }

        public void setCarWash(RepairBiddingResponse carWash) {
            this.carWash = carWash;
        }

        public RepairBiddingResponse getMaintain() {
            return maintain;
        }

        public void setMaintain(RepairBiddingResponse maintain) {
            this.maintain = maintain;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public RepairBiddingResponse getRepairBidding() {
            return repairBidding;
        }

        public void setRepairBidding(RepairBiddingResponse repairBidding) {
            this.repairBidding = repairBidding;
        }

        public CarInsuranceResponse getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(CarInsuranceResponse carInsurance) {
            this.carInsurance = carInsurance;
        }
    }
}
