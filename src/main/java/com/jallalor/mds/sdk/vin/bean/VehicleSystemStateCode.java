/*
 * Enumerates vehicle systems. Each constant carries a decimal origin code, a Chinese display label
 * and a single-character encode. parseFromOriginCode turns an incoming code string back into a
 * constant by scanning every value. No two constants share an origin code or an encode. The
 * setters change the fields of these shared singleton constants, so any change is seen by every
 * user in the process and by later lookups.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.text.TextUtils;

public enum VehicleSystemStateCode {

    /**
     * Arguments are origin code, display label and encode. Codes run from "0" to "78" in
     * declaration order, and MORE sits apart at "1000".
     */
    OTHER("0", "其他", "0"),
    ENG("1", "发动机(ENG)", "1"),
    TCM("2", "变速箱(TCM)", "2"),
    ABS("3", "防抱死刹车(ABS)", "3"),
    SRS("4", "安全气囊(SRS)", "4"),
    IC("5", "仪表模块(IC)", "5"),
    AC("6", "空调模块(AC)", "6"),
    BCM("7", "车身控制(BCM)", "7"),
    EPS("8", "助力转向(EPS)", "8"),
    ESP("9", "车身稳定(ESP)", "9"),
    EPB("10", "驻车制动(EPB)", ":"),
    RDC("11", "胎压控制(RDC)", ";"),
    GWS("12", "档位控制(GWS)", "<"),
    ASK("13", "音频模块(ASK)", "="),
    CID("14", "显示器模块(CID)", ">"),
    MMI("15", "多媒体模块(MMI)", "?"),
    FM("16", "收音机模块(FM)", "@"),
    STM("17", "娱乐模块(STM)", "A"),
    DVD("18", "DVD模块(DVD)", "B"),
    AVM("19", "影像模块(AVM)", "C"),
    SE("20", "监控模块(SE)", "D"),
    NAV("21", "导航模块(NAV)", "E"),
    GPS("22", "GPS定位模块(GPS)", "F"),
    DRM("23", "行车记录模块(DRM)", "G"),
    CCS("24", "巡航模块(CCS)", "H"),
    SCDI("25", "雷达模块(SCDI)", "I"),
    PDC("26", "泊车模块(PDC)", "J"),
    IMMO("27", "防盗模块(IMMO)", "K"),
    LAMP("28", "车灯模块(LAMP)", "L"),
    MFL("29", "方向盘模块(MFL)", "M"),
    SAS("30", "转向角传感器(SAS)", "N"),
    ESCL("31", "转向柱锁(ESCL)", "O"),
    CBC("32", "转向控制(CBC)", "P"),
    OC3("33", "座椅模块(OC3)", "Q"),
    PDM("34", "车门模块(PDM)", "R"),
    TRM("35", "挂车模块(TRM)", "S"),
    PKE("36", "无钥匙启动(PKE)", "T"),
    CIKD("37", "智能钥匙模块(CIKD)", "U"),
    BSI("38", "智能控制盒(BSI)", "V"),
    WDM("39", "驱动模块(WDM)", "W"),
    WD4("40", "四轮驱动(4WD)", "X"),
    CCM("41", "中央控制模块(CCM)", "Y"),
    WW("42", "雨刮模块(WW)", "Z"),
    GW("43", "网关模块(GW)", "["),
    CCC("44", "离合器控制(CCC)", "]"),
    FH("45", "车窗模块(FH)", "^"),
    SUM("46", "悬挂模块(SUM)", "_"),
    BAT("47", "电源模块(BAT)", "`"),
    LUG("48", "行李箱模块(LUG)", "a"),
    KDK("49", "后视镜模块(KDK)", "b"),
    FDC("50", "车距控制(FDC)", "c"),
    PEPS("51", "进入&启动(PEPS)", "d"),

    SCM("52", "开关模块(SCM)", "e"),
    VTG("53", "分动箱模块(VTG)", "f"),
    SCS("54", "点火控制(SCS)", "g"),
    CPP("55", "离合器踏板模块(CPP)", "h"),
    EDS("56", "差速器模块(EDS)", "i"),
    SCE("57", "速度控制模块(SCE)", "j"),
    HCU("58", "整车控制器(HCU)", "k"),
    DM("59", "电机模块(DM)", "l"),
    DPC("60", "电机模块(DPC)", "m"),
    EGR("61", "废气再循环模块(EGR)", "n"),
    CDC("62", "减震模块(CDC)", "o"),
    DCU("63", "减震模块(DCU)", "p"),
    AOP("64", "燃油泵模块(AOP)", "q"),
    CM("65", "通话模块(CM)", "r"),
    SMFA("66", "驾驶员&乘客模块(SMFA)", "s"),
    CMM("67", "顶篷模块(CMM)", "t"),
    CON("68", "控制器模块(CON)", "u"),
    TC("69", "增压器模块(TC)", "v"),
    EVP("70", "电动真空泵(EVP)", "w"),
    ADAS("71", "电动真空泵(ADAS)", "x"),
    CPN("72", "电动真空泵(CPN)", "y"),
    FRM("73", "脚部空间模块(FRM)", "z"),
    CSM("74", "安全警示模块(CSM)", "{"),
    ES("75", "电气传感器(ES)", "|"),
    DCM("76", "通讯信息模块(DCM)", "}"),
    ACM("77", "电子模块(ACM)", "~"),
    ADS("78", "辅助系统(ADS)", "!"),

    /**
     * MORE uses code "1000", outside the 0–78 run, so it never collides with a regular system
     * code.
     */
    MORE("1000", "更多...", "#");

    private String originCode;
    private String name;
    private String encode;

    VehicleSystemStateCode(String originCode, String name, String encode) {
        this.originCode = originCode;
        this.name = name;
        this.encode = encode;
    }

    public String getOriginCode() {
        return originCode;
    }

    /**
     * An enum constant exists once per process, so these setters change the value for every
     * holder. After setOriginCode, parseFromOriginCode matches the new code and no longer the old
     * one.
     */
    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    /**
     * Returns null for a null or empty input, and also when no constant matches. Callers must
     * handle null. Example: "10" returns EPB and "1000" returns MORE.
     */
    public static VehicleSystemStateCode parseFromOriginCode(String originCode) {
        if (!TextUtils.isEmpty(originCode)) {
            VehicleSystemStateCode[] values = VehicleSystemStateCode.values();
            for (VehicleSystemStateCode item : values) {
                // The match is an exact string comparison with no trimming or number parsing, so "
                // 1" and "01" both miss ENG and give null.
                if (item.getOriginCode().equals(originCode)) {
                    return item;
                }
            }
        }
        return null;
    }
}
