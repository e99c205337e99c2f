/*
 * Describes one entry in a settings list: its display name, how a click on it behaves, and whether
 * it is selected, new and enabled. The name normally comes from the label constants. Instances are
 * built with one of two constructors and then adjusted with setters; nothing here acts on the
 * flags itself.
 */
package com.jallalor.mds.sdk.vin.bean;

public class DsSpecialSettingInfo {
    /**
     * Values meant for clickType. The class does not check that clickType is one of them, so any
     * int is accepted and returned unchanged.
     */
    public static final int CLICK_SELECT_TYPE = 1;
    public static final int CLICK_INTO_TYPE = 2;

    /**
     * Label strings intended as the name argument. Other code can match a setting by its exact
     * text, so changing a label changes that match too.
     */
    public static final String READ_THROUGH = "线上“读直达”功能";
    public static final String LOCAL_READ_THROUGH = "本地“学习库”功能";
    public static final String ALREADY_DOWNLOAD_DS_RESOURCE = "已下载的诊断资源";
    public static final String ALREADY_DOWNLOAD_ACTIVE_PATH = "已下载的诊断基础库";
    public static final String AUTO_WAKEUP_NAME = "开机自启动";
    public static final String OPEN_APPLICATION_SETTINGS = "打开应用程序管理页面";
    public static final String OPEN_SYSTEM_SETTINGS = "打开系统设置";
    public static final String AUTO_UPGRADE = "自动升级(APK+诊断资源+路径库)";
    public static final String UPLOAD_DIAGNOSIS_LOG = "一键上传诊断LOG信息";
    public static final String DS_SYSTEM_INFO = "查看设备信息";
    public static final String ALIVE_SYSTEM_NAME = "隐藏状态栏";
    public static final String VOICE_PROMPTS = "语音提示";
    public static final String UNINSTALL_DS = "显示已安装程序列表";
    public static final String WHITE_NAME_NAME = "白名单";
    public static final String UPDATE_DIAGNOSE_RESOURCE = "升级诊断程序";
    public static final String UPDATE_ADVERTISE_RESOURCE = "更新广告资源";
    public static final String UPDATE_BRAND_FROM_VIN_DB = "升级VIN码库";
    public static final String UPDATE_ACTIVE_PATH_DB = "升级基础数据库";
    public static final String VCI_UPDATE = "VCI固件升级";
    public static final String CLEAR_HJG_DIR_FILE = "清除“HJG”目录文件";
    public static final String RESET_ALIVE_SYSTEM_SERVER = "重置强制前台服务";
    public static final String INSTRUCTION_VIDEO_VOICE = "首页视频声音";
    private String name;
    private int clickType;
    private boolean selected;
    private boolean isNew;

    /**
     * Neither constructor sets enable, so every new entry starts with enable false until
     * setEnable(true) is called.
     */
    private boolean enable;//是否可点击


    /**
     * Leaves isNew at false; the four-argument form is the one that marks an entry as new at
     * creation.
     */
    public DsSpecialSettingInfo(String name, int clickType, boolean selected) {
        this.name = name;
        this.clickType = clickType;
        this.selected = selected;
    }

    /**
     * Same as the three-argument form plus isNew. Even here enable is still left false.
     */
    public DsSpecialSettingInfo(String name, int clickType, boolean selected, boolean isNew) {
        this.name = name;
        this.clickType = clickType;
        this.selected = selected;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
