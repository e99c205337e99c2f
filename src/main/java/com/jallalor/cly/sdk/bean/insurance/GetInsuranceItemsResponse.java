/*
 * Response wrapper for one insurance request's details: a single InsuranceItemsBean groups the
 * type, city, phone number, vehicle details, chosen company, selected items, two file references
 * and the vehicle's plate, owner, dates, price and vin. Every nested type declares only getters,
 * so a fresh instance returns null for each object field and 0 for ItemsBean.type.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetInsuranceItemsResponse extends BaseBean {
    private InsuranceItemsBean data;
    public InsuranceItemsBean getData() { return data; }
    public static class InsuranceItemsBean implements Serializable {
        private String type;
        private String city;
        private VehicleDetailsBean vehicleDetails;
        private String vehicleInfo;
        private String tel;
        private InsuranceCompanyBean insuranceCompany;
        /**
         * Declared with the full nested path, it refers to the ItemsBean below and not to
         * similarly shaped item beans in other responses.
         */
        private List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> items;
        private String fileFront;
        private String fileVerso;
        private String plateNum;
        private String ownerName;
        /**
         * The dates, times and carPrices are all kept as strings, so any parsing or formatting is
         * left to callers.
         */
        private String registerTime;
        private String getCarTime;
        private String carPrices;
        private String vin;
        public String getType() { return type; }
        public String getCity() { return city; }
        public VehicleDetailsBean getVehicleDetails() { return vehicleDetails; }
        public String getVehicleInfo() { return vehicleInfo; }
        public String getTel() { return tel; }
        public InsuranceCompanyBean getInsuranceCompany() { return insuranceCompany; }
        public List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> getItems() { return items; }
        public String getFileFront() { return fileFront; }
        public String getFileVerso() { return fileVerso; }
        public String getPlateNum() { return plateNum; }
        public String getOwnerName() { return ownerName; }
        public String getRegisterTime() { return registerTime; }
        public String getGetCarTime() { return getCarTime; }
        public String getCarPrices() { return carPrices; }
        public String getVin() { return vin; }
        public static class ItemsBean implements Serializable {
            private String insuranceItemId;
            private String insuranceItem;
            private String property;
            /**
             * type is a plain int code; this class gives its values no meaning.
             */
            private int type;
            public String getInsuranceItemId() { return insuranceItemId; }
            public String getInsuranceItem() { return insuranceItem; }
            public String getProperty() { return property; }
            public int getType() { return type; }
        }
        /**
         * This VehicleDetailsBean is a separate type from the one in GetInsuranceListResponse; it
         * also carries vehicleNum, logo and modelName, and neither can be assigned to the other.
         */
        public static class VehicleDetailsBean implements Serializable {
            private String vehicleNum;
            private String logo;
            private String brandName;
            private String seriesName;
            private String modelName;
            public String getVehicleNum() { return vehicleNum; }
            public String getLogo() { return logo; }
            public String getBrandName() { return brandName; }
            public String getSeriesName() { return seriesName; }
            public String getModelName() { return modelName; }
        }
        /**
         * Holds only a company name and number, both read-only.
         */
        public static class InsuranceCompanyBean implements Serializable {
            private String name;
            private String number;
            public String getName() { return name; }
            public String getNumber() { return number; }
        }
    }
}
