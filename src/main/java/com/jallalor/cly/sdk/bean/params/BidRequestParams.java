/*
 * Groups the insurance-bid request data as static nested classes: vehicle and owner details in
 * InsuranceServiceInfo, and an insurer name with its item list in InsuranceServiceContent. Every
 * nested type is Serializable, so instances can go through Java serialization together with the
 * outer holder.
 */
package com.jallalor.cly.sdk.bean.params;

import java.io.Serializable;
import java.util.List;

public class BidRequestParams implements Serializable {
    /**
     * Only getters are declared here, so each int field reads 0 and each String reads null until
     * something outside this class fills the fields.
     */
    public static class InsuranceServiceInfo implements Serializable {
        private int type;
        private String city;
        private String getCarTime;
        private String carType;
        private String carPrices;
        /**
         * allowContact is an int rather than a boolean, so it can carry any numeric value, not
         * just two states.
         */
        private int allowContact;
        private String contact;
        private String vin;
        private String fileFront;
        private String fileVerso;
        private String plateNum;
        private String ownerName;
        private String registerTime;
        public int getType() { return type; }
        public String getCity() { return city; }
        public String getGetCarTime() { return getCarTime; }
        public String getCarType() { return carType; }
        public String getCarPrices() { return carPrices; }
        public int getAllowContact() { return allowContact; }
        public String getContact() { return contact; }
        public String getVin() { return vin; }
        public String getFileFront() { return fileFront; }
        public String getFileVerso() { return fileVerso; }
        public String getPlateNum() { return plateNum; }
        public String getOwnerName() { return ownerName; }
        public String getRegisterTime() { return registerTime; }
    }
    /**
     * getItems returns the stored list itself, not a copy, so changes made through it alter this
     * object; the list is null when never filled.
     */
    public static class InsuranceServiceContent implements Serializable {
        private String insuranceCompany;
        private List<ItemsBean> items;
        public String getInsuranceCompany() { return insuranceCompany; }
        public List<ItemsBean> getItems() { return items; }
        public static class ItemsBean implements Serializable {
        }
    }
    public static class InsuranceBidParams implements Serializable {
    }
}
