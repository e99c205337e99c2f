/*
 * Carries the user and vehicle details of a login reply on top of BaseBean's message and merged
 * result code. Several values exist as two fields whose names differ only in case, such as
 * Telephone and telephone or CHASSISNO and chassisno, and they are separate Java fields with
 * separate values. No accessor merges them the way BaseBean's code getters do; each accessor below
 * reads or writes exactly one field.
 */
package com.jallalor.cly.sdk.bean;

public class LoginInfo extends BaseBean {

    private String Nickname;
    /**
     * getTelephone and setTelephone use this capitalized field, not the lowercase telephone below.
     */
    private String Telephone;
    private String userName;
    /**
     * Holds its own value apart from Telephone; getTelephone never returns it.
     */
    private String telephone;
    private String address;
    private String Gender;
    private String avatars;
    /**
     * getAddTime and setAddTime use this field; addTime on the next line is separate.
     */
    private String AddTime;
    private String addTime;
    private String Device;
    private String SN;
    /**
     * getCarModel and setCarModel use this field rather than the lowercase carModel declared
     * further down.
     */
    private String CarModel;
    /**
     * Its accessors are getCarModelId and setCarModelId, which drop the m prefix of the field
     * name.
     */
    private String mCarModelId;
    private String Vehicle;
    private String RegisrationNum;
    /**
     * Has its own accessors, distinct from chassisno below; setting one leaves the other
     * unchanged.
     */
    private String CHASSISNO;
    private String ENGINENO;
    /**
     * Set and read through setChassisno and getChassisno, independent of CHASSISNO.
     */
    private String chassisno;
    private String engineno;
    private String Name;
    private String LicensePlateNum;
    /**
     * Stored and returned as the raw string, with no conversion to a boolean.
     */
    private String is_setPass;
    private String accesstoken;
    /**
     * The access token's validity time is kept as an unparsed string.
     */
    private String accesstoken_valid_time;
    /**
     * Primitive, so it reads false until setVip is called.
     */
    private boolean vip;
    /**
     * Separate from CarModel; getCarModel and setCarModel do not touch it.
     */
    private String carModel;
    private String vehicle;
    private String regisrationNum;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLicensePlateNum() {
        return LicensePlateNum;
    }

    public void setLicensePlateNum(String licensePlateNum) {
        LicensePlateNum = licensePlateNum;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String sn) {
        SN = sn;
    }

    public String getCarModelId() {
        return mCarModelId;
    }

    public void setCarModelId(String mCarModelId) {
        this.mCarModelId = mCarModelId;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getRegisrationNum() {
        return RegisrationNum;
    }

    public void setRegisrationNum(String regisrationNum) {
        RegisrationNum = regisrationNum;
    }

    public String getCHASSISNO() {
        return CHASSISNO;
    }

    public void setCHASSISNO(String CHASSISNO) {
        this.CHASSISNO = CHASSISNO;
    }

    public String getENGINENO() {
        return ENGINENO;
    }

    public void setENGINENO(String ENGINENO) {
        this.ENGINENO = ENGINENO;
    }

    public String getChassisno() {
        return chassisno;
    }

    public void setChassisno(String chassisno) {
        this.chassisno = chassisno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getIs_setPass() {
        return is_setPass;
    }

    public void setIs_setPass(String is_setPass) {
        this.is_setPass = is_setPass;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getAccesstoken_valid_time() {
        return accesstoken_valid_time;
    }

    public void setAccesstoken_valid_time(String accesstoken_valid_time) {
        this.accesstoken_valid_time = accesstoken_valid_time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
