/*
 * Holds one vehicle record as strings plus an int id, with plain accessors that each read or write
 * a single field with no conversion or checking. The class carries @Table, and some fields carry
 * @Column for the project's db layer, with id marked isId; the other fields have no column
 * annotation. Several near-namesakes are separate fields, such as VIN and Vin, MAKEDATE and
 * MakeDate, CLLX and CLLXID, or HPZL and HPZLBH, so setting one never changes the other.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "carListTable")
public class CarListReturn {

    /**
     * This is the only int field, so it reads as 0 until setId() or the db layer assigns it; isId
     * marks it as the key column.
     */
    @Column(name = "id", isId = true)
    private int id;//自增主键
    @Column(name = "CLLX")
    private String CLLX;//车辆类型
    @Column(name="VehicleModel")
    private String VehicleModel;
    @Column(name = "ISNEW")
    private String ISNEW;
    /**
     * HPHM has a column, while the unannotated fields that follow, from DW through ChangPH, have
     * none.
     */
    @Column(name = "HPHM")
    private String HPHM;//检测车牌

    private String DW;//检测单位
    private String DWTelephone;//检测单位电话
    private String MakeFac;//生产厂家
    private String ChangPH;//厂牌型号
    /**
     * HPZL and HPZLBH each have their own column, and HPZLSTR and HPZLID are further separate
     * fields without one; none is derived from another.
     */
    @Column(name = "HPZL")
    private String HPZL;//号牌种类
    private String HPZLSTR;
    @Column(name = "HPZLBH")
    private String HPZLBH;//号牌种类
    private String XingHao;//车辆型号
    /**
     * JCCS has a column; the neighbouring QDXSID, BSXID, MakeDate, Kilometer and SYXZ have none.
     */
    @Column(name = "JCCS")
    private String JCCS;
    private String QDXSID;//驱动形式
    private String BSXID;//变速形式
    private String MakeDate;
    private String Kilometer;
    private String SYXZ;//使用性质
    /**
     * Of the similarly named JCLSH, LCLSH, obdlsh and outlsh, only JCLSH carries a column.
     */
    @Column(name = "JCLSH")
    private String JCLSH;
    private String LCLSH;
    private String obdlsh;
    private String outlsh;

    @Column(name = "JCLB")
    private String JCLB;
    /**
     * RawCarInfos is kept as a single String in one column; this class neither parses nor builds
     * it.
     */
    @Column(name = "RawCarInfos")
    private String RawCarInfos;

    /**
     * TESTMETHOD has a column while JCFF below does not; the two are set and read independently.
     */
    @Column(name = "TESTMETHOD")
    private String TESTMETHOD;
    private String JCFF;
    /**
     * VIN (column "VIN") and Vin are two fields despite their matching comments; getVIN/setVIN and
     * getVin/setVin each touch only their own field.
     */
    @Column(name = "VIN")
    private String VIN;//车辆识别码
    private String Vin;//车辆识别码
    /**
     * REGTIME has a column; the block of fields from DJDate down to CNZZXH has none.
     */
    @Column(name = "REGTIME")
    private String REGTIME;
    private String DJDate;//出厂日期
    private String ZZL;//总质量
    private String JZZL;//整车整备质量
    private String PFDJ;//环保达标
    private String PQGCount;//气缸数目
    private String FDJXH;//发动机型号
    private String FDJH;//发动机号
    private String EDGL;//额定功率
    private String FDJPL;//发动机排量
    private String EDGLRPM;//额定功率RPM
    private String QGS;//气缸数
    private String DCRL;//电池容量
    private String GYTypeID;//供油方式
    private String RLID;//燃料种类
    private String ZYTypeID;//增压形式
    private String CNZZXH;
    /**
     * RLZL has a column, while RLID and RLZLDM nearby are unannotated and independent of it.
     */
    @Column(name = "RLZL")
    private String RLZL;//燃料种类
    private String RLZLDM;//燃料种类代码
    private String DDJXH;//电动机型号
    /**
     * MAKEDATE and the earlier MakeDate are distinct fields, reached through getMAKEDATE and
     * getMakeDate respectively.
     */
    private String MAKEDATE;//车辆信息创建时间
    private String DPFModel;//颗粒捕捉器型号
    private String ASCModel;//空燃比传感器型号
    private String SCRModel;//选择性催化还原装置型号
    private String POCModel;//可燃气体检测汇聚仪型号
    private String DOCModel;//氧化型通用性催化转化器型号
    private String CommonRailPipeModel;//共轨管型号
    private String FuelInjectorXH;//喷油器型号
    private String FuelPumpModel;//电子燃油泵型号
    private String SuperchargerModel;//涡轮增压器型号
    private String ECUModel;//汽车电脑型号
    private String EGRModel;//废气再循环装置型号
    private String OxygenModel;//氧传感器型号
    private String CarbonCanisterModel;//活性炭罐型号
    private String DPFDifferentialModel;//颗粒捕捉器差压装置型号
    private String CHZHQModel;//差压装置型号
    /**
     * CLLXID is separate from the CLLX column field at the top of the class.
     */
    private String CLLXID; // 车辆类型

    /**
     * ISOBD and IsCheckOBD have columns; IsHaveOBD below has none, and no accessor links the
     * three.
     */
    @Column(name = "ISOBD")
    private String ISOBD;
    @Column(name = "IsCheckOBD")
    private String IsCheckOBD;
    private String IsHaveOBD;
    /**
     * ProtocolType and CLLB, like the STR, ID and CLXH fields after them, have no column.
     */
    private String ProtocolType;
    private String CLLB;

    private String HPZLID;
    private String QDXSSTR;
    private String BSXSTR;
    private String JCFFSTR;
    private String JCLBID;
    private String CLXH;

    /**
     * @return JCLSH|
     */
    public String getJCLSH() {
        return JCLSH;
    }

    /**
     * @param value JCLSH
     */
    public void setJCLSH(String value) {
        this.JCLSH = value;
    }

    /**
     * @return JCCS|
     */
    public String getJCCS() {
        return JCCS;
    }

    /**
     * @param value JCCS
     */
    public void setJCCS(String value) {
        this.JCCS = value;
    }

    /**
     * @return HPHM|
     */
    public String getHPHM() {
        return HPHM;
    }

    /**
     * @param value HPHM
     */
    public void setHPHM(String value) {
        this.HPHM = value;
    }

    /**
     * @return HPZL|
     */
    public String getHPZL() {
        // Reads only the HPZL field; HPZLBH, HPZLSTR and HPZLID each have their own getter.
        return HPZL;
    }

    /**
     * @param value HPZL
     */
    public void setHPZL(String value) {
        this.HPZL = value;
    }

    /**
     * @return JCLB|
     */
    public String getJCLB() {
        return JCLB;
    }

    /**
     * @param value JCLB
     */
    public void setJCLB(String value) {
        this.JCLB = value;
    }

    /**
     * @return RLZL|
     */
    public String getRLZL() {
        return RLZL;
    }

    /**
     * @param value RLZL
     */
    public void setRLZL(String value) {
        this.RLZL = value;
    }

    /**
     * @return LCLSH|
     */
    public String getLCLSH() {
        return LCLSH;
    }

    /**
     * @param value LCLSH
     */
    public void setLCLSH(String value) {
        this.LCLSH = value;
    }

    /**
     * @return JCFF|
     */
    public String getJCFF() {
        // Reads JCFF, which has no column; the annotated TESTMETHOD field is read by getTESTMETHOD
        // instead.
        return JCFF;
    }

    /**
     * @param value JCFF
     */
    public void setJCFF(String value) {
        this.JCFF = value;
    }

    /**
     * @return CLLB|
     */
    public String getCLLB() {
        return CLLB;
    }

    /**
     * @param value CLLB
     */
    public void setCLLB(String value) {
        this.CLLB = value;
    }

    /**
     * @return Vin|
     */
    public String getVin() {
        // Returns the Vin field, not the annotated VIN field that getVIN() reads.
        return Vin;
    }

    /**
     * @param value Vin
     */
    public void setVin(String value) {
        this.Vin = value;
    }

    /**
     * @return ProtocolType|
     */
    public String getProtocolType() {
        return ProtocolType;
    }

    /**
     * @param value ProtocolType
     */
    public void setProtocolType(String value) {
        this.ProtocolType = value;
    }

    public String getISOBD() {
        return ISOBD;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field.
     */
    public void setISOBD(String ISOBD) {
        this.ISOBD = ISOBD;
    }

    public String getTESTMETHOD() {
        return TESTMETHOD;
    }

    public void setTESTMETHOD(String TESTMETHOD) {
        this.TESTMETHOD = TESTMETHOD;
    }

    public String getISNEW() {
        return ISNEW;
    }

    /**
     * ISNEW is a plain String column field, so any text is accepted; nothing here restricts it to
     * particular values.
     */
    public void setISNEW(String ISNEW) {
        this.ISNEW = ISNEW;
    }

    /**
     * Reads the annotated VIN field; getVin above reads the other one.
     */
    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getREGTIME() {
        return REGTIME;
    }

    public void setREGTIME(String REGTIME) {
        this.REGTIME = REGTIME;
    }

    public String getCLLX() {
        return CLLX;
    }

    public void setCLLX(String CLLX) {
        this.CLLX = CLLX;
    }

    public String getHPZLBH() {
        return HPZLBH;
    }

    public void setHPZLBH(String HPZLBH) {
        this.HPZLBH = HPZLBH;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleModel() {
        return VehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        // This works without this only because the parameter starts with a lowercase letter;
        // giving the parameter the field's exact name would turn it into a self-assignment.
        VehicleModel = vehicleModel;
    }

    public String getIsCheckOBD() {
        return IsCheckOBD;
    }

    public void setIsCheckOBD(String isCheckOBD) {
        IsCheckOBD = isCheckOBD;
    }

    /**
     * Returns the stored string as is, or null if it was never set.
     */
    public String getRawCarInfos() {
        return RawCarInfos;
    }

    public void setRawCarInfos(String rawCarInfos) {
        // Same lowercase-parameter pattern as setVehicleModel: keep the names different or add
        // this.
        RawCarInfos = rawCarInfos;
    }

    public String getDW() {
        return DW;
    }

    public void setDW(String DW) {
        this.DW = DW;
    }

    public String getDWTelephone() {
        return DWTelephone;
    }

    public void setDWTelephone(String DWTelephone) {
        this.DWTelephone = DWTelephone;
    }

    public String getMakeFac() {
        return MakeFac;
    }

    public void setMakeFac(String makeFac) {
        MakeFac = makeFac;
    }

    public String getChangPH() {
        return ChangPH;
    }

    public void setChangPH(String changPH) {
        ChangPH = changPH;
    }

    public String getXingHao() {
        return XingHao;
    }

    public void setXingHao(String xingHao) {
        XingHao = xingHao;
    }

    public String getDJDate() {
        return DJDate;
    }

    public void setDJDate(String DJDate) {
        this.DJDate = DJDate;
    }

    public String getZZL() {
        return ZZL;
    }

    public void setZZL(String ZZL) {
        this.ZZL = ZZL;
    }

    public String getJZZL() {
        return JZZL;
    }

    public void setJZZL(String JZZL) {
        this.JZZL = JZZL;
    }

    public String getQDXSID() {
        return QDXSID;
    }

    public void setQDXSID(String QDXSID) {
        this.QDXSID = QDXSID;
    }

    public String getBSXID() {
        return BSXID;
    }

    public void setBSXID(String BSXID) {
        this.BSXID = BSXID;
    }

    /**
     * Reads MakeDate, not MAKEDATE, which has its own getMAKEDATE near the end of the class.
     */
    public String getMakeDate() {
        return MakeDate;
    }

    public void setMakeDate(String makeDate) {
        MakeDate = makeDate;
    }

    public String getKilometer() {
        return Kilometer;
    }

    public void setKilometer(String kilometer) {
        Kilometer = kilometer;
    }

    public String getSYXZ() {
        return SYXZ;
    }

    public void setSYXZ(String SYXZ) {
        this.SYXZ = SYXZ;
    }

    public String getPFDJ() {
        return PFDJ;
    }

    public void setPFDJ(String PFDJ) {
        this.PFDJ = PFDJ;
    }

    public String getPQGCount() {
        return PQGCount;
    }

    public void setPQGCount(String PQGCount) {
        this.PQGCount = PQGCount;
    }

    public String getFDJXH() {
        return FDJXH;
    }

    public void setFDJXH(String FDJXH) {
        this.FDJXH = FDJXH;
    }

    public String getFDJH() {
        return FDJH;
    }

    public void setFDJH(String FDJH) {
        this.FDJH = FDJH;
    }

    public String getEDGL() {
        return EDGL;
    }

    public void setEDGL(String EDGL) {
        this.EDGL = EDGL;
    }

    public String getFDJPL() {
        return FDJPL;
    }

    public void setFDJPL(String FDJPL) {
        this.FDJPL = FDJPL;
    }

    public String getEDGLRPM() {
        return EDGLRPM;
    }

    public void setEDGLRPM(String EDGLRPM) {
        this.EDGLRPM = EDGLRPM;
    }

    /**
     * QGS and PQGCount are separate fields with separate accessors; neither is computed from the
     * other.
     */
    public String getQGS() {
        return QGS;
    }

    public void setQGS(String QGS) {
        this.QGS = QGS;
    }

    public String getGYTypeID() {
        return GYTypeID;
    }

    public void setGYTypeID(String GYTypeID) {
        this.GYTypeID = GYTypeID;
    }

    public String getRLID() {
        return RLID;
    }

    public void setRLID(String RLID) {
        this.RLID = RLID;
    }

    public String getZYTypeID() {
        return ZYTypeID;
    }

    public void setZYTypeID(String ZYTypeID) {
        this.ZYTypeID = ZYTypeID;
    }

    public String getDDJXH() {
        return DDJXH;
    }

    public void setDDJXH(String DDJXH) {
        this.DDJXH = DDJXH;
    }

    public String getDCRL() {
        return DCRL;
    }

    public void setDCRL(String DCRL) {
        this.DCRL = DCRL;
    }

    public String getCNZZXH() {
        return CNZZXH;
    }

    public void setCNZZXH(String CNZZXH) {
        this.CNZZXH = CNZZXH;
    }

    /**
     * RLZLDM is independent of the RLZL column field; setting one does not fill the other.
     */
    public String getRLZLDM() {
        return RLZLDM;
    }

    public void setRLZLDM(String RLZLDM) {
        this.RLZLDM = RLZLDM;
    }

    public String getCHZHQModel() {
        return CHZHQModel;
    }

    public void setCHZHQModel(String CHZHQModel) {
        this.CHZHQModel = CHZHQModel;
    }

    public String getDPFDifferentialModel() {
        return DPFDifferentialModel;
    }

    public void setDPFDifferentialModel(String DPFDifferentialModel) {
        this.DPFDifferentialModel = DPFDifferentialModel;
    }

    public String getCarbonCanisterModel() {
        return CarbonCanisterModel;
    }

    /**
     * Another lowercase-parameter setter; renaming the parameter to CarbonCanisterModel would make
     * it assign the parameter to itself.
     */
    public void setCarbonCanisterModel(String carbonCanisterModel) {
        CarbonCanisterModel = carbonCanisterModel;
    }

    public String getOxygenModel() {
        return OxygenModel;
    }

    public void setOxygenModel(String oxygenModel) {
        OxygenModel = oxygenModel;
    }

    public String getEGRModel() {
        return EGRModel;
    }

    public void setEGRModel(String EGRModel) {
        this.EGRModel = EGRModel;
    }

    public String getSuperchargerModel() {
        return SuperchargerModel;
    }

    public void setSuperchargerModel(String superchargerModel) {
        SuperchargerModel = superchargerModel;
    }

    public String getFuelPumpModel() {
        return FuelPumpModel;
    }

    public void setFuelPumpModel(String fuelPumpModel) {
        FuelPumpModel = fuelPumpModel;
    }

    public String getFuelInjectorXH() {
        return FuelInjectorXH;
    }

    public void setFuelInjectorXH(String fuelInjectorXH) {
        FuelInjectorXH = fuelInjectorXH;
    }

    public String getCommonRailPipeModel() {
        return CommonRailPipeModel;
    }

    public void setCommonRailPipeModel(String commonRailPipeModel) {
        CommonRailPipeModel = commonRailPipeModel;
    }

    public String getDOCModel() {
        return DOCModel;
    }

    public void setDOCModel(String DOCModel) {
        this.DOCModel = DOCModel;
    }

    public String getPOCModel() {
        return POCModel;
    }

    public void setPOCModel(String POCModel) {
        this.POCModel = POCModel;
    }

    public String getSCRModel() {
        return SCRModel;
    }

    public void setSCRModel(String SCRModel) {
        this.SCRModel = SCRModel;
    }

    public String getASCModel() {
        return ASCModel;
    }

    public void setASCModel(String ASCModel) {
        this.ASCModel = ASCModel;
    }

    public String getDPFModel() {
        return DPFModel;
    }

    public void setDPFModel(String DPFModel) {
        this.DPFModel = DPFModel;
    }

    /**
     * HPZLID is its own field, unconnected in code to HPZL, HPZLBH or HPZLSTR.
     */
    public String getHPZLID() {
        return HPZLID;
    }

    public void setHPZLID(String HPZLID) {
        this.HPZLID = HPZLID;
    }

    public String getCLXH() {
        return CLXH;
    }

    public void setCLXH(String CLXH) {
        this.CLXH = CLXH;
    }

    /**
     * outlsh and obdlsh start with a lowercase letter, so their accessors are getOutlsh and
     * getObdlsh.
     */
    public String getOutlsh() {
        return outlsh;
    }

    public void setOutlsh(String outlsh) {
        this.outlsh = outlsh;
    }

    public String getObdlsh() {
        return obdlsh;
    }

    public void setObdlsh(String obdlsh) {
        this.obdlsh = obdlsh;
    }

    public String getHPZLSTR() {
        return HPZLSTR;
    }

    public void setHPZLSTR(String HPZLSTR) {
        this.HPZLSTR = HPZLSTR;
    }

    /**
     * JCFFSTR is independent of JCFF; no accessor here converts between them.
     */
    public String getJCFFSTR() {
        return JCFFSTR;
    }

    public void setJCFFSTR(String JCFFSTR) {
        this.JCFFSTR = JCFFSTR;
    }

    public String getQDXSSTR() {
        return QDXSSTR;
    }

    public void setQDXSSTR(String QDXSSTR) {
        this.QDXSSTR = QDXSSTR;
    }

    /**
     * BSXSTR and BSXID are separate fields; neither is derived from the other.
     */
    public String getBSXSTR() {
        return BSXSTR;
    }

    public void setBSXSTR(String BSXSTR) {
        this.BSXSTR = BSXSTR;
    }

    public String getJCLBID() {
        return JCLBID;
    }

    public void setJCLBID(String JCLBID) {
        this.JCLBID = JCLBID;
    }

    /**
     * None of the Model fields, ECUModel included, carries a column annotation.
     */
    public String getECUModel() {
        return ECUModel;
    }

    public void setECUModel(String ECUModel) {
        this.ECUModel = ECUModel;
    }

    public String getIsHaveOBD() {
        return IsHaveOBD;
    }

    /**
     * Also relies on the lowercase parameter name to reach the field without this.
     */
    public void setIsHaveOBD(String isHaveOBD) {
        IsHaveOBD = isHaveOBD;
    }

    /**
     * Returns CLLXID, not the CLLX column field.
     */
    public String getCLLXID() {
        return CLLXID;
    }

    public void setCLLXID(String CLLXID) {
        this.CLLXID = CLLXID;
    }

    public String getMAKEDATE() {
        return MAKEDATE;
    }

    public void setMAKEDATE(String MAKEDATE) {
        this.MAKEDATE = MAKEDATE;
    }
}
