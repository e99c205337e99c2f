/*
 * Response carrying a list of order summaries (DataBean), each with its vehicle, business and
 * extra OtherData, plus methods that turn numeric codes into display labels. getOrderStateDesc
 * reads cancelState, then orderState, then refundState to pick a label; getServiceTypeInfo maps
 * serviceType; isInsuranceOrder tests serviceModule. Two getters return a fresh default object
 * instead of null. DataBean and OtherData implement Serializable, so their nested types must also
 * be serializable for an order to be written out.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends BaseBean {

    /**
     * Null until set; the list is stored and returned as the same reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String price;
        private String orderNum;
        private String checkCode;
        private String reason;
        /**
         * createTime and refundTime are longs defaulting to 0, and no unit conversion happens
         * anywhere in this class.
         */
        private long createTime;
        private long refundTime;
        private int orderState;
        private VehicleListBean vehicleInfo;
        private String biddingNumber;
        private OtherData otherData;
        private BusinessOrderInfo businessInfo;
        private int cancelState;
        private int serviceType; //服务类型：0, 到店服务,1, 上门服务,2, 上门取车,3, 线上服务
        /**
         * refundState is read only inside getOrderStateDesc, when orderState is 20 or 30. For
         * example, 10 gives 审核中 and 30 gives 退款成功 whether cancelState is 0, 1 or 2.
         */
        private int refundState;
        private int serviceModule;
        private int payMode;
        private boolean repairTrack;

        public int getPayMode() {
            return payMode;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getRefundState() {
            return refundState;
        }

        public void setRefundState(int refundState) {
            this.refundState = refundState;
        }

        public boolean isRepairTrack() {
            return repairTrack;
        }

        public void setRepairTrack(boolean repairTrack) {
            this.repairTrack = repairTrack;
        }

        /**
         * True only when serviceModule equals exactly 1002. Any other code, including the default
         * 0, returns false.
         */
        public boolean isInsuranceOrder() {
            return serviceModule == 1002;
        }

        public BusinessOrderInfo getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessOrderInfo businessInfo) {
            this.businessInfo = businessInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        /**
         * Chooses a label in three stages: cancelState selects the branch, orderState selects the
         * stage, and for orderState 20 or 30 refundState refines it. For example, cancelState 0,
         * orderState 20, refundState 0 gives 待服务, while cancelState 1 with the same values gives
         * 已失效. cancelState 3 returns 已失效 whatever the other fields hold. A cancelState outside 0
         * to 3, or an orderState not listed, returns an empty string.
         */
        public String getOrderStateDesc() {
            if (cancelState == 0) {
                switch (orderState) {
                    case 10:
                        return "待支付";
                    case 20:
                    case 30:
                        switch (refundState){
                            case 0:
                            // With no cancellation, refundState -20 is grouped with 0, and both
                            // read as 待服务.
                            case -20:
                                return "待服务";
                            case 10:
                                return "审核中";
                            case 20:
                                return "退款中";
                            case 30:
                                return "退款成功";
                            case -10:
                                return "退款失败";
                        }
                    case 40:
                        return "待评价";
                    case 50:
                        return "已完成";
                }
            } else if (cancelState == 1 || cancelState == 2) {
                switch (orderState) {
                    case 10:
                        return "已取消";
                    case 20:
                    case 30:
                        switch (refundState){
                            case 0:
                                return "已失效";
                            case 10:
                                return "审核中";
                            case 20:
                                return "退款中";
                            case 30:
                                return "退款成功";
                            case -10:
                                return "退款失败";
                            case -20:
                                return "待服务";
                        }
                    case 40:
                        return "待评价";
                    case 50:
                        return "已完成";
                }
            } else if (cancelState == 3) {
                return "已失效";
            }
            return "";
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Maps serviceType 0 to 3 to fixed labels and returns an empty string for any other value;
         * it never returns null.
         */
        public String getServiceTypeInfo() {
            if (serviceType == 0) {
                return "到店服务";
            } else if (serviceType == 1) {
                return "上门服务";
            } else if (serviceType == 2) {
                return "上门取车";
            } else if (serviceType == 3) {
                return "线上服务";
            }

            return "";
        }

        public int getCancelState() {
            return cancelState;
        }

        public void setCancelState(int cancelState) {
            this.cancelState = cancelState;
        }

        public VehicleListBean getVehicleInfo() {
            return vehicleInfo;
        }

        /**
         * Builds a new empty VehicleListBean on each call while the field is null and does not
         * store it. Changes made to the returned object are therefore lost on the next call, and
         * getVehicleInfo still returns null.
         */
        public VehicleListBean getVehicleInfoWithNoEmpty() {
            return vehicleInfo == null ? new VehicleListBean() : vehicleInfo;
        }

        public void setVehicleInfo(VehicleListBean vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public String getBiddingNumber() {
            return biddingNumber;
        }

        public void setBiddingNumber(String biddingNumber) {
            this.biddingNumber = biddingNumber;
        }

        /**
         * Same fallback as getVehicleInfoWithNoEmpty: a fresh OtherData is built on every call
         * while the field is null and is not kept, so setter calls on it do not persist.
         */
        public OtherData getOtherData() {
            return otherData == null ? new OtherData() : otherData;
        }

        public void setOtherData(OtherData otherData) {
            this.otherData = otherData;
        }


    }

    /**
     * Extra per-order details held alongside DataBean. Every field is a plain value defaulting to
     * 0 or null, and none is derived.
     */
    public static class OtherData implements Serializable {
        private int type;
        private String city;
        private String image;
        private String insuranceCompany;
        /**
         * An int code that reads 0 when absent; its values are not interpreted in this class.
         */
        private int policyState;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        public int getPolicyState() {
            return policyState;
        }

        public void setPolicyState(int policyState) {
            this.policyState = policyState;
        }
    }


}
