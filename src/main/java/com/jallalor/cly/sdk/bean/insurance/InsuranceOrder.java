/*
 * Serializable snapshot of an insurance order: a business id, the price and original price as
 * text, a list of priced items, and the insured party's papers. Every member is read-only here, so
 * a new instance returns null for each object field and 0 for the int codes.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;
import java.util.List;

public class InsuranceOrder implements Serializable {
    private BusinessInfoBean businessInfo;
    private String price;
    /**
     * Typed with the nested ItemListBean, which is a distinct type from the top-level order
     * ItemListBean and from OrderDetailsResponse's ItemListBeanX despite their similar fields.
     */
    private List<InsuranceOrder.ItemListBean> itemList;
    private InsuranceOrder.PapersInfoBean papersInfo;
    private String originalPrice;
    public BusinessInfoBean getBusinessInfo() { return businessInfo; }
    public String getPrice() { return price; }
    public List<InsuranceOrder.ItemListBean> getItemList() { return itemList; }
    public InsuranceOrder.PapersInfoBean getPapersInfo() { return papersInfo; }
    public String getOriginalPrice() { return originalPrice; }
    public static class ItemListBean implements Serializable {
        private int type;
        private String insuranceItem;
        private String price;
        private String property;
        public int getType() { return type; }
        public String getInsuranceItem() { return insuranceItem; }
        public String getPrice() { return price; }
        public String getProperty() { return property; }
    }
    public static class PapersInfoBean implements Serializable {
        /**
         * insureType is an int code; nothing here ties its value to whether the person or the
         * company papers are set, so either, both or neither may be null.
         */
        private int insureType;
        private CarInsurancePapersPersonBean carInsurancePapersPerson;
        private CarInsurancePapersCompanyBean carInsurancePapersCompany;
        public int getInsureType() { return insureType; }
        public CarInsurancePapersPersonBean getCarInsurancePapersPerson() { return carInsurancePapersPerson; }
        public CarInsurancePapersCompanyBean getCarInsurancePapersCompany() { return carInsurancePapersCompany; }
        public static class CarInsurancePapersPersonBean implements Serializable {
            private String name;
            private String idCardNum;
            public String getName() { return name; }
            public String getIdCardNum() { return idCardNum; }
        }
        public static class CarInsurancePapersCompanyBean implements Serializable {
            private String name;
            private String licenseNum;
            public String getName() { return name; }
            public String getLicenseNum() { return licenseNum; }
        }
    }
    public static class BusinessInfoBean implements Serializable {
        private String id;
        public String getId() { return id; }
    }
}
