/*
 * Serializable data holder for one bidding record: ids, contact and location details, vehicle
 * identifiers, chosen fault and maintenance items, image paths and several status flags. Int flags
 * are read back as booleans that are true only for 1. Many accessor names differ from the fields
 * they touch, so match a getter or setter to its field by its body, not its name. A few getters
 * turn null into an empty string. The rest return the stored value or list as it is.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.check.FalutSystemModel;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 竞价列表数据的封装
 */

public class BiddingRecordModel implements Serializable {
    private String bid_id;
    private String id;//竞价单编号
    private String tel;//电话
    private String city;//发车城市
    private String price;//维修项目的价格
    private String description;//维修项目的描述
    private String time;//发车时间
    private String state;//状态
    private String expiration_time;//超时时间
    private String order_num;//订单编号的
    /**
     * isThePrice() is true only when this equals 1, so 0, 2 or any other value reads as false.
     * isCly, isPlaceContactRepair and allow_contact follow the same rule.
     */
    private int isThePrice;//是不是一口价
    private int isCly;//是不是车里眼
    private int isPlaceContactRepair;//到店联系
    private String address;//地址
    /**
     * Serializing this model also serializes this list, so its element type has to be serializable
     * too.
     */
    private List<FalutSystemModel> faults;//选择的故障件
    private List<String> normal_system;//选择的保养件
    private List<String> image;//图片地址
    private String gps;//gps是否开启了
    private String maintenance_project;//选择的保养项目
    private String diagnostic_id;
    private String partner_num;

    /**
     * Starts as an empty string, so getOrderPayNum returns "" rather than null until it is set.
     * checkCode behaves the same way.
     */
    private String orderPayNum = "";//订单编号类集合
    private int  allow_contact;//是否允许电话联系
    private String plate_sn;//车牌号

    private String frame_sn;//frame

    private String engine_sn;//引擎

    private String cly_sn;//设备编号
    private String checkCode = "";//保险的检测码
    private boolean isAcceptPrice;//竞价成功之后才有的值

    public String getPartner_num() {
        return partner_num;
    }

    public void setPartner_num(String partner_num) {
        this.partner_num = partner_num;
    }

    private String vehicle_info;//类型

    public String getDiagnostic_id() {
        return diagnostic_id;
    }

    public void setDiagnostic_id(String diagnostic_id) {
        this.diagnostic_id = diagnostic_id;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads and writes maintenance_project, even though the accessor name is spelled differently.
     */
    public String getMaintenenceProject() {
        return maintenance_project;
    }

    public void setMaintenenceProject(String maintenanceProject) {
        this.maintenance_project = maintenanceProject;
    }

    public String getOrderNum() {
        return order_num;
    }

    public void setOrderNum(String orderNum) {
        this.order_num = orderNum;
    }


    public boolean isThePrice() {
        return isThePrice==1;
    }

    public void setIsThePrice(int isThePrice) {
        this.isThePrice = isThePrice;
    }

    public boolean isCly() {
        return isCly==1;
    }

    public void setIsCly(int isCly) {
        this.isCly = isCly;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * model. The fault and ok-system list getters work the same way.
     */
    public List<String> getListImages() {
        return image;
    }

    public void setListImages(List<String> listImages) {
        this.image = listImages;
    }

    public boolean isPlaceContactRepair() {
        return isPlaceContactRepair==1;
    }

    public void setIsPlaceContactRepair(int isPlaceContactRepair) {
        this.isPlaceContactRepair = isPlaceContactRepair;
    }

    /**
     * Null is turned into "", so callers never get null here.
     */
    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Backed by allow_contact and true only for 1.
     */
    public boolean isPhoneContact() {
        return allow_contact==1;
    }

    public void setIsPhoneContact(int isPhoneContact) {
        this.allow_contact = isPhoneContact;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Maps to cly_sn. getEngine and getFrame map to engine_sn and frame_sn in the same way.
     */
    public String getSn() {
        return cly_sn;
    }

    public void setSn(String sn) {
        this.cly_sn = sn;
    }

    public String getEngine() {
        return engine_sn;
    }

    public void setEngine(String engine) {
        this.engine_sn = engine;
    }

    /**
     * Maps to expiration_time.
     */
    public String getTimeOut() {
        return expiration_time;
    }

    public void setTimeOut(String timeOut) {
        this.expiration_time = timeOut;
    }

    public String getFrame() {
        return frame_sn;
    }

    public void setFrame(String frame) {
        this.frame_sn = frame;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Maps to plate_sn.
     */
    public String getCarNum() {
        return plate_sn;
    }

    public void setCarNum(String carNum) {
        this.plate_sn = carNum;
    }

    /**
     * Concatenating with "" turns a null state into the string "null", so this never returns null.
     */
    public String getState() {
        return "" + state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Backed by vehicle_info. A null value becomes "".
     */
    public String getCarType() {
        return vehicle_info==null?"":vehicle_info;
    }

    public void setCarType(String carType) {
        this.vehicle_info = carType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * faults backs this accessor, and normal_system backs the ok-system list accessors.
     */
    public List<FalutSystemModel> getListFaultSystem() {
        return faults;
    }

    public void setListFaultSystem(List<FalutSystemModel> listFaultSystem) {
        this.faults = listFaultSystem;
    }

    public List<String> getListOkSystem() {
        return normal_system;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public void setListOkSystem(List<String> listOkSystem) {
        this.normal_system = listOkSystem;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }
    private int repair_mode;//保养类型
    private String service_type;//维修类型

    public int getRepair_mode() {
        return repair_mode;
    }

    public void setRepair_mode(int repair_mode) {
        this.repair_mode = repair_mode;
    }

    /**
     * Backed by service_type.
     */
    public String getRepairService() {
        return service_type;
    }

    public void setRepairService(String repairService) {
        this.service_type = repairService;
    }
    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
