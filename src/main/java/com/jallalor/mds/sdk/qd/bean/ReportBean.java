/*
 * Nested mutable model of a repair report. The root holds a service module code and a
 * RepairBidingDetailsBaseBean, which splits into a RepairBaseBean with order, vehicle, contact and
 * location data and a RepairOrderInfoBean with diagnostic data and a list of FaultsBean groups,
 * each holding DataBean code entries. Readers navigate getter by getter from the root, so any
 * level can be null when it was never set. Many fields are typed Object, so whoever reads them
 * must check their runtime type before casting.
 */
package com.jallalor.mds.sdk.qd.bean;

import java.util.List;

public class ReportBean {

    /**
     * An int, so an absent value reads as 0; RepairBaseBean keeps its own serviceModule, and
     * nothing here keeps the two equal.
     */
    private int serviceModule;
    /**
     * Null until set, and every deeper getter chain starts here, so check it before calling
     * getRepairBase or getRepairOrderInfo.
     */
    private RepairBidingDetailsBaseBean repairBidingDetailsBase;

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public RepairBidingDetailsBaseBean getRepairBidingDetailsBase() {
        return repairBidingDetailsBase;
    }

    public void setRepairBidingDetailsBase(RepairBidingDetailsBaseBean repairBidingDetailsBase) {
        this.repairBidingDetailsBase = repairBidingDetailsBase;
    }

    /**
     * Groups the two halves of the report; either half may be null independently of the other.
     */
    public static class RepairBidingDetailsBaseBean {

        private RepairBaseBean repairBase;
        private RepairOrderInfoBean repairOrderInfo;

        public RepairBaseBean getRepairBase() {
            return repairBase;
        }

        public void setRepairBase(RepairBaseBean repairBase) {
            this.repairBase = repairBase;
        }

        public RepairOrderInfoBean getRepairOrderInfo() {
            return repairOrderInfo;
        }

        public void setRepairOrderInfo(RepairOrderInfoBean repairOrderInfo) {
            this.repairOrderInfo = repairOrderInfo;
        }

        /**
         * Order-level data for one repair request; time fields are longs and codes and counters
         * are ints, so unset values read as 0, while the Object fields accept any value and carry
         * no type guarantee.
         */
        public static class RepairBaseBean {

            private String orderNumber;
            private String userName;
            private int serviceModule;
            private String moduleDescription;
            private ServiceItemBeanBean serviceItemBean;
            /**
             * createTime, expireTime and terminationTime are plain longs with no unit or ordering
             * check in this class.
             */
            private long createTime;
            private long expireTime;
            private long terminationTime;
            private int reservationBusiness;
            /**
             * thePrice is an int while price below is an Object; the two are stored separately and
             * nothing keeps them in step.
             */
            private int thePrice;
            private Object price;
            private String vin;
            /**
             * An int identifier kept alongside a full VehicleInfoDtoBean; nothing links this id to
             * the nested object.
             */
            private int vehicleInfoId;
            private VehicleInfoDtoBean vehicleInfoDto;
            /**
             * vehicleNum and plateNum also appear inside VehicleInfoDtoBean, where plateNum is a
             * String rather than an Object, so the two copies can differ in both type and value.
             */
            private String vehicleNum;
            private Object plateNum;
            private String contact;
            /**
             * Held as an int rather than a boolean, and no particular value is interpreted here.
             */
            private int allowContact;
            private int serviceMode;
            private int customer;
            private int client;
            /**
             * addressInfoId, userAddress and areaCode are Object fields, so their runtime type
             * depends entirely on what was stored.
             */
            private Object addressInfoId;
            private Object userAddress;
            private String city;
            private Object areaCode;
            /**
             * latitude and longitude are Strings, so callers must parse them before any numeric
             * use, and a null or malformed value only fails at that parse.
             */
            private String latitude;
            private String longitude;
            private int biddingState;
            /**
             * An Object distinct from the String orderNumber above; each has its own accessors,
             * and they are never synchronized.
             */
            private Object orderNum;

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

            public ServiceItemBeanBean getServiceItemBean() {
                return serviceItemBean;
            }

            public void setServiceItemBean(ServiceItemBeanBean serviceItemBean) {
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

            /**
             * Returns whatever object was stored, possibly null, so the caller must test its type
             * before casting.
             */
            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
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

            public VehicleInfoDtoBean getVehicleInfoDto() {
                return vehicleInfoDto;
            }

            public void setVehicleInfoDto(VehicleInfoDtoBean vehicleInfoDto) {
                this.vehicleInfoDto = vehicleInfoDto;
            }

            public String getVehicleNum() {
                return vehicleNum;
            }

            public void setVehicleNum(String vehicleNum) {
                this.vehicleNum = vehicleNum;
            }

            public Object getPlateNum() {
                return plateNum;
            }

            public void setPlateNum(Object plateNum) {
                this.plateNum = plateNum;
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

            public Object getAddressInfoId() {
                return addressInfoId;
            }

            public void setAddressInfoId(Object addressInfoId) {
                this.addressInfoId = addressInfoId;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Object getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(Object areaCode) {
                this.areaCode = areaCode;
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

            public int getBiddingState() {
                return biddingState;
            }

            public void setBiddingState(int biddingState) {
                this.biddingState = biddingState;
            }

            public Object getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(Object orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * Carries only a title string; the enclosing serviceItemBean field is null when no
             * item was set.
             */
            public static class ServiceItemBeanBean {

                private String title;


                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

            }

            /**
             * All five fields are Strings, unlike the Object-typed plateNum on the enclosing
             * class, and each defaults to null.
             */
            public static class VehicleInfoDtoBean {
                /**
                 * vehicleName :
                 * vehicleNum :
                 * plateNum :
                 * image :
                 * frameNumber :
                 */

                private String vehicleName;
                private String vehicleNum;
                private String plateNum;
                private String image;
                private String frameNumber;

                public String getVehicleName() {
                    return vehicleName;
                }

                public void setVehicleName(String vehicleName) {
                    this.vehicleName = vehicleName;
                }

                public String getVehicleNum() {
                    return vehicleNum;
                }

                public void setVehicleNum(String vehicleNum) {
                    this.vehicleNum = vehicleNum;
                }

                public String getPlateNum() {
                    return plateNum;
                }

                public void setPlateNum(String plateNum) {
                    this.plateNum = plateNum;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getFrameNumber() {
                    return frameNumber;
                }

                public void setFrameNumber(String frameNumber) {
                    this.frameNumber = frameNumber;
                }
            }
        }

        /**
         * Diagnostic half of the report: an int id, the order number, a diagnostic id, a creation
         * time and a list of FaultsBean groups, with the remaining fields typed Object.
         */
        public static class RepairOrderInfoBean {

            /**
             * Defaults to 0 when unset, so a 0 here cannot be told apart from a missing id.
             */
            private int id;
            private String orderNumber;
            /**
             * clySn, engineSn, price, description, normalSystem and images are all Object, so
             * their runtime type depends on what was set and must be checked before use.
             */
            private Object clySn;
            private Object engineSn;
            private Object price;
            private Object description;
            private String diagnosticId;
            private long createTime;
            private Object normalSystem;
            private Object images;
            /**
             * Null when never set, which differs from an empty list; check for null before
             * iterating.
             */
            private List<FaultsBean> faults;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public Object getClySn() {
                return clySn;
            }

            public void setClySn(Object clySn) {
                this.clySn = clySn;
            }

            public Object getEngineSn() {
                return engineSn;
            }

            public void setEngineSn(Object engineSn) {
                this.engineSn = engineSn;
            }

            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public String getDiagnosticId() {
                return diagnosticId;
            }

            public void setDiagnosticId(String diagnosticId) {
                this.diagnosticId = diagnosticId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getNormalSystem() {
                return normalSystem;
            }

            public void setNormalSystem(Object normalSystem) {
                this.normalSystem = normalSystem;
            }

            public Object getImages() {
                return images;
            }

            public void setImages(Object images) {
                this.images = images;
            }

            /**
             * Returns the stored list itself, so changes made through the returned reference alter
             * this object.
             */
            public List<FaultsBean> getFaults() {
                return faults;
            }

            /**
             * Keeps the given reference without copying, so later changes to the caller's list
             * show through here.
             */
            public void setFaults(List<FaultsBean> faults) {
                this.faults = faults;
            }

            /**
             * One fault group: a String falutsystem and a list of DataBean entries, either of
             * which may be null.
             */
            public static class FaultsBean {
                /**
                 * falutsystem : string
                 * data : [{"falutcode":"string","falutcodedescribe":"string"}]
                 */

                private String falutsystem;
                /**
                 * Null when unset; holds the per-code entries of this group in list order.
                 */
                private List<DataBean> data;

                public String getFalutsystem() {
                    return falutsystem;
                }

                public void setFalutsystem(String falutsystem) {
                    this.falutsystem = falutsystem;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Innermost entry with two Strings, falutcode and falutcodedescribe, set
                 * independently of each other.
                 */
                public static class DataBean {
                    /**
                     * falutcode : string
                     * falutcodedescribe : string
                     */

                    private String falutcode;
                    private String falutcodedescribe;

                    /**
                     * A reader reaches this value through
                     * getRepairBidingDetailsBase().getRepairOrderInfo().getFaults().get(0).getData().get(0).getFalutcode(),
                     * and a null at any step throws NullPointerException, while an empty list
                     * throws IndexOutOfBoundsException.
                     */
                    public String getFalutcode() {
                        return falutcode;
                    }

                    public void setFalutcode(String falutcode) {
                        this.falutcode = falutcode;
                    }

                    public String getFalutcodedescribe() {
                        return falutcodedescribe;
                    }

                    public void setFalutcodedescribe(String falutcodedescribe) {
                        this.falutcodedescribe = falutcodedescribe;
                    }
                }
            }
        }
    }
}
