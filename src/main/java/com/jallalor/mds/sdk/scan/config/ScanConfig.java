package com.jallalor.mds.sdk.scan.config;

import com.jallalor.mds.sdk.scan.bean.DsHomeFunctionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan-wide settings shared by the SDK's presenters: the app flavour, the scan type code (see
 * ScanTypeDefaultInfo.parseScanType), the current diagnose/function type (route DB folders), and session values.
 */
public class ScanConfig {
    public static String mFlavor;
    public static int mScanType = 1;
    public static String mCurrentDiagnose = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getDiagnoseType();
    public static String mCurrentFunction = ScanTypeDefaultInfo.SCAN_DEFAULT_TYPE.getFunctionType();
    public static boolean mIgnorePreActivate;
    public static boolean mCheckBrandResource = true;
    public static final List<DsHomeFunctionMenu> mDsHomeMenu = new ArrayList<>();
    public static String mInitCheckCode;
    public static long mScanPhoneWeiXinTicketTimeOut;
    public static long mScanPhoneGetWeiXinTicketTime;
}
