/*
 * Carries one order's fields as a plain mutable bean: module and bidding codes, prices, order
 * identifiers, vehicle and contact data, the chosen address, a BusinessInfo object, location and
 * time values. Every method is a direct getter or setter with no derived values or checks, so
 * whatever a caller sets is what comes back. It has no superclass and does not implement
 * Serializable, unlike the DataBean rows of PublishListResponse, though it shares many field names
 * with them.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;

public class RepairBaseBean {

    /**
     * Primitive int fields here default to 0 when never set, so a 0 serviceModule, biddingState,
     * client, customer or serviceMode cannot be told apart from an absent value.
     */
    private int serviceModule;
    /**
     * Price exists both as this String and as the int thePrice; setting one leaves the other
     * unchanged.
     */
    private String price;
    /**
     * orderNum and orderNumber are independent fields with their own accessors, and neither is
     * derived from the other.
     */
    private String orderNum;
    private String orderNumber;
    /**
     * The contact text is stored independently of the allowContact flag; nothing here checks one
     * against the other.
     */
    private String contact;
    private String vin;
    private String vehicleNum;
    private int biddingState;
    private int client;
    private int customer;
    private int serviceMode;
    /**
     * The nested vehicle object, vehicleInfoId and vehicleNum are stored separately and are not
     * kept in sync.
     */
    private VehicleListBean vehicleInfoDto;
    /**
     * userAddress holds a full address object while addressInfoId holds only an id; neither setter
     * fills in the other.
     */
    private AddressBean userAddress;
    private int addressInfoId;
    private BusinessInfo businessInfo;
    private String city;
    /**
     * Coordinates are kept as Strings, and no parsing or range check happens in this class.
     */
    private String longitude;
    private String latitude;
    private int allowContact;
    /**
     * Time values are raw longs with no unit conversion or ordering check between create, expire
     * and termination times.
     */
    private long createTime;
    private long expireTime;
    private long terminationTime;
    private int reservationBusiness;
    private String serviceItem;
    private String moduleDescription;
    /**
     * The serviceItem text and the serviceItemBean object are separate fields set through separate
     * setters.
     */
    private ServiceItemBean serviceItemBean;
    private String userName;
    private int thePrice;
    private int vehicleInfoId;

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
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

    public int getReservationBusiness() {
        return reservationBusiness;
    }

    public void setReservationBusiness(int reservationBusiness) {
        this.reservationBusiness = reservationBusiness;
    }

    public int getThePrice() {
        return thePrice;
    }

    public void setThePrice(int thePrice) {
        this.thePrice = thePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getVehicleInfoId() {
        return vehicleInfoId;
    }

    public void setVehicleInfoId(int vehicleInfoId) {
        this.vehicleInfoId = vehicleInfoId;
    }

    public VehicleListBean getVehicleInfoDto() {
        return vehicleInfoDto;
    }

    public void setVehicleInfoDto(VehicleListBean vehicleInfoDto) {
        this.vehicleInfoDto = vehicleInfoDto;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getAllowContact() {
        return allowContact;
    }

    public void setAllowContact(int allowContact) {
        this.allowContact = allowContact;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getAddressInfoId() {
        return addressInfoId;
    }

    public void setAddressInfoId(int addressInfoId) {
        this.addressInfoId = addressInfoId;
    }

    public AddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(AddressBean userAddress) {
        this.userAddress = userAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * A plain code with no description lookup here, unlike getStateDescription in
     * PublishListResponse.DataBean.
     */
    public int getBiddingState() {
        return biddingState;
    }

    public void setBiddingState(int biddingState) {
        this.biddingState = biddingState;
    }

    /**
     * Returns orderNum only; orderNumber has its own getter above.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
