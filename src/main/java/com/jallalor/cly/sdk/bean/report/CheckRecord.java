/*
 * Holds one vehicle check record as a mutable bean and derives report views from it. Fault data
 * can arrive in two shapes: the SYSTEMS list of SystemBean entries, each carrying a DTC count and
 * translations, and the faults and normalSystem lists. Each derived method reads one shape, and
 * the methods suffixed Order read the second. Counting and filtering methods rebuild their lists
 * on every call, so they reflect the fields at call time. faults() and normals() turn the SYSTEMS
 * shape into the FaultSystem layout or a name list and pass it to GsonUtils.toJsonStr.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckRecord extends BaseBean {


    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Changed only through its setter; getFaultSystemsCount and getFaultSystemsCountOrder count
     * the lists on each call and never update this field.
     */
    private int faultSystemCount=0;

    public int getFaultSystemCount() {
        return faultSystemCount;
    }

    public void setFaultSystemCount(int faultSystemCount) {
        this.faultSystemCount = faultSystemCount;
    }

    private VehicleScanBean vehicle;

    public VehicleScanBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleScanBean vehicle) {
        this.vehicle = vehicle;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setRefund(boolean refund) {
        isRefund = refund;
    }

    private boolean isRefund;

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    private String resultDesc;

    public boolean issAbnormal() {
        return isAbnormal;
    }

    public void setsAbnormal(boolean sAbnormal) {
        isAbnormal = sAbnormal;
    }

    private boolean isAbnormal;
    private int checkType;
    private String checkTypeDesc;
    private int sourceType;
    private String sourceTypeDesc;
    private String gotoType;
    /**
     * Starts at -1 until setBindState is called, so a record whose bind state was never set reads
     * -1 rather than 0.
     */
    private int bindState = -1;

    /**
     * Returns a remapped code, not the stored checkType. With sourceType 3, values 1, 2 and 3 pass
     * through and anything else becomes 1. With any other sourceType, 1 stays 1 and everything
     * else becomes 4, including 0 from an unset field. For example, sourceType 2 with checkType 3
     * gives 4, and sourceType 3 with checkType 7 gives 1.
     */
    public int getCheckType() {
        if (sourceType == 3) {
            if (checkType == 1) {
                return 1;
            } else if (checkType == 2) {
                return 2;
            } else if (checkType == 3) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (checkType == 1) {
                return 1;
            } else if (checkType == 2) {
                return 4;
            } else if (checkType == 3) {
                return 4;
            } else {
                return 4;
            }
        }
    }

    /**
     * Stores the raw value, so a caller reading it back through getCheckType sees the remapped
     * code, not this value.
     */
    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCheckTypeDesc() {
        return checkTypeDesc;
    }

    public void setCheckTypeDesc(String checkTypeDesc) {
        this.checkTypeDesc = checkTypeDesc;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeDesc() {
        return sourceTypeDesc;
    }

    public void setSourceTypeDesc(String sourceTypeDesc) {
        this.sourceTypeDesc = sourceTypeDesc;
    }

    public String getGotoType() {
        return gotoType;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Joins brand, series and model with dashes, skipping empty parts, and falls back to
     * vehicleName only when all three are empty. A dash follows brand and series whenever they are
     * present. So brand X and series Y without a model give X-Y-, while brand X and model Z give
     * X-Z.
     */
    public String getCheckVehicleName() {
        if (!TextUtils.isEmpty(brandName) || !TextUtils.isEmpty(seriseName) || !TextUtils.isEmpty(modelName)) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(brandName)) {
                sb.append(brandName + "-");
            }
            if (!TextUtils.isEmpty(seriseName)) {
                sb.append(seriseName + "-");
            }
            if (!TextUtils.isEmpty(modelName)) {
                sb.append(modelName);
            }
            return sb.toString();
        }
        return vehicleName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandNumber() {
        return brandNumber;
    }

    public void setBrandNumber(int brandNumber) {
        this.brandNumber = brandNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarSequence() {
        return carSequence;
    }

    public void setCarSequence(String carSequence) {
        this.carSequence = carSequence;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(int modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSeriseName() {
        return seriseName;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    public int getSeriseNumber() {
        return seriseNumber;
    }

    public void setSeriseNumber(int seriseNumber) {
        this.seriseNumber = seriseNumber;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Uses android.text.TextUtils, which treats null and zero length as empty. Brand X and series
     * Y give X Y. With no brand the space is still added, so series Y alone gives a leading space
     * before Y, and neither part gives an empty string. The model name and vehicleName are not
     * used here.
     */
    public String getReportShowName() {
        StringBuilder builder = new StringBuilder();
        if (!android.text.TextUtils.isEmpty(brandName)) {
            builder.append(brandName);
        }
        if (!android.text.TextUtils.isEmpty(seriseName)) {
            builder.append(" ");
            builder.append(seriseName);
        }
        return builder.toString();
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPayStateDesc() {
        return payStateDesc;
    }

    public void setPayStateDesc(String payStateDesc) {
        this.payStateDesc = payStateDesc;
    }

    public String getFaultMessage() {
        return faultMessage;
    }

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }

    private String brandName;
    private int brandNumber;
    private String carNumber;  //车牌号
    private String carSequence;//车架号
    private String modelName; //型号名称
    private int modelNumber;//型号
    private String seriseName; //车系名称
    private int seriseNumber; //车系号
    private String vehicleName;
    private String vehicleNumber;
    private String vin;
    private String payStateDesc;
    private String faultMessage;
    private String TYPE;

    public String getTYPE() {
        // An unset or empty TYPE reads as "1", so this getter never returns it empty; setTYPE
        // still stores the raw value.
        if (TextUtils.isEmpty(TYPE)) {
            return "1";
        }
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Second result shape: fault systems that each hold their codes in data, read by
     * getFaultSystemsOrder, getFaultSystemsCountOrder and getDtcCountOrder.
     */
    private List<FalutSystemModel> faults;
    /**
     * Plain system names, turned into SystemBean objects by getNormalSystemsOrder.
     */
    private List<String> normalSystem;

    public List<FalutSystemModel> getFaults() {
        return faults;
    }

    public void setFaults(List<FalutSystemModel> faults) {
        this.faults = faults;
    }

    public List<String> getNormalSystem() {
        return normalSystem;
    }

    public void setNormalSystem(List<String> normalSystem) {
        this.normalSystem = normalSystem;
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;

    public String getDiagnose_type() {
        return diagnose_type;
    }

    public void setDiagnose_type(String diagnose_type) {
        this.diagnose_type = diagnose_type;
    }

    private String diagnose_type;
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private int errorCount;
    private int normalCount;

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    private boolean payment;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private int faultLevel;
    private String levelDescription;

    public int getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public boolean isAnalysed() {
        return isAnalysed;
    }

    public void setAnalysed(boolean analysed) {
        isAnalysed = analysed;
    }

    private boolean isAnalysed;


    private String ID;
    private String TIME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public int getSYSTEMCOUNT() {
        return SYSTEMCOUNT;
    }

    public void setSYSTEMCOUNT(int SYSTEMCOUNT) {
        this.SYSTEMCOUNT = SYSTEMCOUNT;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public List<SystemBean> getSYSTEMS() {
        return SYSTEMS;
    }

    public void setSYSTEMS(List<SystemBean> SYSTEMS) {
        this.SYSTEMS = SYSTEMS;
    }

    private int STATE;
    private int SYSTEMCOUNT;
    /**
     * A value of -1 marks a record with no score set.
     */
    private int SCORE = -1;//检测分数
    private String SN;
    private List<SystemBean> SYSTEMS; //所有系统

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    //获取所有正常系统
    public List<SystemBean> getNormalSystems() {
        // Keeps SYSTEMS entries whose DTC count is exactly zero; a null SYSTEMS gives a new empty
        // list, never null.
        List<SystemBean> normalSystem = new ArrayList<>();
        if (getSYSTEMS() != null) {
            for (SystemBean system : getSYSTEMS()) {
                if (system.getDTCCOUNT() == 0) {
                    normalSystem.add(system);
                }
            }
        }
        return normalSystem;
    }

    /**
     * Builds a SystemBean for each name in normalSystem, setting only the name, so other fields
     * keep SystemBean defaults. A null normalSystem gives an empty list.
     */
    public List<SystemBean> getNormalSystemsOrder() {
        List<SystemBean> normalSystem = new ArrayList<>();
        if (getNormalSystem() != null) {
            for (String normal : getNormalSystem()) {
                SystemBean systemBean = new SystemBean();
                systemBean.setSYSTEMNAME(normal);
                normalSystem.add(systemBean);
            }
        }
        return normalSystem;
    }

    //获取所有正常系统个数
    public int getNormalSystemsCount() {
        // getNormalSystems always returns a list, so a null SYSTEMS yields 0 here.
        List<SystemBean> list = getNormalSystems();
        return list != null ? list.size() : 0;
    }

    //获取所有故障系统
    public List<SystemBean> getFaultSystems() {
        // Keeps SYSTEMS entries with a positive DTC count. Together with getNormalSystems this
        // splits entries by count, so an entry with a negative count appears in neither list.
        List<SystemBean> faultSystem = new ArrayList<>();
        if (getSYSTEMS() != null) {
            for (SystemBean system : getSYSTEMS()) {
                if (system.getDTCCOUNT() > 0) {
                    faultSystem.add(system);
                }
            }
        }
        return faultSystem;
    }

    public List<SystemBean> getFaultSystemsOrder() {
        // Converts each faults entry into a SystemBean. It takes the system name, sets a DTC count
        // equal to the size of the entry's data list (0 when data is null), and adds one
        // FaultcodeTranslation per data entry with its code and description. A system with two
        // codes gives DTCCOUNT 2 and two translations.
        List<SystemBean> faultSystem = new ArrayList<>();
        if (getFaults() != null) {
            for (FalutSystemModel systemBean : getFaults()) {
                SystemBean systemBean2 = new SystemBean();
                systemBean2.setSYSTEMNAME(systemBean.getFalutsystem());
                systemBean2.setDTCCOUNT(systemBean.getData() != null ? systemBean.getData().size() : 0);
                List<FaultcodeTranslation> faultcodeTranslations = new ArrayList<>();
                if (systemBean.getData() != null) {
                    for (FalutSystemModel falutcodesBean : systemBean.getData()) {
                        FaultcodeTranslation faultcodeTranslation = new FaultcodeTranslation();
                        faultcodeTranslation.setFAULTCODE(falutcodesBean.getFalutcode());
                        faultcodeTranslation.setTEXT(falutcodesBean.getFalutcodedescribe());
                        faultcodeTranslations.add(faultcodeTranslation);
                    }
                }
                // The translation list is set even when empty, so systems without data carry an
                // empty list rather than null.
                systemBean2.setFalutcodeTranslations(faultcodeTranslations);
                faultSystem.add(systemBean2);
            }
        }
        return faultSystem;
    }

    //获取所有故障系统个数
    public int getFaultSystemsCount() {
        List<SystemBean> list = getFaultSystems();
        return list != null ? list.size() : 0;
    }

    public int getFaultSystemsCountOrder() {
        // Counts every faults entry, including ones whose data is null or empty.
        // getFaultSystemsCount, by contrast, counts only SYSTEMS entries with a positive DTC
        // count.
        List<FalutSystemModel> list = getFaults();
        return list != null ? list.size() : 0;
    }

    //获取DTC个数
    public int getDtcCount() {
        // Sums the per-system DTC counts over SYSTEMS, with normal systems adding zero. For counts
        // 2, 0 and 3 the result is 5, and a null SYSTEMS gives 0.
        int dtcCount = 0;
        List<SystemBean> list = getSYSTEMS();
        if (list != null) {
            for (SystemBean systemBean : getSYSTEMS()) {
                dtcCount += systemBean.getDTCCOUNT();
            }
        }
        return dtcCount;
    }

    public int getDtcCountOrder() {
        // Sums the sizes of each faults entry's data list, skipping null lists; entries with 2 and
        // 3 codes give 5.
        int dtcCount = 0;
        List<FalutSystemModel> list = getFaults();
        if (list != null) {
            for (FalutSystemModel systemBean : getFaults()) {
                if (systemBean.getData() != null) {
                    dtcCount += systemBean.getData().size();
                }
            }
        }
        return dtcCount;
    }

    public boolean isAllCheck() {
        // CmdType starts as "1", so a new record reports isAllCheck true until setCmdType changes
        // it. Any value other than "1" or "2", including null, makes both isAllCheck and
        // isCustomCheck false.
        return "1".equals(CmdType);
    }

    public boolean isCustomCheck() {
        return "2".equals(CmdType);
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }

    private String CmdType = "1";

    /**
     * 故障系统
     */
    public String faults() {
        // Reads the SYSTEMS shape through getFaultSystems, so only entries with a positive DTC
        // count are included.
        List<SystemBean> systems = getFaultSystems();
        List<FaultSystem> faultSystems = new ArrayList<>();
        if (systems != null && systems.size() > 0) {
            for (SystemBean bean : systems) {
                FaultSystem faultSystem = new FaultSystem();
                faultSystem.setFalutsystem(bean.getSYSTEMNAME());
                List<FaultcodeTranslation> codeList = bean.getFalutcodeTranslations();
                // When a system has no translations, data stays null on its FaultSystem instead of
                // being set to an empty list.
                if (codeList != null && codeList.size() > 0) {
                    List<FaultSystem.FaultCode> faultCodes = new ArrayList<>();
                    for (FaultcodeTranslation code : codeList) {
                        FaultSystem.FaultCode faultCode = new FaultSystem.FaultCode();
                        // The code is taken from each translation's CHECKCODE, not its FAULTCODE.
                        faultCode.setFalutcode(code.getCHECKCODE());
                        faultCode.setFalutcodedescribe(code.getTEXT());
                        faultCodes.add(faultCode);
                    }
                    faultSystem.setData(faultCodes);
                }
                faultSystems.add(faultSystem);
            }
        }
        // With no fault systems, the list passed to GsonUtils.toJsonStr is empty, not null.
        return GsonUtils.toJsonStr(faultSystems);
    }

    /**
     * 正常系统
     */
    public String normals() {
        // Collects the names of SYSTEMS entries with a DTC count of zero, in SYSTEMS order, for
        // GsonUtils.toJsonStr; the normalSystem field is not read.
        List<String> normalSystems = new ArrayList<>();
        List<SystemBean> systems = getNormalSystems();
        if (systems != null && systems.size() > 0) {
            for (SystemBean bean : systems) {
                normalSystems.add(bean.getSYSTEMNAME());
            }
        }
        return GsonUtils.toJsonStr(normalSystems);
    }


    /**
     * Output layout built by faults(): one system name plus its list of codes, with field names
     * matching the FalutSystemModel getters read in getFaultSystemsOrder.
     */
    public static class FaultSystem implements Serializable {
        private String falutsystem;
        private List<FaultCode> data;

        public String getFalutsystem() {
            return falutsystem;
        }

        public void setFalutsystem(String falutsystem) {
            this.falutsystem = falutsystem;
        }

        public List<FaultCode> getData() {
            return data;
        }

        public void setData(List<FaultCode> data) {
            this.data = data;
        }

        /**
         * One fault code and its description inside a FaultSystem.
         */
        public static class FaultCode implements Serializable {
            private String falutcode;
            private String falutcodedescribe;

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
