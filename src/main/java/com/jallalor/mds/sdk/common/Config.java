package com.jallalor.mds.sdk.common;


public class Config {
    public static String AES_PARAMETER;
    public static String AES_PWD;
    public static String AES_SALT;
    public static String APPLY_TOKEN_DEVICE_SN;
    public static String APPLY_TOKEN_PARSE_URL;
    public static String BrandPath;
    public static String CBB_TOKEN;
    public static String CLIENT_SERVER_BASE;
    public static String CLIENT_SERVER_URL;
    public static String CLIENT_SERVER_URL2;
    public static String CLIENT_SERVER_URL_New;
    public static String DemoKey;
    public static String FunctionPathName;
    public static String HMAC_MD5_KEY;
    public static String MDS_SM_LOGIN_NEW;
    public static String MDS_SM_MENU;
    public static String MDS_SM_QUERY_CLIENT_VERSION_NEW;
    public static String MDS_SM_VCI_LIST_NOLOGIN;
    public static String MDS_SM_VEHICLE_LIST_NOLOGIN;
    public static String MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN;
    public static String MDS_SM_VEHICLE_PROGRAM_NOLOGIN;
    public static String METHOD_DIAGNOSE_UPLOAD;
    public static String METHOD_DIAGNOSE_UPLOAD_QUERY;
    public static String METHOD_SERVER_URL;
    public static String NEW_CLIENT_SERVER_BASE_V2;
    public static String NEW_GX_CLIENT_SERVER_BASE;
    public static String PLATFORM_URL;
    public static String QD_NEWS_URL;
    public static String RECFAST;
    public static String SECRETKEY;
    public static String System_PATH;
    public static String URL_CBB;
    public static String VE_DU_CLIENT_SERVER_BASE;
    public static String VE_DU_TOKEN;
    public static String WEB_SERVICE_NAMESPACE;
    public static String appLanguageId;
    public static String buildFlavor;
    public static String functionLabel;
    public static String localReadThroughEnable;
    public static String readThroughEnable;
    public static String sQLiteName;
    public static String umengTokenRefreshed;
    public static String vehicleKey;


}
