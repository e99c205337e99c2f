/*
 * Holds one OBD check record as a flat set of text values that XStream can write to, or read from,
 * an XML document whose root element is named root once the class's annotations are processed.
 * Every value is a String, so counts, mileages, times, identifiers and IUPR figures are kept
 * exactly as handed in, and nothing here parses, range-checks or computes anything. Each field but
 * countryAndActivatePath starts as an empty string. Callers fill the record through setters in any
 * order and read it back through getters. The object holds no other state and has no
 * synchronization, so concurrent writers need their own coordination.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 记录OBD安车结果的类
 */
@XStreamAlias("root")
public class JBTCheckResultBean {
    /**
     * OBD安车配置表路径和国家路径
     */
    private String countryAndActivatePath;
    /**
     * 开始时间
     */
    private String kssj = "";
    /**
     * 命令号
     */
    private String cmd = "";
    /**
     * 燃油类型
     */
    private String rylx = "";
    /**
     * 车牌号
     */
    private String hphm = "";
    /**
     * 检测结果
     */
    private String jcjg = "";
    /**
     * 结束时间
     */
    private String jssj = "";
    /**
     * 车辆VIN码
     */
    private String vin = "";
    /**
     * obd本地序号
     */
    private String obdxh = "";
    /**
     * 累计行驶里程
     */
    private String ljxslc = "";
    /**
     * MIL故障灯累计行驶时间
     */
    private String gzmljxssj = "";
    /**
     * 发动机控制单元CALID
     */
    private String fdjcalid = "";
    /**
     * 某型发动机控制单元CALID1
     */
    private String calid1 = "";
    /**
     * 某型发动机控制单元CALID2
     */
    private String calid2 = "";
    /**
     * 某型发动机控制单元CALID3
     */
    private String calid3 = "";
    /**
     * 某型发动机控制单元CALID4
     */
    private String calid4 = "";
    /**
     * 某型发动机控制单元CALID5
     */
    private String calid5 = "";
    /**
     * 某型发动机控制单元CALID6
     */
    private String calid6 = "";
    /**
     * 某型发动机控制单元CALID7
     */
    private String calid7 = "";
    /**
     * 某型发动机控制单元CALID8
     */
    private String calid8 = "";
    /**
     * 某型发动机控制单元CALID9
     */
    private String calid9 = "";
    /**
     * 发动机控制单元CVN
     */
    private String fdjcalcvn = "";
    /**
     * 某型发动机控制单元CVN1
     */
    private String cvn1 = "";
    /**
     * 某型发动机控制单元CVN2
     */
    private String cvn2 = "";
    /**
     * 某型发动机控制单元CVN3
     */
    private String cvn3 = "";
    /**
     * 某型发动机控制单元CVN4
     */
    private String cvn4 = "";
    /**
     * 某型发动机控制单元CVN5
     */
    private String cvn5 = "";
    /**
     * 某型发动机控制单元CVN6
     */
    private String cvn6 = "";
    /**
     * 某型发动机控制单元CVN7
     */
    private String cvn7 = "";
    /**
     * 某型发动机控制单元CVN8
     */
    private String cvn8 = "";
    /**
     * 某型发动机控制单元CVN9
     */
    private String cvn9 = "";
    /**
     * 发动机控制单元ModuleId
     */
    private String ENGModuleID = "";
    /**
     * 后处理控制单元CALID
     */
    private String hcccalid = "";
    /**
     * 后处理控制单元CALID1
     */
    private String hcccalid1 = "";
    /**
     * 后处理控制单元CALID2
     */
    private String hcccalid2 = "";
    /**
     * 后处理控制单元CALID3
     */
    private String hcccalid3 = "";
    /**
     * 后处理控制单元CALID4
     */
    private String hcccalid4 = "";
    /**
     * 后处理控制单元CALID5
     */
    private String hcccalid5 = "";
    /**
     * 后处理控制单元CALID6
     */
    private String hcccalid6 = "";
    /**
     * 后处理控制单元CALID7
     */
    private String hcccalid7 = "";
    /**
     * 后处理控制单元CALID8
     */
    private String hcccalid8 = "";
    /**
     * 后处理控制单元CALID9
     */
    private String hcccalid9 = "";
    /**
     * 后处理控制单元CVN
     */
    private String hcccvn = "";
    /**
     * 后处理控制单元CVN1
     */
    private String hcccvn1 = "";
    /**
     * 后处理控制单元CVN2
     */
    private String hcccvn2 = "";
    /**
     * 后处理控制单元CVN3
     */
    private String hcccvn3 = "";
    /**
     * 后处理控制单元CVN4
     */
    private String hcccvn4 = "";
    /**
     * 后处理控制单元CVN5
     */
    private String hcccvn5 = "";
    /**
     * 后处理控制单元CVN6
     */
    private String hcccvn6 = "";
    /**
     * 后处理控制单元CVN7
     */
    private String hcccvn7 = "";
    /**
     * 后处理控制单元CVN8
     */
    private String hcccvn8 = "";
    /**
     * 后处理控制单元CVN9
     */
    private String hcccvn9 = "";
    /**
     * 后处理控制单元ModuleID
     */
    private String SCRModuleID = "";
    /**
     * 其他类型CALID
     */
    private String qtcalid = "";
    /**
     * 其他类型CALID1
     */
    private String qtcalid1 = "";
    /**
     * 其他类型CALID2
     */
    private String qtcalid2 = "";
    /**
     * 其他类型CALID3
     */
    private String qtcalid3 = "";
    /**
     * 其他类型CALID4
     */
    private String qtcalid4 = "";
    /**
     * 其他类型CALID5
     */
    private String qtcalid5 = "";
    /**
     * 其他类型CALID6
     */
    private String qtcalid6 = "";
    /**
     * 其他类型CALID7
     */
    private String qtcalid7 = "";
    /**
     * 其他类型CALID8
     */
    private String qtcalid8 = "";
    /**
     * 其他类型CALID9
     */
    private String qtcalid9 = "";
    /**
     * 其他类型CVN
     */
    private String qtcvn = "";
    /**
     * 其他类型CVN1
     */
    private String qtcvn1 = "";
    /**
     * 其他类型CVN2
     */
    private String qtcvn2 = "";
    /**
     * 其他类型CVN3
     */
    private String qtcvn3 = "";
    /**
     * 其他类型CVN4
     */
    private String qtcvn4 = "";
    /**
     * 其他类型CVN5
     */
    private String qtcvn5 = "";
    /**
     * 其他类型CVN6
     */
    private String qtcvn6 = "";
    /**
     * 其他类型CVN7
     */
    private String qtcvn7 = "";
    /**
     * 其他类型CVN8
     */
    private String qtcvn8 = "";
    /**
     * 其他类型CVN9
     */
    private String qtcvn9 = "";
    /**
     * 其他类型ModuleID
     */
    private String qtModuleID = "";
    /**
     * 其他类型2CALID
     */
    private String qt2CALID = "";
    /**
     * 其他类型2CALID1
     */
    private String qt2CALID1 = "";
    /**
     * 其他类型2CALID2
     */
    private String qt2CALID2 = "";
    /**
     * 其他类型2CALID3
     */
    private String qt2CALID3 = "";
    /**
     * 其他类型2CALID4
     */
    private String qt2CALID4 = "";
    /**
     * 其他类型2CALID5
     */
    private String qt2CALID5 = "";
    /**
     * 其他类型2CALID6
     */
    private String qt2CALID6 = "";
    /**
     * 其他类型2CALID7
     */
    private String qt2CALID7 = "";
    /**
     * 其他类型2CALID8
     */
    private String qt2CALID8 = "";
    /**
     * 其他类型2CALID9
     */
    private String qt2CALID9 = "";
    /**
     * 其他类型2CVN
     */
    private String qt2CVN = "";
    /**
     * 其他类型2CVN1
     */
    private String qt2CVN1 = "";
    /**
     * 其他类型2CVN2
     */
    private String qt2CVN2 = "";
    /**
     * 其他类型2CVN3
     */
    private String qt2CVN3 = "";
    /**
     * 其他类型2CVN4
     */
    private String qt2CVN4 = "";
    /**
     * 其他类型2CVN5
     */
    private String qt2CVN5 = "";
    /**
     * 其他类型2CVN6
     */
    private String qt2CVN6 = "";
    /**
     * 其他类型2CVN7
     */
    private String qt2CVN7 = "";
    /**
     * 其他类型2CVN8
     */
    private String qt2CVN8 = "";
    /**
     * 其他类型2CVN9
     */
    private String qt2CVN9 = "";
    /**
     * 其他2类型ModuleID
     */
    private String qt2ModuleID = "";
    /**
     * 其他类型3CALID
     */
    private String qt3CALID = "";
    /**
     * 其他类型3CALID1
     */
    private String qt3CALID1 = "";
    /**
     * 其他类型3CALID2
     */
    private String qt3CALID2 = "";
    /**
     * 其他类型3CALID3
     */
    private String qt3CALID3 = "";
    /**
     * 其他类型3CALID4
     */
    private String qt3CALID4 = "";
    /**
     * 其他类型3CALID5
     */
    private String qt3CALID5 = "";
    /**
     * 其他类型3CALID6
     */
    private String qt3CALID6 = "";
    /**
     * 其他类型3CALID7
     */
    private String qt3CALID7 = "";
    /**
     * 其他类型3CALID8
     */
    private String qt3CALID8 = "";
    /**
     * 其他类型3CALID9
     */
    private String qt3CALID9 = "";
    /**
     * 其他类型3CVN
     */
    private String qt3CVN = "";
    /**
     * 其他类型3CVN1
     */
    private String qt3CVN1 = "";
    /**
     * 其他类型3CVN2
     */
    private String qt3CVN2 = "";
    /**
     * 其他类型3CVN3
     */
    private String qt3CVN3 = "";
    /**
     * 其他类型3CVN4
     */
    private String qt3CVN4 = "";
    /**
     * 其他类型3CVN5
     */
    private String qt3CVN5 = "";
    /**
     * 其他类型3CVN6
     */
    private String qt3CVN6 = "";
    /**
     * 其他类型3CVN7
     */
    private String qt3CVN7 = "";
    /**
     * 其他类型3CVN8
     */
    private String qt3CVN8 = "";
    /**
     * 其他类型3CVN9
     */
    private String qt3CVN9 = "";
    /**
     * 其他3类型ModuleID
     */
    private String qt3ModuleID = "";
    /**
     * 故障代码
     */
    private String gzdm = "";
    /**
     * MIL故障灯累计行驶里程km
     */
    private String milxslc = "";
    /**
     * 排放控制子系统就绪状态
     */
    private String jxzt = "";
    /**
     * 就绪未完成项目
     */
    private String jxwwcxm = "";
    /**
     * OBD系统故障指示器报警
     */
    private String obdxtgzzsqbj = "";
    /**
     * 通讯结果
     */
    private String txjg = "";
    /**
     * 通讯不成功原因
     */
    private String txyy = "";
    /**
     * OBD系统故障指示器
     */
    private String obdxtgzzsq = "";
    /**
     * NMHC催化器监测完成次数
     */
    private String nmhcwccs = "";
    /**
     * NMHC催化器符合监测条件次数
     */
    private String nmhcfhcs = "";
    /**
     * NMHC催化器IUPR
     */
    private String nmhciupr = "";
    /**
     * NOX催化器监测完成次数
     */
    private String noxwccs = "";
    /**
     * NOX催化器符合监测条件次数
     */
    private String noxfhcs = "";
    /**
     * NOX催化器IUPR
     */
    private String noxiupr = "";
    /**
     * NOX吸附器监测完成次数
     */
    private String noxxfwccs = "";
    /**
     * NOX吸附器符合监测条件次数
     */
    private String noxxffhcs = "";
    /**
     * NOX吸附器IUPR
     */
    private String noxxfiupr = "";
    /**
     * PM捕集器监测完成次数
     */
    private String pmwccs = "";
    /**
     * PM捕集器符合监测条件次数
     */
    private String pmfhcs = "";
    /**
     * PM捕集器IUPR
     */
    private String pmiupr = "";
    /**
     * 废气传感器监测完成次数
     */
    private String fqwccs = "";
    /**
     * 废气传感器符合监测条件次数
     */
    private String fqfhcs = "";
    /**
     * 废气传感器IUPR
     */
    private String fqiupr = "";
    /**
     * EGR/VVT系统监测完成次数
     */
    private String egrvvtwccs = "";
    /**
     * EGR/VVT系统符合监测条件次数
     */
    private String egrvvtfhcs = "";
    /**
     * EGR/VVT系统IUPR
     */
    private String egrvvtiupr = "";
    /**
     * 增压压力监测完成次数
     */
    private String zyylwccs = "";
    /**
     * 增压压力符合监测条件次数
     */
    private String zyylfhcs = "";
    /**
     * 增压压力IUPR
     */
    private String zyyliupr = "";
    /**
     * 燃油系统监测完成次数
     */
    private String rlwccs = "";
    /**
     * 燃油系统符合监测条件次数
     */
    private String rlfhcs = "";
    /**
     * 燃油系统IUPR
     */
    private String rliupr = "";
    /**
     * 催化器组1监测完成次数
     */
    private String chq1wccs = "";
    /**
     * 催化器组1符合监测条件次数
     */
    private String chq1fhcs = "";
    /**
     * 催化器组1IUPR
     */
    private String chq1iupr = "";
    /**
     * 催化器组2监测完成次数
     */
    private String chq2wccs = "";
    /**
     * 催化器组2符合监测条件次数
     */
    private String chq2fhcs = "";
    /**
     * 催化器组2IUPR
     */
    private String chq2iupr = "";
    /**
     * 前氧传感器组1监测完成次数
     */
    private String qycq1wccs = "";
    /**
     * 前氧传感器组1符合监测条件次数
     */
    private String qycq1fhcs = "";
    /**
     * 前氧传感器组1IUPR
     */
    private String qycq1iupr = "";
    /**
     * 前氧传感器组2监测完成次数
     */
    private String qycq2wccs = "";
    /**
     * 前氧传感器组2符合监测条件次数
     */
    private String qycq2fhcs = "";
    /**
     * 前氧传感器组2IUPR
     */
    private String qycq2iupr = "";
    /**
     * 后氧传感器组1监测完成次数
     */
    private String hycq1wccs = "";
    /**
     * 后氧传感器组1符合监测条件次数
     */
    private String hycq1fhcs = "";
    /**
     * 后氧传感器组1 IUPR
     */
    private String hycq1iupr = "";
    /**
     * 后氧传感器组2监测完成次数
     */
    private String hycq2wccs = "";
    /**
     * 后氧传感器组2符合监测条件次数
     */
    private String hycq2fhcs = "";
    /**
     * 后氧传感器组2IUPR
     */
    private String hycq2iupr = "";
    /**
     * 汽油蒸发系统监测完成次数
     */
    private String evapwccs = "";
    /**
     * 汽油蒸发系统符合监测条件次数
     */
    private String evapfhcs = "";
    /**
     * 汽油蒸发系统IUPR
     */
    private String evapiupr = "";
    /**
     * GPF组1监测完成次数
     */
    private String gpf1wccs = "";
    /**
     * GPF组1符合监测条件次数
     */
    private String gpf1fhcs = "";
    /**
     * GPF组1IUPR
     */
    private String gpf1iupr = "";
    /**
     * GPF组2监测完成次数
     */
    private String gpf2wccs = "";
    /**
     * GPF组2符合监测条件次数
     */
    private String gpf2fhcs = "";
    /**
     * GPF组2IUPR
     */
    private String gpf2iupr = "";
    /**
     * 二次空气喷射系统监测完成次数
     */
    private String eckqpsxtwccs = "";
    /**
     * 二次空气喷射系统符合监测条件次数
     */
    private String eckqpsxtfhcs = "";
    /**
     * 二次空气喷射系统IUPR
     */
    private String eckqpsxtiupr = "";
    /**
     * 空燃比不平衡_1监测完成次数
     */
    private String krbbph1wccs = "";
    /**
     * 空燃比不平衡_1符合监测条件次数
     */
    private String krbbph1fhcs = "";
    /**
     * 空燃比不平衡_1IUPR
     */
    private String krbbph1iupr = "";
    /**
     * 空燃比不平衡_2监测完成次数
     */
    private String krbbph2wccs = "";
    /**
     * 空燃比不平衡_2符合监测条件次数
     */
    private String krbbph2fhcs = "";
    /**
     * 空燃比不平衡_2IUPR
     */
    private String krbbph2iupr = "";
    /**
     * 车牌类型
     */
    private String licensePlateType = "";
    /**
     * 就绪状态项目
     */
    private String jxztxm = "";
    /**
     * 外观检测
     */
    private String wgjc = "";
    /**
     * Has no descriptive comment. Like its neighbours it starts as an empty string and is stored
     * without any format check, whether it comes through setCylsh or from XStream reading XML;
     * because the field has no alias, its name is also the XML element name.
     */
    private String cylsh = "";
    /**
     * 检测人员
     */
    private String jcry = "";
    /**
     * 检测次数
     */
    private String testTimes = "";
    /**
     * Kept apart from gzdm, faultCodeNumber and dtcStatus; no setter updates another field, so
     * nothing here keeps these fault-related values consistent with each other.
     */
    private String gzmh = "";
    /**
     * 故障码数量
     */
    private String faultCodeNumber = "";
    /**
     * 故障码状态
     */
    private String dtcStatus = "";
    /**
     * The name is spelled milstatue, and the accessors follow it (getMilstatue/setMilstatue).
     * Renaming the field would change the XML element XStream maps it to. It is stored
     * independently of obdxtgzzsq and obdxtgzzsqbj.
     */
    private String milstatue = "";
    /**
     * Starts empty. An unset field still appears as an empty element when XStream writes the
     * record, because XStream leaves out only null fields.
     */
    private String obddet = "";
    /**
     * Independent of redetterm. Setting one leaves the other as it was, so a reused instance keeps
     * whatever the other last held.
     */
    private String redet = "";
    /**
     * Free text with no format or length check; an empty string is the unset value.
     */
    private String redetterm = "";
    /**
     * Plain text; nothing here restricts it to a fixed set of values, so any string, including
     * null from the setter, is stored.
     */
    private String detModel = "";
    /**
     * The field name is upper-case, and XStream uses field names as element names, so the XML
     * element is ZTBYZ while the accessors are getZTBYZ/setZTBYZ. Renaming the field changes the
     * XML but not the method names.
     */
    private String ZTBYZ = "";
    /**
     * Starts empty and is reached through the compact one-line accessors near the end of the
     * class. No check ties it to hardVersion, softVersion or productModel.
     */
    private String vcinumber = "";
    /**
     * 硬件版本
     */
    private String hardVersion = "";

    /**
     * 软件版本
     */
    private String softVersion = "";

    /**
     *协议
     */
    private String  protocol = "";
    /**
     * 产品型号
     */
    private String productModel = "";
    /**
     * Set separately from countryAndActivatePath; neither is derived from the other, and unlike
     * that field this one starts as an empty string rather than null.
     */
    private String obdTable = "";
    /**
     * 推送情况处理
     */
    private String tsqkcl = "";
    /**
     * 远程排放管理车载终端通信是否正常
     */
    private String ycpfglczzdtxsfzc = "";

    /**
     * Returns the stored reference directly. On a fresh instance this is the initial empty string;
     * after setCmd(null) it is null, so callers comparing with equals should call it on a literal.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * Assigns without trimming or validation. Since Strings are immutable, later changes to the
     * caller's variable cannot alter the stored value.
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Like every getter here, it hands back exactly what was last set, or "" if nothing was.
     */
    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    /**
     * The value is returned as set; no check against licensePlateType is made, so the plate text
     * and its type can disagree.
     */
    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    /**
     * The result is text, not an enum or boolean, so callers decide which strings count as pass or
     * fail.
     */
    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    /**
     * kssj and jssj are independent text fields. Nothing checks that jssj is later than kssj or
     * that either follows a date pattern, so any duration must be computed by the caller after
     * parsing both.
     */
    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    /**
     * Returned exactly as set; no length or character check happens here, so a 16- or 18-character
     * value is kept as is.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Local serial held as text; uniqueness across records is not enforced by this class.
     */
    public String getObdxh() {
        return obdxh;
    }

    public void setObdxh(String obdxh) {
        this.obdxh = obdxh;
    }

    /**
     * Mileage is held as text, e.g. "12345". A caller doing arithmetic must parse it and first
     * handle "" from an unset record, since Integer.parseInt("") throws NumberFormatException.
     */
    public String getLjxslc() {
        return ljxslc;
    }

    public void setLjxslc(String ljxslc) {
        this.ljxslc = ljxslc;
    }

    /**
     * The engine base CALID. The numbered calid1 to calid9 accessors appear much further down
     * among the one-line accessors, so the group is split across the class.
     */
    public String getFdjcalid() {
        return fdjcalid;
    }

    public void setFdjcalid(String fdjcalid) {
        this.fdjcalid = fdjcalid;
    }

    /**
     * CALID and CVN are separate fields. Pairing fdjcalid with fdjcalcvn, calid1 with cvn1 and so
     * on is a naming convention only; setting one never touches its partner.
     */
    public String getFdjcalcvn() {
        return fdjcalcvn;
    }

    public void setFdjcalcvn(String fdjcalcvn) {
        this.fdjcalcvn = fdjcalcvn;
    }

    /**
     * The aftertreatment group has a base CALID/CVN plus slots 1 to 9. Slots 1 to 4 are accessed
     * here, and slots 5 to 9 near the end of the class.
     */
    public String getHcccalid() {
        return hcccalid;
    }

    public void setHcccalid(String hcccalid) {
        this.hcccalid = hcccalid;
    }

    /**
     * Slots are independent, so a caller may fill hcccalid3 while hcccalid1 is still ""; nothing
     * compacts or reorders them.
     */
    public String getHcccalid1() {
        return hcccalid1;
    }

    public void setHcccalid1(String hcccalid1) {
        this.hcccalid1 = hcccalid1;
    }

    public String getHcccalid2() {
        return hcccalid2;
    }

    public void setHcccalid2(String hcccalid2) {
        this.hcccalid2 = hcccalid2;
    }

    public String getHcccalid3() {
        return hcccalid3;
    }

    public void setHcccalid3(String hcccalid3) {
        this.hcccalid3 = hcccalid3;
    }

    public String getHcccalid4() {
        return hcccalid4;
    }

    public void setHcccalid4(String hcccalid4) {
        this.hcccalid4 = hcccalid4;
    }

    /**
     * Base aftertreatment CVN, paired by name only with hcccalid.
     */
    public String getHcccvn() {
        return hcccvn;
    }

    public void setHcccvn(String hcccvn) {
        this.hcccvn = hcccvn;
    }

    /**
     * Numbered CVN slots mirror the CALID slots one to one by suffix, e.g. hcccvn2 belongs with
     * hcccalid2, but no code links them.
     */
    public String getHcccvn1() {
        return hcccvn1;
    }

    public void setHcccvn1(String hcccvn1) {
        this.hcccvn1 = hcccvn1;
    }

    public String getHcccvn2() {
        return hcccvn2;
    }

    public void setHcccvn2(String hcccvn2) {
        this.hcccvn2 = hcccvn2;
    }

    public String getHcccvn3() {
        return hcccvn3;
    }

    public void setHcccvn3(String hcccvn3) {
        this.hcccvn3 = hcccvn3;
    }

    public String getHcccvn4() {
        return hcccvn4;
    }

    public void setHcccvn4(String hcccvn4) {
        this.hcccvn4 = hcccvn4;
    }

    /**
     * Base other-type CALID. The qt2 and qt3 groups repeat this layout with upper-case CALID/CVN
     * in their names, which carry into their XML element names.
     */
    public String getQtcalid() {
        return qtcalid;
    }

    public void setQtcalid(String qtcalid) {
        this.qtcalid = qtcalid;
    }

    /**
     * Base other-type CVN; its numbered slots 1 to 9 are accessed in the one-line block further
     * down.
     */
    public String getQtcvn() {
        return qtcvn;
    }

    public void setQtcvn(String qtcvn) {
        this.qtcvn = qtcvn;
    }

    /**
     * Fault codes are kept in one String. Several codes must be joined and split by the caller,
     * since the class holds no collection.
     */
    public String getGzdm() {
        return gzdm;
    }

    public void setGzdm(String gzdm) {
        this.gzdm = gzdm;
    }

    /**
     * Distance held as text with no unit conversion; "" means unset, not zero.
     */
    public String getMilxslc() {
        return milxslc;
    }

    public void setMilxslc(String milxslc) {
        this.milxslc = milxslc;
    }

    /**
     * jxzt and jxwwcxm are stored separately, and setting one does not update the other.
     */
    public String getJxzt() {
        return jxzt;
    }

    public void setJxzt(String jxzt) {
        this.jxzt = jxzt;
    }

    /**
     * Free text; no parsing into a list of items happens here.
     */
    public String getJxwwcxm() {
        return jxwwcxm;
    }

    public void setJxwwcxm(String jxwwcxm) {
        this.jxwwcxm = jxwwcxm;
    }

    /**
     * Independent of obdxtgzzsq and milstatue; each is set on its own.
     */
    public String getObdxtgzzsqbj() {
        return obdxtgzzsqbj;
    }

    public void setObdxtgzzsqbj(String obdxtgzzsqbj) {
        this.obdxtgzzsqbj = obdxtgzzsqbj;
    }

    /**
     * Setting txjg does not clear or fill txyy, so a reused instance keeps the earlier reason
     * until setTxyy is called.
     */
    public String getTxjg() {
        return txjg;
    }

    public void setTxjg(String txjg) {
        this.txjg = txjg;
    }

    /**
     * Returned as set; "" is the unset value.
     */
    public String getTxyy() {
        return txyy;
    }

    public void setTxyy(String txyy) {
        this.txyy = txyy;
    }

    public String getObdxtgzzsq() {
        return obdxtgzzsq;
    }

    public void setObdxtgzzsq(String obdxtgzzsq) {
        this.obdxtgzzsq = obdxtgzzsq;
    }

    /**
     * Each monitor has three text values: completion count, condition count and IUPR. The IUPR
     * field is not computed from the other two. After setNmhcwccs("5") and setNmhcfhcs("10"),
     * getNmhciupr() still returns "" until setNmhciupr is called.
     */
    public String getNmhcwccs() {
        return nmhcwccs;
    }

    public void setNmhcwccs(String nmhcwccs) {
        this.nmhcwccs = nmhcwccs;
    }

    /**
     * Count held as text, so "10" and "010" are stored as different strings and compare unequal
     * with equals.
     */
    public String getNmhcfhcs() {
        return nmhcfhcs;
    }

    public void setNmhcfhcs(String nmhcfhcs) {
        this.nmhcfhcs = nmhcfhcs;
    }

    /**
     * Returned as set, e.g. "0.500" or "0.5". No rounding or format is applied here, so consumers
     * comparing values must normalize them first.
     */
    public String getNmhciupr() {
        return nmhciupr;
    }

    public void setNmhciupr(String nmhciupr) {
        this.nmhciupr = nmhciupr;
    }

    /**
     * Same three-value scheme as the NMHC monitor, with no link between the counts and the ratio.
     */
    public String getNoxwccs() {
        return noxwccs;
    }

    public void setNoxwccs(String noxwccs) {
        this.noxwccs = noxwccs;
    }

    public String getNoxfhcs() {
        return noxfhcs;
    }

    public void setNoxfhcs(String noxfhcs) {
        this.noxfhcs = noxfhcs;
    }

    public String getNoxiupr() {
        return noxiupr;
    }

    public void setNoxiupr(String noxiupr) {
        this.noxiupr = noxiupr;
    }

    /**
     * The adsorber monitor is separate from the NOx catalyst fields just above, although the names
     * differ only by the xf infix.
     */
    public String getNoxxfwccs() {
        return noxxfwccs;
    }

    public void setNoxxfwccs(String noxxfwccs) {
        this.noxxfwccs = noxxfwccs;
    }

    public String getNoxxffhcs() {
        return noxxffhcs;
    }

    public void setNoxxffhcs(String noxxffhcs) {
        this.noxxffhcs = noxxffhcs;
    }

    public String getNoxxfiupr() {
        return noxxfiupr;
    }

    public void setNoxxfiupr(String noxxfiupr) {
        this.noxxfiupr = noxxfiupr;
    }

    /**
     * Count, condition count and ratio are all plain text, with no derived values.
     */
    public String getPmwccs() {
        return pmwccs;
    }

    public void setPmwccs(String pmwccs) {
        this.pmwccs = pmwccs;
    }

    public String getPmfhcs() {
        return pmfhcs;
    }

    public void setPmfhcs(String pmfhcs) {
        this.pmfhcs = pmfhcs;
    }

    public String getPmiupr() {
        return pmiupr;
    }

    public void setPmiupr(String pmiupr) {
        this.pmiupr = pmiupr;
    }

    /**
     * Another three-field monitor group; each setter writes only its own field.
     */
    public String getFqwccs() {
        return fqwccs;
    }

    public void setFqwccs(String fqwccs) {
        this.fqwccs = fqwccs;
    }

    public String getFqfhcs() {
        return fqfhcs;
    }

    public void setFqfhcs(String fqfhcs) {
        this.fqfhcs = fqfhcs;
    }

    public String getFqiupr() {
        return fqiupr;
    }

    public void setFqiupr(String fqiupr) {
        this.fqiupr = fqiupr;
    }

    /**
     * The counts and IUPR are stored as given, so nothing here divides by a zero condition count.
     */
    public String getEgrvvtwccs() {
        return egrvvtwccs;
    }

    public void setEgrvvtwccs(String egrvvtwccs) {
        this.egrvvtwccs = egrvvtwccs;
    }

    public String getEgrvvtfhcs() {
        return egrvvtfhcs;
    }

    public void setEgrvvtfhcs(String egrvvtfhcs) {
        this.egrvvtfhcs = egrvvtfhcs;
    }

    public String getEgrvvtiupr() {
        return egrvvtiupr;
    }

    public void setEgrvvtiupr(String egrvvtiupr) {
        this.egrvvtiupr = egrvvtiupr;
    }

    /**
     * The same independent three-value group.
     */
    public String getZyylwccs() {
        return zyylwccs;
    }

    public void setZyylwccs(String zyylwccs) {
        this.zyylwccs = zyylwccs;
    }

    public String getZyylfhcs() {
        return zyylfhcs;
    }

    public void setZyylfhcs(String zyylfhcs) {
        this.zyylfhcs = zyylfhcs;
    }

    public String getZyyliupr() {
        return zyyliupr;
    }

    public void setZyyliupr(String zyyliupr) {
        this.zyyliupr = zyyliupr;
    }

    /**
     * Catalyst groups 1 and 2 are separate sets of fields with no shared state.
     */
    public String getChq1wccs() {
        return chq1wccs;
    }

    public void setChq1wccs(String chq1wccs) {
        this.chq1wccs = chq1wccs;
    }

    public String getChq1fhcs() {
        return chq1fhcs;
    }

    public void setChq1fhcs(String chq1fhcs) {
        this.chq1fhcs = chq1fhcs;
    }

    public String getChq1iupr() {
        return chq1iupr;
    }

    public void setChq1iupr(String chq1iupr) {
        this.chq1iupr = chq1iupr;
    }

    /**
     * Group 2 mirrors group 1 field by field.
     */
    public String getChq2wccs() {
        return chq2wccs;
    }

    public void setChq2wccs(String chq2wccs) {
        this.chq2wccs = chq2wccs;
    }

    public String getChq2fhcs() {
        return chq2fhcs;
    }

    public void setChq2fhcs(String chq2fhcs) {
        this.chq2fhcs = chq2fhcs;
    }

    public String getChq2iupr() {
        return chq2iupr;
    }

    public void setChq2iupr(String chq2iupr) {
        this.chq2iupr = chq2iupr;
    }

    /**
     * Front oxygen sensor groups 1 and 2 each have their own count, condition count and ratio
     * fields.
     */
    public String getQycq1wccs() {
        return qycq1wccs;
    }

    public void setQycq1wccs(String qycq1wccs) {
        this.qycq1wccs = qycq1wccs;
    }

    public String getQycq1fhcs() {
        return qycq1fhcs;
    }

    public void setQycq1fhcs(String qycq1fhcs) {
        this.qycq1fhcs = qycq1fhcs;
    }

    public String getQycq1iupr() {
        return qycq1iupr;
    }

    public void setQycq1iupr(String qycq1iupr) {
        this.qycq1iupr = qycq1iupr;
    }

    /**
     * Group 2 of the front sensor mirrors group 1.
     */
    public String getQycq2wccs() {
        return qycq2wccs;
    }

    public void setQycq2wccs(String qycq2wccs) {
        this.qycq2wccs = qycq2wccs;
    }

    public String getQycq2fhcs() {
        return qycq2fhcs;
    }

    public void setQycq2fhcs(String qycq2fhcs) {
        this.qycq2fhcs = qycq2fhcs;
    }

    public String getQycq2iupr() {
        return qycq2iupr;
    }

    public void setQycq2iupr(String qycq2iupr) {
        this.qycq2iupr = qycq2iupr;
    }

    /**
     * The rear oxygen sensor fields follow the same pattern as the front ones, under the hycq
     * prefix.
     */
    public String getHycq1wccs() {
        return hycq1wccs;
    }

    public void setHycq1wccs(String hycq1wccs) {
        this.hycq1wccs = hycq1wccs;
    }

    public String getHycq1fhcs() {
        return hycq1fhcs;
    }

    public void setHycq1fhcs(String hycq1fhcs) {
        this.hycq1fhcs = hycq1fhcs;
    }

    public String getHycq1iupr() {
        return hycq1iupr;
    }

    public void setHycq1iupr(String hycq1iupr) {
        this.hycq1iupr = hycq1iupr;
    }

    /**
     * Group 2 of the rear sensor mirrors group 1.
     */
    public String getHycq2wccs() {
        return hycq2wccs;
    }

    public void setHycq2wccs(String hycq2wccs) {
        this.hycq2wccs = hycq2wccs;
    }

    public String getHycq2fhcs() {
        return hycq2fhcs;
    }

    public void setHycq2fhcs(String hycq2fhcs) {
        this.hycq2fhcs = hycq2fhcs;
    }

    public String getHycq2iupr() {
        return hycq2iupr;
    }

    public void setHycq2iupr(String hycq2iupr) {
        this.hycq2iupr = hycq2iupr;
    }

    /**
     * The same three-value layout, kept as text.
     */
    public String getEvapwccs() {
        return evapwccs;
    }

    public void setEvapwccs(String evapwccs) {
        this.evapwccs = evapwccs;
    }

    public String getEvapfhcs() {
        return evapfhcs;
    }

    public void setEvapfhcs(String evapfhcs) {
        this.evapfhcs = evapfhcs;
    }

    public String getEvapiupr() {
        return evapiupr;
    }

    public void setEvapiupr(String evapiupr) {
        this.evapiupr = evapiupr;
    }

    /**
     * GPF groups 1 and 2 are stored independently.
     */
    public String getGpf1wccs() {
        return gpf1wccs;
    }

    public void setGpf1wccs(String gpf1wccs) {
        this.gpf1wccs = gpf1wccs;
    }

    public String getGpf1fhcs() {
        return gpf1fhcs;
    }

    public void setGpf1fhcs(String gpf1fhcs) {
        this.gpf1fhcs = gpf1fhcs;
    }

    public String getGpf1iupr() {
        return gpf1iupr;
    }

    public void setGpf1iupr(String gpf1iupr) {
        this.gpf1iupr = gpf1iupr;
    }

    /**
     * Group 2 mirrors group 1.
     */
    public String getGpf2wccs() {
        return gpf2wccs;
    }

    public void setGpf2wccs(String gpf2wccs) {
        this.gpf2wccs = gpf2wccs;
    }

    public String getGpf2fhcs() {
        return gpf2fhcs;
    }

    public void setGpf2fhcs(String gpf2fhcs) {
        this.gpf2fhcs = gpf2fhcs;
    }

    public String getGpf2iupr() {
        return gpf2iupr;
    }

    public void setGpf2iupr(String gpf2iupr) {
        this.gpf2iupr = gpf2iupr;
    }

    /**
     * The last of the monitor groups declared above; the fuel system and air-fuel imbalance
     * accessors sit in the one-line block below.
     */
    public String getEckqpsxtwccs() {
        return eckqpsxtwccs;
    }

    public void setEckqpsxtwccs(String eckqpsxtwccs) {
        this.eckqpsxtwccs = eckqpsxtwccs;
    }

    public String getEckqpsxtfhcs() {
        return eckqpsxtfhcs;
    }

    public void setEckqpsxtfhcs(String eckqpsxtfhcs) {
        this.eckqpsxtfhcs = eckqpsxtfhcs;
    }

    public String getEckqpsxtiupr() {
        return eckqpsxtiupr;
    }

    public void setEckqpsxtiupr(String eckqpsxtiupr) {
        this.eckqpsxtiupr = eckqpsxtiupr;
    }

    /**
     * kssj is declared near the top but accessed here; where an accessor sits in the class does
     * not affect behaviour.
     */
    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    /**
     * Plain text; it is not checked against hphm.
     */
    public String getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    /**
     * Stored apart from jxzt and jxwwcxm; setting one leaves the others unchanged.
     */
    public String getJxztxm() {
        return jxztxm;
    }

    public void setJxztxm(String jxztxm) {
        this.jxztxm = jxztxm;
    }

    /**
     * Free text with no fixed value set enforced here.
     */
    public String getWgjc() {
        return wgjc;
    }

    public void setWgjc(String wgjc) {
        this.wgjc = wgjc;
    }

    /**
     * Returned exactly as set; "" when never assigned.
     */
    public String getCylsh() {
        return cylsh;
    }

    public void setCylsh(String cylsh) {
        this.cylsh = cylsh;
    }

    /**
     * Stored as given; the class does not validate it.
     */
    public String getJcry() {
        return jcry;
    }

    public void setJcry(String jcry) {
        this.jcry = jcry;
    }

    /**
     * Count held as text. Incrementing means parsing, adding one and setting it back, e.g. "2"
     * becomes "3"; an unset record gives "", which must be handled before parsing.
     */
    public String getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }

    /**
     * Independent of gzdm and faultCodeNumber.
     */
    public String getGzmh() {
        return gzmh;
    }

    public void setGzmh(String gzmh) {
        this.gzmh = gzmh;
    }

    /**
     * Accessor names follow the field spelling milstatue.
     */
    public String getMilstatue() {
        return milstatue;
    }

    public void setMilstatue(String milstatue) {
        this.milstatue = milstatue;
    }

    /**
     * Plain text; no relation to redet is enforced.
     */
    public String getObddet() {
        return obddet;
    }

    public void setObddet(String obddet) {
        this.obddet = obddet;
    }

    /**
     * redet and redetterm are set separately.
     */
    public String getRedet() {
        return redet;
    }

    public void setRedet(String redet) {
        this.redet = redet;
    }

    public String getRedetterm() {
        return redetterm;
    }

    public void setRedetterm(String redetterm) {
        this.redetterm = redetterm;
    }

    /**
     * Returned as set, with no value restriction.
     */
    public String getDetModel() {
        return detModel;
    }

    public void setDetModel(String detModel) {
        this.detModel = detModel;
    }

    /**
     * The JavaBeans property name derived from getZTBYZ stays ZTBYZ, because names whose first two
     * letters are upper-case are not decapitalized.
     */
    public String getZTBYZ() {
        return ZTBYZ;
    }

    public void setZTBYZ(String ZTBYZ) {
        this.ZTBYZ = ZTBYZ;
    }
    /**
     * One-line accessor with the same semantics as the multi-line ones: a direct read and a direct
     * assignment.
     */
    public  String getVcinumber(){return  vcinumber;}
    public  void setVcinumber(String vcinumber){this.vcinumber = vcinumber;}
    /**
     * Numbered engine CALID slots 1 to 9. Nothing requires filling them in order, so a caller may
     * set calid3 while calid1 stays "".
     */
    public  String getCalid1(){return calid1;}
    public  void setCalid1(String calid1){this.calid1 = calid1;}
    public  String getCalid2(){return calid2;}
    public  void setCalid2(String calid2){this.calid2 = calid2;}
    public  String getCalid3(){return calid3;}
    public  void setCalid3(String calid3){this.calid3 = calid3;}
    public  String getCalid4(){return calid4;}
    public  void setCalid4(String calid4){this.calid4 = calid4;}
    public  String getCalid5(){return calid5;}
    public  void setCalid5(String calid5){this.calid5 = calid5;}
    public  String getCalid6(){return calid6;}
    public  void setCalid6(String calid6){this.calid6 = calid6;}
    public  String getCalid7(){return calid7;}
    public  void setCalid7(String calid7){this.calid7 = calid7;}
    public  String getCalid8(){return calid8;}
    public  void setCalid8(String calid8){this.calid8 = calid8;}
    public  String getCalid9(){return calid9;}
    public  void setCalid9(String calid9){this.calid9 = calid9;}
    /**
     * Engine CVN slots 1 to 9, paired with calid1 to calid9 by suffix only.
     */
    public  String getCvn1(){return cvn1;}
    public  void setCvn1(String cvn1){this.cvn1 = cvn1;}
    public  String getCvn2(){return cvn2;}
    public  void setCvn2(String cvn2){this.cvn2 = cvn2;}
    public  String getCvn3(){return cvn3;}
    public  void setCvn3(String cvn3){this.cvn3 = cvn3;}
    public  String getCvn4(){return cvn4;}
    public  void setCvn4(String cvn4){this.cvn4 = cvn4;}
    public  String getCvn5(){return cvn5;}
    public  void setCvn5(String cvn5){this.cvn5 = cvn5;}
    public  String getCvn6(){return cvn6;}
    public  void setCvn6(String cvn6){this.cvn6 = cvn6;}
    public  String getCvn7(){return cvn7;}
    public  void setCvn7(String cvn7){this.cvn7 = cvn7;}
    public  String getCvn8(){return cvn8;}
    public  void setCvn8(String cvn8){this.cvn8 = cvn8;}
    public  String getCvn9(){return cvn9;}
    public  void setCvn9(String cvn9){this.cvn9 = cvn9;}
    /**
     * Other-type CALID slots 1 to 9, the numbered extension of qtcalid.
     */
    public  String getQtcalid1(){return qtcalid1;}
    public  void setQtcalid1(String qtcalid1){this.qtcalid1 = qtcalid1;}
    public  String getQtcalid2(){return qtcalid2;}
    public  void setQtcalid2(String qtcalid2){this.qtcalid2 = qtcalid2;}
    public  String getQtcalid3(){return qtcalid3;}
    public  void setQtcalid3(String qtcalid3){this.qtcalid3 = qtcalid3;}
    public  String getQtcalid4(){return qtcalid4;}
    public  void setQtcalid4(String qtcalid4){this.qtcalid4 = qtcalid4;}
    public  String getQtcalid5(){return qtcalid5;}
    public  void setQtcalid5(String qtcalid5){this.qtcalid5 = qtcalid5;}
    public  String getQtcalid6(){return qtcalid6;}
    public  void setQtcalid6(String qtcalid6){this.qtcalid6 = qtcalid6;}
    public  String getQtcalid7(){return qtcalid7;}
    public  void setQtcalid7(String qtcalid7){this.qtcalid7 = qtcalid7;}
    public  String getQtcalid8(){return qtcalid8;}
    public  void setQtcalid8(String qtcalid8){this.qtcalid8 = qtcalid8;}
    public  String getQtcalid9(){return qtcalid9;}
    public  void setQtcalid9(String qtcalid9){this.qtcalid9 = qtcalid9;}
    /**
     * Other-type CVN slots 1 to 9, the numbered extension of qtcvn.
     */
    public  String getQtcvn1(){return qtcvn1;}
    public  void setQtcvn1(String qtcvn1){this.qtcvn1 = qtcvn1;}
    public  String getQtcvn2(){return qtcvn2;}
    public  void setQtcvn2(String qtcvn2){this.qtcvn2 = qtcvn2;}
    public  String getQtcvn3(){return qtcvn3;}
    public  void setQtcvn3(String qtcvn3){this.qtcvn3 = qtcvn3;}
    public  String getQtcvn4(){return qtcvn4;}
    public  void setQtcvn4(String qtcvn4){this.qtcvn4 = qtcvn4;}
    public  String getQtcvn5(){return qtcvn5;}
    public  void setQtcvn5(String qtcvn5){this.qtcvn5 = qtcvn5;}
    public  String getQtcvn6(){return qtcvn6;}
    public  void setQtcvn6(String qtcvn6){this.qtcvn6 = qtcvn6;}
    public  String getQtcvn7(){return qtcvn7;}
    public  void setQtcvn7(String qtcvn7){this.qtcvn7 = qtcvn7;}
    public  String getQtcvn8(){return qtcvn8;}
    public  void setQtcvn8(String qtcvn8){this.qtcvn8 = qtcvn8;}
    public  String getQtcvn9(){return qtcvn9;}
    public  void setQtcvn9(String qtcvn9){this.qtcvn9 = qtcvn9;}
    /**
     * Fuel-system counters declared among the monitor fields above; they use the same three-value
     * scheme with no derived IUPR.
     */
    public  String getRlwccs(){return rlwccs;}
    public  void setRlwccs(String rlwccs){this.rlwccs = rlwccs;}
    public  String getRlfhcs(){return rlfhcs;}
    public  void setRlfhcs(String rlfhcs){this.rlfhcs = rlfhcs;}
    public  String getRliupr(){return rliupr;}
    public  void setRliupr(String rliupr){this.rliupr = rliupr;}
    /**
     * First air-fuel imbalance group: completion count, condition count and ratio, each set on its
     * own.
     */
    public  String getKrbbph1wccs(){return krbbph1wccs;}
    public  void setKrbbph1wccs(String krbbph1wccs){this.krbbph1wccs = krbbph1wccs;}
    public  String getKrbbph1fhcs(){return krbbph1fhcs;}
    public  void setKrbbph1fhcs(String krbbph1fhcs){this.krbbph1fhcs = krbbph1fhcs;}
    public  String getKrbbph1iupr(){return krbbph1iupr;}
    public  void setKrbbph1iupr(String krbbph1iupr){this.krbbph1iupr = krbbph1iupr;}
    /**
     * Second imbalance group; it mirrors the first and shares no state with it.
     */
    public  String getKrbbph2wccs(){return krbbph2wccs;}
    public  void setKrbbph2wccs(String krbbph2wccs){this.krbbph2wccs = krbbph2wccs;}
    public  String getKrbbph2fhcs(){return krbbph2fhcs;}
    public  void setKrbbph2fhcs(String krbbph2fhcs){this.krbbph2fhcs = krbbph2fhcs;}
    public  String getKrbbph2iupr(){return krbbph2iupr;}
    public  void setKrbbph2iupr(String krbbph2iupr){this.krbbph2iupr = krbbph2iupr;}
    /**
     * hardVersion and softVersion are separate strings with no comparison or parsing here.
     */
    public  String getHardVersion(){return hardVersion;}
    public  void setHardVersion(String hardVersion){this.hardVersion = hardVersion;}
    public  String getSoftVersion(){return softVersion;}
    public  void setSoftVersion(String softVersion){this.softVersion = softVersion;}
    /**
     * Protocol text is stored as given; nothing checks it against a list of values.
     */
    public String getProtocol() {return  protocol;}
    public void setProtocol(String protocol){this.protocol = protocol;}
    /**
     * Module identifier for the base other-type group; it starts as "".
     */
    public String getQtModuleID(){return qtModuleID;}
    public void setQtModuleID(String qtModuleID){this.qtModuleID = qtModuleID;}
    /**
     * Second other-type group, with a base CALID and slots 1 to 9. The upper-case CALID in the
     * field names becomes part of the XML element names.
     */
    public String getQt2CALID(){return qt2CALID;}
    public void setQt2CALID(String qt2CALID){this.qt2CALID = qt2CALID;}
    public String getQt2CALID1(){return qt2CALID1;}
    public void setQt2CALID1(String qt2CALID1){this.qt2CALID1 = qt2CALID1;}
    public String getQt2CALID2(){return qt2CALID2;}
    public void setQt2CALID2(String qt2CALID2){this.qt2CALID2 = qt2CALID2;}
    public String getQt2CALID3(){return qt2CALID3;}
    public void setQt2CALID3(String qt2CALID3){this.qt2CALID3 = qt2CALID3;}
    public String getQt2CALID4(){return qt2CALID4;}
    public void setQt2CALID4(String qt2CALID4){this.qt2CALID4 = qt2CALID4;}
    public String getQt2CALID5(){return qt2CALID5;}
    public void setQt2CALID5(String qt2CALID5){this.qt2CALID5 = qt2CALID5;}
    public String getQt2CALID6(){return qt2CALID6;}
    public void setQt2CALID6(String qt2CALID6){this.qt2CALID6 = qt2CALID6;}
    public String getQt2CALID7(){return qt2CALID7;}
    public void setQt2CALID7(String qt2CALID7){this.qt2CALID7 = qt2CALID7;}
    public String getQt2CALID8(){return qt2CALID8;}
    public void setQt2CALID8(String qt2CALID8){this.qt2CALID8 = qt2CALID8;}
    public String getQt2CALID9(){return qt2CALID9;}
    public void setQt2CALID9(String qt2CALID9){this.qt2CALID9 = qt2CALID9;}
    /**
     * CVN base and slots 1 to 9 for the second other-type group.
     */
    public String getQt2CVN(){return qt2CVN;}
    public void setQt2CVN(String qt2CVN){this.qt2CVN = qt2CVN;}
    public String getQt2CVN1(){return qt2CVN1;}
    public void setQt2CVN1(String qt2CVN1){this.qt2CVN1 = qt2CVN1;}
    public String getQt2CVN2(){return qt2CVN2;}
    public void setQt2CVN2(String qt2CVN2){this.qt2CVN2 = qt2CVN2;}
    public String getQt2CVN3(){return qt2CVN3;}
    public void setQt2CVN3(String qt2CVN3){this.qt2CVN3 = qt2CVN3;}
    public String getQt2CVN4(){return qt2CVN4;}
    public void setQt2CVN4(String qt2CVN4){this.qt2CVN4 = qt2CVN4;}
    public String getQt2CVN5(){return qt2CVN5;}
    public void setQt2CVN5(String qt2CVN5){this.qt2CVN5 = qt2CVN5;}
    public String getQt2CVN6(){return qt2CVN6;}
    public void setQt2CVN6(String qt2CVN6){this.qt2CVN6 = qt2CVN6;}
    public String getQt2CVN7(){return qt2CVN7;}
    public void setQt2CVN7(String qt2CVN7){this.qt2CVN7 = qt2CVN7;}
    public String getQt2CVN8(){return qt2CVN8;}
    public void setQt2CVN8(String qt2CVN8){this.qt2CVN8 = qt2CVN8;}
    public String getQt2CVN9(){return qt2CVN9;}
    public void setQt2CVN9(String qt2CVN9){this.qt2CVN9 = qt2CVN9;}
    /**
     * Module identifier for the second other-type group.
     */
    public String getQt2ModuleID(){return qt2ModuleID;}
    public void setQt2ModuleID(String qt2ModuleID){this.qt2ModuleID = qt2ModuleID;}
    /**
     * Third other-type group, laid out like the second.
     */
    public String getQt3CALID(){return qt3CALID;}
    public void setQt3CALID(String qt3CALID){this.qt3CALID = qt3CALID;}
    public String getQt3CALID1(){return qt3CALID1;}
    public void setQt3CALID1(String qt3CALID1){this.qt3CALID1 = qt3CALID1;}
    public String getQt3CALID2(){return qt3CALID2;}
    public void setQt3CALID2(String qt3CALID2){this.qt3CALID2 = qt3CALID2;}
    public String getQt3CALID3(){return qt3CALID3;}
    public void setQt3CALID3(String qt3CALID3){this.qt3CALID3 = qt3CALID3;}
    public String getQt3CALID4(){return qt3CALID4;}
    public void setQt3CALID4(String qt3CALID4){this.qt3CALID4 = qt3CALID4;}
    public String getQt3CALID5(){return qt3CALID5;}
    public void setQt3CALID5(String qt3CALID5){this.qt3CALID5 = qt3CALID5;}
    public String getQt3CALID6(){return qt3CALID6;}
    public void setQt3CALID6(String qt3CALID6){this.qt3CALID6 = qt3CALID6;}
    public String getQt3CALID7(){return qt3CALID7;}
    public void setQt3CALID7(String qt3CALID7){this.qt3CALID7 = qt3CALID7;}
    public String getQt3CALID8(){return qt3CALID8;}
    public void setQt3CALID8(String qt3CALID8){this.qt3CALID8 = qt3CALID8;}
    public String getQt3CALID9(){return qt3CALID9;}
    public void setQt3CALID9(String qt3CALID9){this.qt3CALID9 = qt3CALID9;}
    /**
     * CVN base and slots 1 to 9 for the third group.
     */
    public String getQt3CVN(){return qt3CVN;}
    public void setQt3CVN(String qt3CVN){this.qt3CVN = qt3CVN;}
    public String getQt3CVN1(){return qt3CVN1;}
    public void setQt3CVN1(String qt3CVN1){this.qt3CVN1 = qt3CVN1;}
    public String getQt3CVN2(){return qt3CVN2;}
    public void setQt3CVN2(String qt3CVN2){this.qt3CVN2 = qt3CVN2;}
    public String getQt3CVN3(){return qt3CVN3;}
    public void setQt3CVN3(String qt3CVN3){this.qt3CVN3 = qt3CVN3;}
    public String getQt3CVN4(){return qt3CVN4;}
    public void setQt3CVN4(String qt3CVN4){this.qt3CVN4 = qt3CVN4;}
    public String getQt3CVN5(){return qt3CVN5;}
    public void setQt3CVN5(String qt3CVN5){this.qt3CVN5 = qt3CVN5;}
    public String getQt3CVN6(){return qt3CVN6;}
    public void setQt3CVN6(String qt3CVN6){this.qt3CVN6 = qt3CVN6;}
    public String getQt3CVN7(){return qt3CVN7;}
    public void setQt3CVN7(String qt3CVN7){this.qt3CVN7 = qt3CVN7;}
    public String getQt3CVN8(){return qt3CVN8;}
    public void setQt3CVN8(String qt3CVN8){this.qt3CVN8 = qt3CVN8;}
    public String getQt3CVN9(){return qt3CVN9;}
    public void setQt3CVN9(String qt3CVN9){this.qt3CVN9 = qt3CVN9;}
    /**
     * Module identifier for the third other-type group.
     */
    public String getQt3ModuleID(){return qt3ModuleID;}
    public void setQt3ModuleID(String qt3ModuleID){this.qt3ModuleID = qt3ModuleID;}
    /**
     * Upper-case field; the JavaBeans property name stays ENGModuleID, and XStream uses the same
     * name for the XML element.
     */
    public String getENGModuleID() {
        return ENGModuleID;
    }

    public void setENGModuleID(String ENGModuleID) {
        this.ENGModuleID = ENGModuleID;
    }
    /**
     * Same naming behaviour as ENGModuleID: the property and the XML element are both SCRModuleID.
     */
    public String getSCRModuleID() {
        return SCRModuleID;
    }

    public void setSCRModuleID(String SCRModuleID) {
        this.SCRModuleID = SCRModuleID;
    }
    /**
     * Stored as given; not checked against hardVersion or softVersion.
     */
    public  String getProductModel(){return productModel;}
    public  void setProductModel(String productModel){this.productModel = productModel;}

    /**
     * Aftertreatment CALID slots 5 to 9, continuing slots 1 to 4 above.
     */
    public String getHcccalid5(){return hcccalid5;}
    public void setHcccalid5(String hcccalid5){this.hcccalid5 = hcccalid5;}
    public  String getHcccalid6(){return hcccalid6;}
    public void setHcccalid6(String hcccalid6){this.hcccalid6 = hcccalid6;}
    public String getHcccalid7(){return hcccalid7;}
    public void setHcccalid7(String hcccalid7){this.hcccalid7 = hcccalid7;}
    public String getHcccalid8(){return hcccalid8;}
    public void setHcccalid8(String hcccalid8){this.hcccalid8 = hcccalid8;}
    public String getHcccalid9(){return hcccalid9;}
    public void setHcccalid9(String hcccalid9){this.hcccalid9 = hcccalid9;}
    /**
     * Aftertreatment CVN slots 5 to 9, paired by suffix with hcccalid5 to hcccalid9.
     */
    public String getHcccvn5(){return hcccvn5;}
    public void setHcccvn5(String hcccvn5){this.hcccvn5 = hcccvn5;}
    public String getHcccvn6(){return hcccvn6;}
    public void setHcccvn6(String hcccvn6){this.hcccvn6 = hcccvn6;}
    public String getHcccvn7(){return hcccvn7;}
    public void setHcccvn7(String hcccvn7){this.hcccvn7 = hcccvn7;}
    public String getHcccvn8(){return hcccvn8;}
    public void setHcccvn8(String hcccvn8){this.hcccvn8 = hcccvn8;}
    public String getHcccvn9(){return hcccvn9;}
    public void setHcccvn9(String hcccvn9){this.hcccvn9 = hcccvn9;}

    /**
     * The count is held as text and is not checked against how many codes gzdm holds, so the two
     * can disagree when set separately.
     */
    public String getFaultCodeNumber() {
        return faultCodeNumber;
    }

    public void setFaultCodeNumber(String faultCodeNumber) {
        this.faultCodeNumber = faultCodeNumber;
    }
    /**
     * Stored apart from the fault codes; setting it does not update gzdm or faultCodeNumber.
     */
    public String getDtcStatus() {
        return dtcStatus;
    }

    public void setDtcStatus(String dtcStatus) {
        this.dtcStatus = dtcStatus;
    }
    /**
     * The only field with no initializer, so on a fresh instance this returns null rather than "".
     * Callers that use the result in string operations need a null check.
     */
    public  String getCountryAndActivatePath(){return countryAndActivatePath;}

    /**
     * Passing null restores the initial state; XStream then writes no element for this field,
     * while the other fields still produce empty elements.
     */
    public  void setCountryAndActivatePath(String countryAndActivatePath){this.countryAndActivatePath = countryAndActivatePath;}

    /**
     * Starts as "", unlike countryAndActivatePath, so a fresh instance returns an empty string
     * here.
     */
    public  String getObdTable(){return obdTable;}

    public  void setObdTable(String obdTable){this.obdTable = obdTable;}

    /**
     * Plain text, stored as given.
     */
    public  String getTsqkcl(){return tsqkcl;}
    public  void setTsqkcl(String tsqkcl){this.tsqkcl = tsqkcl;}

    /**
     * Declared next to ljxslc but accessed here; the value is kept as text with no unit
     * conversion.
     */
    public String getGzmljxssj() {
        return gzmljxssj;
    }

    public void setGzmljxssj(String gzmljxssj) {
        this.gzmljxssj = gzmljxssj;
    }

    /**
     * Although the field comment describes a yes-or-no condition, the value is a String, not a
     * boolean, so any text, including "", passes through, and callers decide which strings mean
     * normal.
     */
    public String getYcpfglczzdtxsfzc() {
        return ycpfglczzdtxsfzc;
    }

    public void setYcpfglczzdtxsfzc(String ycpfglczzdtxsfzc) {
        this.ycpfglczzdtxsfzc = ycpfglczzdtxsfzc;
    }
}
