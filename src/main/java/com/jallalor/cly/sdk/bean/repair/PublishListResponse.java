/*
 * Holds a list of order records: the outer class adds a list of DataBean rows to whatever BaseBean
 * carries, and each DataBean is a flat, serializable record of one order with its vehicle, state,
 * party and time fields. Almost every member is a plain accessor, so values come back exactly as
 * they were set. Two getters derive display text instead. getServiceModuleExpalin turns the
 * numeric serviceModule into a category label through the ServiceModule enum. getStateDescription
 * replaces the stored state text with an offer-count message while biddingState is 20 and at least
 * one offer exists.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;

import java.io.Serializable;
import java.util.List;

public class PublishListResponse extends BaseBean {
    /**
     * Nothing here creates the list, so getData returns null until setData runs, and it hands back
     * the same list instance that was passed in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row. It implements Serializable for Java serialization, which also needs its
     * VehicleListBean and ServiceItemBean fields to be serializable whenever they are non-null.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept apart from orderNumber further down; the two are separate fields with separate
         * accessors, and nothing here copies one into the other.
         */
        private String orderNum;
        private int reservationBusiness;
        private String serviceItem;
        /**
         * Numeric module code that getServiceModuleExpalin maps to a label; moduleDescription is
         * separate text that is stored and returned as given.
         */
        private int serviceModule;
        private String moduleDescription;
        /**
         * Bidding state code; the value 20 switches getStateDescription over to the offer-count
         * text.
         */
        private int biddingState;
        private String stateDescription;
        private String city;
        private int vehicleInfoId;
        private String vehicleNum;
        private int serviceMode;
        private String modeDescription;
        /**
         * Primitive int fields such as allowContact, customer and client read as 0 when never set,
         * so 0 cannot be told apart from a missing value.
         */
        private int allowContact;
        private int customer;
        private String customerDescription;
        private int client;
        private String clientDescription;
        /**
         * Holds the nested vehicle object beside vehicleInfoId and vehicleNum; setting one of them
         * does not update the others.
         */
        private VehicleListBean vehicleInfoDto;
        /**
         * Times are stored as raw longs; nothing in this class converts them or compares nowTime
         * against expireTime or terminationTime.
         */
        private long createTime;
        private long nowTime;
        private long expireTime;
        private long terminationTime;

        /**
         * Boxed so it can be null; getStateDescription treats null and 0 the same way and falls
         * back to the stored text.
         */
        private Integer offerCount;
        // 新消息数
        private Integer noReadCount;
        private ServiceItemBean serviceItemBean;
        //校验码
        private String checkCode;
        /**
         * Price is held twice, as this String and as the int thePrice, with no conversion between
         * them here.
         */
        private String price;
        private String orderNumber;
        private int thePrice;

        public Integer getOfferCount() {
            return offerCount;
        }

        public void setOfferCount(Integer offerCount) {
            this.offerCount = offerCount;
        }

        public Integer getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(Integer noReadCount) {
            this.noReadCount = noReadCount;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getServiceItem() {
            return serviceItem;
        }

        public void setServiceItem(String serviceItem) {
            this.serviceItem = serviceItem;
        }

        public ServiceItemBean getServiceItemBean() {
            return serviceItemBean;
        }

        public void setServiceItemBean(ServiceItemBean serviceItemBean) {
            this.serviceItemBean = serviceItemBean;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        /**
         * Resolves the code through stateToObj on the ServiceModule enum and switches on the
         * resulting constant, with matching 1xxx and 2xxx constants sharing one label. For
         * example, a code that resolves to SERVICE_2004 gets the same label as SERVICE_1004.
         * SERVICE_1003 and SERVICE_1006 have no 2xxx partner in this switch, and any constant not
         * named in a case leaves the empty-string default as the result.
         */
        public String getServiceModuleExpalin() {
            String serviceName = "";
            switch (ServiceModule.SERVICE_1001.stateToObj(getServiceModule())) {
                case SERVICE_1001:
                case SERVICE_2001:
                    serviceName = "维修";
                    break;
                case SERVICE_1002:
                case SERVICE_2002:
                    serviceName = "车险";
                    break;
                case SERVICE_1003:
                    serviceName = "电瓶";
                    break;
                case SERVICE_1004:
                case SERVICE_2004:
                    serviceName = "保养";
                    break;
                case SERVICE_1005:
                case SERVICE_2005:
                    serviceName = "钣金";
                    break;
                case SERVICE_1006:
                    serviceName = "轮胎";
                    break;
                case SERVICE_1007:
                case SERVICE_2007:
                    serviceName = "改装";
                    break;
                case SERVICE_1008:
                case SERVICE_2008:
                    serviceName = "洗车";
                    break;
            }
            return serviceName;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public int getThePrice() {
            return thePrice;
        }

        public void setThePrice(int thePrice) {
            this.thePrice = thePrice;
        }

        public String getModuleDescription() {
            return moduleDescription;
        }

        public void setModuleDescription(String moduleDescription) {
            this.moduleDescription = moduleDescription;
        }

        public int getBiddingState() {
            return biddingState;
        }

        public void setBiddingState(int biddingState) {
            this.biddingState = biddingState;
        }

        /**
         * The null test must run before offerCount == 0, because that comparison unboxes the
         * Integer and a null count would throw NullPointerException. Example: biddingState 20 with
         * offerCount 3 returns the message built around 3. A null or 0 count, or any state other
         * than 20, returns stateDescription unchanged.
         */
        public String getStateDescription() {
            if (biddingState == 20) {
                if (offerCount == null || offerCount == 0) {
                    return stateDescription;
                }
                return "已有" + offerCount + "家金粉店报价";
            }
            return stateDescription;
        }

        public void setStateDescription(String stateDescription) {
            this.stateDescription = stateDescription;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getVehicleInfoId() {
            return vehicleInfoId;
        }

        public void setVehicleInfoId(int vehicleInfoId) {
            this.vehicleInfoId = vehicleInfoId;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public VehicleListBean getVehicleInfoDto() {
            return vehicleInfoDto;
        }

        public void setVehicleInfoDto(VehicleListBean vehicleInfoDto) {
            this.vehicleInfoDto = vehicleInfoDto;
        }

        public int getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
        }

        public String getModeDescription() {
            return modeDescription;
        }

        public void setModeDescription(String modeDescription) {
            this.modeDescription = modeDescription;
        }

        public int getAllowContact() {
            return allowContact;
        }

        public void setAllowContact(int allowContact) {
            this.allowContact = allowContact;
        }

        public int getCustomer() {
            return customer;
        }

        public void setCustomer(int customer) {
            this.customer = customer;
        }

        public String getCustomerDescription() {
            return customerDescription;
        }

        public void setCustomerDescription(String customerDescription) {
            this.customerDescription = customerDescription;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public String getClientDescription() {
            return clientDescription;
        }

        public void setClientDescription(String clientDescription) {
            this.clientDescription = clientDescription;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getTerminationTime() {
            return terminationTime;
        }

        public void setTerminationTime(long terminationTime) {
            this.terminationTime = terminationTime;
        }

        /**
         * Returns orderNum only; orderNumber has its own getter.
         */
        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * A plain int code with no label mapping in this class, unlike serviceModule.
         */
        public int getReservationBusiness() {
            return reservationBusiness;
        }

        public void setReservationBusiness(int reservationBusiness) {
            this.reservationBusiness = reservationBusiness;
        }
    }
}
