/*
 * Holds process-wide static state for vehicle authorization (file-name constants, shared maps and
 * flags) and the helpers that parse authorization data. The main path reads the authentication
 * file from a directory and decrypts it. MapAnalysis then turns the decrypted "{key=value, ...}"
 * text into a map, and one comma-separated field is pulled out for the configured database name.
 * The public maps and flags are mutable statics shared by every caller, and this class does no
 * synchronization. TxtFileParse separately turns a UTF-8 tab-separated text file into comma-joined
 * lines.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapVehicleAnalysis {

    /**
     * 映射表的文件名
     **/
    public static String FILE_MAPTOTAL = "MapTotal";
    /**
     * md5东西存储的主菜单文件名
     **/
    public static String FILE_MD5_MENU = "MD5MENU";
    /**
     * md5东西存储的车型文件名
     **/
    public static String FILE_MD5_VEHICLE = "MD5VEHICLE";
    /**
     * 本地诊断菜单版本文件名
     */
    public static String FILE_MENU_VERIOSN = "menuversion.dat";

    public static String FILE_TEST = "testVersion.dat";
    /**
     * Ends with a slash so it can be joined directly after a base path and followed by a file
     * name.
     */
    public static String DIC_MENU = "VehicleMenu/";

    /**
     * 存储用户授权总信息的文件名
     **/
    public static String FILE_MAPKEYSPARAM = "Authentication.txt";
    /**
     * 存储serilanumber和解密key的文件名
     **/
    public static String FILE_MAPSERIALSECRETKEY = "MapSerialSecretkey";
    public static String FILE_MAPVEHICLESERIAL = "MapVehicleSerial";

    /**
     * 图片中文解析视频中文解析
     **/
    public static Map<Integer, String> mapTitleLeader = new HashMap<Integer, String>();
    /**
     * 用户车型使用信息总表
     **/
    public static Map<String, List<String>> mapLocal = new HashMap<String, List<String>>();
    /**
     * 服务器车型信息总表
     **/
    public static List<VehicleData> mNetVehicleDatas = new ArrayList<VehicleData>();
    public static Map<String, String> mapAuthorize = new HashMap<String, String>();
    public static Map<String, String> mapNoAuthorize = new HashMap<String, String>();
    public static Map<String, String> mapVehiclePath = new HashMap<String, String>();
    /**
     * 存储用户授权所有共有的信息,比如vehicleype+typenum,publickey,status,authorize,needorder,ordernum
     **/
    public static Map<String, String> mapKeysParam = new HashMap<String, String>();
    public static Map<String, String> mapSerial_Secretkey = new HashMap<String, String>();
    public static Map<String, String> mapVehicle_Serial = new HashMap<String, String>();

    public static final String NOBULETOOTH = "NoBluetooth";

    // 车型授权状态为无
    public static final String STRING_LOCAL_LIST_NORMAML = "A";
    // 车型授权状态小于等于已更新
    public static final String STRING_LOCAL_LIST_UPDATE = "B";
    // 车型授权状态为已下载
    public static final String STRING_LOCAL_LIST_DOWNLOAD = "C";
    // 车型授权状态为已授权
    public static final String STRING_LOCAL_LIST_AUTHORIZE = "D";
    // 车型授权状态为未知
    public static final String STRING_LOCAL_LIST_UNKNOW = "E";

    private static final String STRING_AUTHORIZE = "1";
    private static final String STRING_NO_AUTHORIZE = "0";

    /**
     * ALL_MAPKEYSPARAM_ISGET_FLAG 整个映射表是否下载文件到本地，默认理时间false
     */
    public static boolean ALL_MAPKEYSPARAM_ISGET_FLAG = false;

    public static boolean MAPTOTAL_ISGET_FLAG = true;

    /**
     * 加密后的文件
     **/
    public static final String CAR_TYPE_NUM = "Car_Type_Num.txt";
    /**
     * 解密后的文件
     **/

    public static final String CAR_TYPE_NUM_DEBUG = "Car_Type_Num_Debug.txt";
    private static String currentPath;
    private static List<VehicleMenu> listVehicleMenu;
    private static Map<Integer, VehicleMenu> leafMap = new HashMap<Integer, VehicleMenu>();
    private static int nTreeId = 0;

    public static final String LIFE_CYCLE_FILE = "life_cycle.txt";

    /**
     * Uses plain string concatenation, so systemPath must already end with a separator; the result
     * is true only when Car_Type_Num.txt exists and is a regular file, not a directory.
     */
    public static boolean isDiagnosisEncrypt(String systemPath) {
        File mapkeysParamFile = new File(systemPath + CAR_TYPE_NUM);
        return mapkeysParamFile.exists() && mapkeysParamFile.isFile();
    }

    /**
     * 车型授权文件携带的密钥信息-getDiagnosisEncrypt
     *
     * @param path
     * @return 密钥信息，失败时为空字符串
     */
    public static String getDiagnosisEncrypt(String path) {
        // Stays empty if decryption throws; MapAnalysis then returns null for it and the method
        // returns an empty string.
        String getAuthor = "";
        Map<String, String> mapForKeysParam;
        if (path != "" && !path.equals("")) {
            // The path is joined straight to the file name, so it needs a trailing separator.
            File file = new File(path + FILE_MAPKEYSPARAM);
            if (file.exists() || file.isFile()) {
                String keysParam = ImportDataFile.readFromFile(path, FILE_MAPKEYSPARAM);
                if (keysParam != null && !keysParam.equals("") && keysParam != "") {
                    try {
                        // Decrypted with Config.DemoKey, whereas getDiagnosisDecrypt uses
                        // Config.vehicleKey.
                        getAuthor = FunctionCrypto.DecryptAuthentication(keysParam, Config.DemoKey);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    /**
                     * 将解密后的授权字符串解析为密钥信息映射表
                     **/

                    mapForKeysParam = MapAnalysis(getAuthor);
                    if (mapForKeysParam == null) {
                        return "";
                    } else {
                        // The entry keyed by Config.sQLiteName holds a comma-separated value.
                        String getValue = mapForKeysParam.get(Config.sQLiteName);
                        if (getValue == null) {
                            LogMds.d("===getDiagnosisEncrypt", "===path=" + path);
                            return "";
                        } else {
                            // Returns the second field: a value "a,b,c" yields "b", and a value
                            // with no comma yields an empty string.
                            String[] values = getValue.split(",");
                            if (values.length < 2) return "";
                            return values[1];
                        }
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 车型授权文件携带的密钥信息
     *
     * @param context
     * @param keysParam
     * @return 解密后的字符串，失败时为空字符串
     */
    public static String getDiagnosisDecrypt(Context context, String keysParam) {
        // If decryption throws, the stack trace is printed and this empty string is returned.
        String getAuthor = "";

        try {
            getAuthor = FunctionCrypto.DecryptAuthentication(keysParam, Config.vehicleKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getAuthor;
    }

    /**
     * 解析获得的文件的名字和数据的映射
     * <p/>
     * 解析授权文件的密钥信息，形成一个密钥信息映射表
     */

    public static Map<String, String> MapAnalysis(String keysParam) {

        // Null or empty input returns null, the same as a malformed entry, so callers must check
        // for null.
        if (keysParam != null && !keysParam.equals("")) {
            String[] authorIonValues = null; // 对密钥信息进行打散，以", "作为分隔符
            Map<String, String> mapForKeysParam = new HashMap<String, String>();// 创建一个映射表来存储密钥格式
            // Takes the text between the first "{" and the last "}", so the input is expected in a
            // form like "{a=1, b=x,y}".
            String keyPar = keysParam.substring(keysParam.indexOf("{") + 1,
                    keysParam.lastIndexOf("}"));
            // Splits only on comma plus space, so a bare comma stays inside a value; this is how
            // "b=x,y" keeps "x,y" for getDiagnosisEncrypt to split later.
            authorIonValues = keyPar.split(", ");

            if (authorIonValues.length < 1 || authorIonValues == null
                    || authorIonValues.equals("")) {
                // 诊断授权文件有问题
                return null;

            } else {

                for (int j = 0; j < authorIonValues.length; j++) {

                    String inMap[] = authorIonValues[j].split("=");

                    // A single entry without "=" makes the whole result null instead of being
                    // skipped.
                    if (inMap == null || inMap.equals("") || inMap.length < 2) {
                        return null;

                    } else {

                        // Keeps only the text before the first "=" and between the first and
                        // second "=", so "k=v=w" stores k to v; a repeated key overwrites the
                        // earlier value.
                        mapForKeysParam.put(inMap[0], inMap[1]);
                    }

                }

                return mapForKeysParam;
            }
        } else {
            return null;
        }
    }

    /**
     * 读取txt文件的内容
     *
     * @param file
     *            想要读取的文件对象
     * @return 返回文件内容
     */
    public static List<String> TxtFileParse(File file) {
        String lineTxt = null;

        StringBuilder stringBuilder = new StringBuilder();
        String[] strings = null;
        List<String> list = new ArrayList<String>();
        try {

            // A missing path or a directory gives an empty list after a message is printed.
            if (file.isFile() && file.exists()) //判断文件是否存在
            {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");//考虑到编码格式
                BufferedReader br = new BufferedReader(isr);
                while ((lineTxt = br.readLine()) != null) {
                    // Clears the reused builder so each line starts fresh.
                    stringBuilder.setLength(0);
                    // Tabs become commas, so "a\tb\tc" gives "a,b,c". String.split drops trailing
                    // empty fields, so "a\t\t" gives "a", while an empty line still adds an empty
                    // string.
                    strings = lineTxt.split("\t");

                    if (strings.length >= 1) {
                        for (int i = 0; i < strings.length; i++) {

                            stringBuilder.append(strings[i]);
                            if (i < strings.length - 1) {
                                stringBuilder.append(",");
                            }
                        }
                    }
                    list.add(stringBuilder.toString());
                }
                isr.close();
            } else {
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            // On a read error the lines collected so far are returned.
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }

        return list;

    }
}
