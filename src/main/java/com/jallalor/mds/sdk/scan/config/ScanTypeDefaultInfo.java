package com.jallalor.mds.sdk.scan.config;

/**
 * A diagnose type and function type (the folders of the route databases) with the default VIN that selects them.
 * The default VINs are AutoScanManager's; scan type codes: 1 full scan, 2 OBD, 3 private protocol, 4 immobiliser,
 * 5 TPMS.
 */
public class ScanTypeDefaultInfo {
    public static final ScanTypeDefaultInfo SCAN_DEFAULT_TYPE = new ScanTypeDefaultInfo(null, "DIAGNOSE", "SCAN");
    public static final ScanTypeDefaultInfo OBD_VIN_CODE = new ScanTypeDefaultInfo("00000000000000000", "DIAGNOSE", "OBD");
    public static final ScanTypeDefaultInfo OBD_PRIVATE_VIN_CODE = new ScanTypeDefaultInfo("11111111111111111", "DIAGNOSE", "PRIVATE");
    public static final ScanTypeDefaultInfo OBD_EXTEND_VIN_CODE = new ScanTypeDefaultInfo("22222222222222222", "DIAGNOSE", "EXTEND");
    public static final ScanTypeDefaultInfo TOYOTA_IDENTITY_INFO = new ScanTypeDefaultInfo("33333333333333333", "DIAGNOSE", "TOYOTA_IDENTITY");
    public static final ScanTypeDefaultInfo IMMO_FUNCTION_INFO = new ScanTypeDefaultInfo(null, "SPECIAL", "IMMO");
    public static final ScanTypeDefaultInfo TPAS_FUNCTION_INFO = new ScanTypeDefaultInfo(null, "SPECIAL", "TPAS");
    private static final ScanTypeDefaultInfo[] VDS = {OBD_VIN_CODE, OBD_PRIVATE_VIN_CODE, OBD_EXTEND_VIN_CODE, TOYOTA_IDENTITY_INFO};
    private static final ScanTypeDefaultInfo[] SCAN_TYPES = {SCAN_DEFAULT_TYPE, OBD_VIN_CODE, OBD_PRIVATE_VIN_CODE, IMMO_FUNCTION_INFO, TPAS_FUNCTION_INFO};

    private final String vin;
    private String diagnoseType;
    private String functionType;

    public ScanTypeDefaultInfo(String vin, String diagnoseType, String functionType) {
        this.vin = vin;
        this.diagnoseType = diagnoseType;
        this.functionType = functionType;
    }

    /** The info whose default VIN this is; null for a real VIN. */
    public static ScanTypeDefaultInfo parseVds(String vin) {
        for (ScanTypeDefaultInfo info : VDS) {
            if (info.vin.equals(vin)) {
                return info;
            }
        }
        return null;
    }

    /** The info of a scan type code; null for an unknown code. */
    public static ScanTypeDefaultInfo parseScanType(int scanType) {
        return scanType >= 1 && scanType <= SCAN_TYPES.length ? SCAN_TYPES[scanType - 1] : null;
    }

    public String getVin() {
        return vin;
    }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public void setDiagnoseType(String diagnoseType) {
        this.diagnoseType = diagnoseType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }
}
