package com.jallalor.mds.sdk.common;

/**
 * Settings of the diagnosis SDK: server URLs, service numbers, signing formats and the paths and flags of the
 * running diagnosis. The hosts are the names the code implies; a run reaches its own server through
 * com.jallalor.common.configurations.ServerAddress, which every OkHttp client of the SDK adds.
 * ObdSdkConfigInit.init() sets the signing formats, PLATFORM_URL and the token URL again at start.
 */
public class Config {
    // Servers
    public static String PLATFORM_URL = "http://platform.example/v2";
    public static String CLIENT_SERVER_BASE = "http://client-server.example";
    public static String CLIENT_SERVER_URL = CLIENT_SERVER_BASE + "/mds/service";
    public static String CLIENT_SERVER_URL2 = CLIENT_SERVER_BASE + "/mds/upload";
    public static String CLIENT_SERVER_URL_New = CLIENT_SERVER_BASE + "/mds/v2/service";
    public static String NEW_CLIENT_SERVER_BASE_V2 = "http://client-server-v2.example/api/v2/service";
    public static String NEW_GX_CLIENT_SERVER_BASE = "http://gx-client-server.example/api/service";
    public static String METHOD_SERVER_URL = PLATFORM_URL;
    public static String URL_CBB = "https://cbb-api.example/";
    public static String VE_DU_CLIENT_SERVER_BASE = "http://vedu-server.example/api/service";
    public static String QD_NEWS_URL = "http://api-grab.example/api/news";
    public static String APPLY_TOKEN_PARSE_URL = "http://access-platform.example/api/v1/service";
    public static String WEB_SERVICE_NAMESPACE = "http://tempuri.org/";

    // Service numbers ("serviceno") of CLIENT_SERVER_URL_New
    public static String MDS_SM_LOGIN_NEW = "010001";
    public static String MDS_SM_MENU = "018011";
    public static int MDS_SM_QUERY_CLIENT_VERSION_NEW = 18031;
    public static int MDS_SM_VCI_LIST_NOLOGIN = 19022;
    public static int MDS_SM_VEHICLE_LIST_NOLOGIN = 18020;
    public static int MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN = 18021;
    public static int MDS_SM_VEHICLE_PROGRAM_NOLOGIN = 18022;

    // Method names of PLATFORM_URL
    public static String METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";
    public static String METHOD_DIAGNOSE_UPLOAD_QUERY = "ds.diagnose.query";

    // Request signing (String.format patterns); ObdSdkConfigInit sets the real ones
    public static String AES_PWD = "";
    public static String AES_SALT = "";
    public static String AES_PARAMETER = "";
    public static String HMAC_MD5_KEY = "";

    // Tokens and device
    public static String CBB_TOKEN = "";
    public static String VE_DU_TOKEN = "";
    public static String APPLY_TOKEN_DEVICE_SN = "";
    public static String buildFlavor = "";
    public static boolean umengTokenRefreshed;
    public static int appLanguageId;

    /**
     * Keys of the authorisation files. They are not part of this tree: empty, so the authorisation files are
     * read as having no key (nothing decrypts). SECRETKEY is set at run time from Authentication.txt.
     */
    public static String DemoKey = "";
    public static String vehicleKey = "";
    public static String SECRETKEY = "";
    public static String sQLiteName = "SQLiteName";

    // The running diagnosis
    public static String BrandPath = "";
    public static String System_PATH = "";
    public static String FunctionPathName = "FunctionPath";
    public static String functionLabel = "";
    public static boolean RECFAST;
    public static boolean readThroughEnable = true;
    public static boolean localReadThroughEnable = true;
}
