/*
 * Response wrapper for one order's details. Its DataBean holds an int serviceModule plus one
 * CarInsuranceBean and five fields of the shared RepairBiddingBean type. This class never reads
 * serviceModule to choose among them, so callers decide which field to use and must expect the
 * others to be null. The insurance bean nests its own item, papers and vehicle types, while
 * RepairBiddingBean reuses the top-level ItemListBean of this package and declares its own vehicle
 * type.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class OrderDetailsResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private CarInsuranceBean carInsurance;
        /**
         * serviceModule is an int here, the same form that ItemListBean.getVehicleTypeDes takes as
         * its module number, such as 3008.
         */
        private int serviceModule;
        private RepairBiddingBean repairBidding;
        /**
         * maintainOrder, metalOrder, discountOrder and carWashOrder reuse repairBidding's type, so
         * the same reading code can handle all five.
         */
        private RepairBiddingBean maintainOrder;
        private RepairBiddingBean metalOrder;
        private RepairBiddingBean discountOrder;
        private RepairBiddingBean carWashOrder;
        public CarInsuranceBean getCarInsurance() { return carInsurance; }
        public int getServiceModule() { return serviceModule; }
        public RepairBiddingBean getRepairBidding() { return repairBidding; }
        public RepairBiddingBean getMaintainOrder() { return maintainOrder; }
        public RepairBiddingBean getMetalOrder() { return metalOrder; }
        public RepairBiddingBean getDiscountOrder() { return discountOrder; }
        public RepairBiddingBean getCarWashOrder() { return carWashOrder; }
        public static class CarInsuranceBean implements Serializable {
            /**
             * orderState, cancelState, refundState and payMode are separate int codes with no
             * meaning assigned here; each is 0 in a new instance.
             */
            private int orderState;
            private int cancelState;
            private int refundState;
            private int payMode;
            private BusinessOrderInfo businessInfo;
            private PapersInfoBean papersInfo;
            private List<ItemListBeanX> itemList;
            /**
             * compulsoryPrice, vehiclePrice, businessPrice, originalPrices, serviceCharge,
             * returnMoney and price are all strings, so no total is derived or checked in this
             * class, and any arithmetic on them needs parsing first.
             */
            private String compulsoryPrice;
            private String vehiclePrice;
            private String businessPrice;
            private String orderNum;
            private long createTime;
            private String payModeDesc;
            private String invoiceTypeDesc;
            private VehicleInfoBean vehicleInfo;
            private boolean invoiceTypeD;
            private String originalPrices;
            private String serviceCharge;
            private String returnMoney;
            private String price;
            /**
             * expireTime and currentTime arrive as longs in the same bean, so their difference
             * gives the time left in their shared unit without the local clock; for example 1000
             * and 400 leave 600.
             */
            private long expireTime;
            private long currentTime;
            public int getOrderState() { return orderState; }
            public int getCancelState() { return cancelState; }
            public int getRefundState() { return refundState; }
            public int getPayMode() { return payMode; }
            public BusinessOrderInfo getBusinessInfo() { return businessInfo; }
            public PapersInfoBean getPapersInfo() { return papersInfo; }
            public List<ItemListBeanX> getItemList() { return itemList; }
            public String getCompulsoryPrice() { return compulsoryPrice; }
            public String getVehiclePrice() { return vehiclePrice; }
            public String getBusinessPrice() { return businessPrice; }
            public String getOrderNum() { return orderNum; }
            public long getCreateTime() { return createTime; }
            public String getPayModeDesc() { return payModeDesc; }
            public String getInvoiceTypeDesc() { return invoiceTypeDesc; }
            public VehicleInfoBean getVehicleInfo() { return vehicleInfo; }
            public boolean getInvoiceTypeD() { return invoiceTypeD; }
            public String getOriginalPrices() { return originalPrices; }
            public String getServiceCharge() { return serviceCharge; }
            public String getReturnMoney() { return returnMoney; }
            public String getPrice() { return price; }
            public long getExpireTime() { return expireTime; }
            public long getCurrentTime() { return currentTime; }
            /**
             * ItemListBeanX has the same fields as InsuranceOrder.ItemListBean but is a distinct
             * type, so neither can be assigned to the other and values must be copied field by
             * field.
             */
            public static class ItemListBeanX implements Serializable {
                private int type;
                private String property;
                private String insuranceItem;
                private String price;
                public int getType() { return type; }
                public String getProperty() { return property; }
                public String getInsuranceItem() { return insuranceItem; }
                public String getPrice() { return price; }
            }
            /**
             * PapersInfoBean repeats InsuranceOrder.PapersInfoBean under a different nesting; the
             * two are separate types, and insureType again is not tied to which papers object is
             * non-null.
             */
            public static class PapersInfoBean implements Serializable {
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
            /**
             * This VehicleInfoBean is distinct from RepairBiddingBean.VehicleInfoBean, even though
             * both hold only a plate number and a vehicle name.
             */
            public static class VehicleInfoBean implements Serializable {
                private String plateNum;
                private String vehicleName;
                public String getPlateNum() { return plateNum; }
                public String getVehicleName() { return vehicleName; }
            }
        }
        /**
         * Shared shape behind the repairBidding, maintainOrder, metalOrder, discountOrder and
         * carWashOrder fields. It repeats the status codes, timing fields and vehicle info of the
         * insurance bean, but lists its items as ItemListBean and adds service, arrival, material,
         * hour, refund and check-code fields.
         */
        public static class RepairBiddingBean implements Serializable {
            private BusinessOrderInfo businessInfo;
            /**
             * Fully qualified to the top-level ItemListBean of this package, whose
             * getVehicleTypeDes turns vehicle-type codes into names; it is not the insurance
             * ItemListBeanX.
             */
            private List<com.jallalor.cly.sdk.bean.order.ItemListBean> itemList;
            private String orderNum;
            private int orderState;
            private int cancelState;
            private int refundState;
            private int payMode;
            private int serviceType;
            /**
             * RepairBiddingBean keeps its own serviceModule alongside the one in DataBean, and
             * nothing here keeps the two equal.
             */
            private int serviceModule;
            private String arriveTime;
            /**
             * totalMaterial, totalHour, originalPrice and price are strings kept as received; no
             * total is computed from the item list.
             */
            private String totalMaterial;
            private String totalHour;
            private String toDoor;
            private String originalPrice;
            private String price;
            private long createTime;
            private boolean invoiceTypeD;
            private VehicleInfoBean vehicleInfo;
            /**
             * expireTime and currentTime pair up here the same way as in CarInsuranceBean, while
             * refundTime is a separate long that is 0 in a new instance.
             */
            private long expireTime;
            private long currentTime;
            private String reason;
            private long refundTime;
            private String checkCode;
            public BusinessOrderInfo getBusinessInfo() { return businessInfo; }
            public List<com.jallalor.cly.sdk.bean.order.ItemListBean> getItemList() { return itemList; }
            public String getOrderNum() { return orderNum; }
            public int getOrderState() { return orderState; }
            public int getCancelState() { return cancelState; }
            public int getRefundState() { return refundState; }
            public int getPayMode() { return payMode; }
            public int getServiceType() { return serviceType; }
            public int getServiceModule() { return serviceModule; }
            public String getArriveTime() { return arriveTime; }
            public String getTotalMaterial() { return totalMaterial; }
            public String getTotalHour() { return totalHour; }
            public String getToDoor() { return toDoor; }
            public String getOriginalPrice() { return originalPrice; }
            public String getPrice() { return price; }
            public long getCreateTime() { return createTime; }
            public boolean getInvoiceTypeD() { return invoiceTypeD; }
            public VehicleInfoBean getVehicleInfo() { return vehicleInfo; }
            public long getExpireTime() { return expireTime; }
            public long getCurrentTime() { return currentTime; }
            public String getReason() { return reason; }
            public long getRefundTime() { return refundTime; }
            public String getCheckCode() { return checkCode; }
            /**
             * Holds the same two fields as the insurance VehicleInfoBean but is a separate type,
             * so code that handles both must read each one on its own.
             */
            public static class VehicleInfoBean implements Serializable {
                private String plateNum;
                private String vehicleName;
                public String getPlateNum() { return plateNum; }
                public String getVehicleName() { return vehicleName; }
            }
        }
    }
}
