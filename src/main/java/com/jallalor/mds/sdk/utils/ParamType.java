/*
 * Integer codes naming the kind of parameter or request being exchanged, plus a few string labels.
 * The int codes run from 0 to 45 and each value is used once. A new code needs an unused value
 * such as 46 to stay distinct. The string constants form a separate set that is matched by text
 * rather than by number.
 */
package com.jallalor.mds.sdk.utils;

public class ParamType {
    static final public int PT_PROTOCOL_DATA = 0;   //协议模板
    static final public int PT_FUNCTION = 1;            //功能节点
    static final public int PT_UI_DATA_BUFFER = 2;          //数据缓冲区
    static final public int PT_INT = 3;
    static final public int PT_UI_CONTROL_DATA = 4;
    static final public int PT_STRING = 5;

    static final public int PT_DTC_CONFIG_ID = 6;
    static final public int PT_DTC_CONFIG_TEMPLATE_NUMBER = 7;
    static final public int PT_COMMAND = 8;
    static final public int PT_VCI_PARAM_ID = 9;
    static final public int PT_VCI_PARAM_TEMPLATE_NUMBER = 10;
    static final public int PT_PROTOCOL_ID = 11;
    static final public int PT_PROTOCOL_TEMPLATE_NUMBER = 12;

    static final public int PT_PROCESS_FUN_CONFIG_ID = 13;
    static final public int PT_PROCESS_FUN_CONFIG_TEMPLATE_NUMBER = 14;
    static final public int PT_SECURITY_ACCESS_CONFIG_ID = 15;
    static final public int PT_SECURITY_ACCESS_CONFIG_TEMPLATE_NUMBER = 16;
    static final public int PT_IDLE_LINKS_CFG_ID = 17;
    static final public int PT_IDLE_LINKS_TEMPLATE_NUMBER = 18;
    //主动数据流界面的协议id和协议模板id的赋值
    static final public int PT_ACTIVE_PARAM_ID = 19;
    static final public int PT_ACTIVE_PARAM_TEMPLATE_NUMBER = 20;
    //这是下载菜单时系统分配的菜单ID
    static final public int PT_MENU_ID = 21;

    /**
     * Sits at 22 in the middle of the range, not at 0, so a zero value means PT_PROTOCOL_DATA
     * rather than the default.
     */
    static final public int PT_DEFAULT = 22; //默认的类型

    static final public int PT_FUNCTION_PARAM = 23;     //增加功能节点传送过来的参数类型
    static final public int PT_SYSTEM_PATH = 24;        //获取系统文件路径
    static final public int PT_VW_PIN_VIN = 25;         //大众PIN码和VIN码

    static final public int PT_BTN_STATUS = 26;         //修改按钮的状态;
    /**
     * Text form of the button-status type, used for matching in XML, paired with the int code
     * above.
     */
    static final public String PT_BTN_STATUS_XML_TYPE = "btn_status"; //按钮状态的类型-xml识别

    static final public int PT_UPGRADE_BUTTON_LOAD_TOTAL = 27;  //升级按钮展示进度使用-总数据量
    static final public int PT_UPGRADE_BUTTON_LOAD_LINE = 28;  //升级按钮展示进度使用-按数据包序列

    static final public int PT_FOPEN = 29;  //打开一个文件，并准备写入、读取等其他操作;
    static final public int PT_FILE_WRITE = 30;  //往指定文件中写入数据;

    static final public int PT_READ_CURDIR = 31;  //获取本地目录节点下所有的文件及文件夹名称;

    static final public int PT_SYSTEMS_INFO = 32;   //获取单个ECU多系统信息
    /**
     * Matched by text, unlike the numeric codes around it.
     */
    static final public String UPDATE_SYSTEMS_INFO = "UpdateSystemsInfo";

    static final public int PT_ECU_BRUSH_DATA = 33;   //ECU线上刷写-各系统升级文件MD5列表
    static final public int PT_ECU_BRUSH_DRIVE_DATA = 34;  //ECU线上刷写需要用到的驱动文件数据

    static final public int PT_SYSTEM_TIME = 35;  //获取系统时间-精确到毫秒

    static final public int PT_MENU_CLICK_TRACK = 36;  //埋点菜单数据-点击了哪些菜单

    static final public int PT_INPUT_VIN = 37;

    /**
     * TransactionId 元素ID说明
     */
    static final public int DECRYPT_NETWORK = 38;   //解密加密过网络返回的数据
    static final public int CALL_THIRD_JNI_API = 39;   //需要调用第三方JNI和常用JNI之外的API
    static final public int READ_CACHE_VALUE = 40;   //请求读取服务器上缓存的数据,这里也包括调用C库的功能;
    static final public int WRITE_TPMS_ID = 41;   //TPMS写Id

    static final public int PT_TIPS_FAILED = 42; //报错弹框提示

    //请求服务器的功能
    static final public int PT_SERVER_DATA = 43;

    static final public int VCI_PATH = 44;    // vci路径

    static final public int PT_TIPS_FAILED_TIMES_OVER = 45; //读码次数超限提示弹框


    /**
     * Text labels, kept apart from the numeric codes and compared as strings.
     */
    static final public String JSON_DATA = "json_data";  //获取json数据

    static final public String RELOAD_PATH_LABEL = "reload_path";  //重新加载路径
    static final public String SCAN_GATEWAY_LABEL = "scan_gateway";

}
