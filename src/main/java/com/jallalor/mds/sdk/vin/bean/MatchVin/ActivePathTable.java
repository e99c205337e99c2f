/*
 * Holds one row of the activePath table: a group number, Chinese and English system names, a path
 * string and three further text columns. Each field carries a @Column whose name comes from the
 * COLUMN_ constants at the end of the class, and the class-level @Table names the table, so the
 * annotation-based database layer can match columns to fields by these names. All values are plain
 * strings with no checks, and the getters and setters only read and write the fields.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Describe: 激活路径表  guide.db
 */

@Table(name = "activePath")
public class ActivePathTable {

    /**
     * 组号
     */
    @Column(name = COLUMN_GROUP_NUM)
    private String groupNum;


    /**
     * 系统中文名
     */
    @Column(name = COLUMN_SYSTEM_NAME)
    private String systemName;
    /**
     * 系统英文名
     */
    @Column(name = COLUMN_SYSTEM_NAME_EN)
    private String systemNameEn;


    /**
     * 激活路径
     */
    @Column(name = COLUMN_VCI_PATH)
    private String vciPath;
    //附件
    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;
    //掩码
    @Column(name = COLUMN_MASK_CODE)
    private String maskCode;
    //加密码
    @Column(name = COLUMN_SECURE)
    private String secure;

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public String getSystemNameEn() {
        return systemNameEn;
    }

    public void setSystemNameEn(String systemNameEn) {
        this.systemNameEn = systemNameEn;
    }

    /**
     * Prints all seven column fields in declaration order; a null field shows as the text null
     * inside the quotes, because string concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return "ActivePathTable{" +
                "groupNum='" + groupNum + '\'' +
                ", systemName='" + systemName + '\'' +
                ", systemNameEn='" + systemNameEn + '\'' +
                ", vciPath='" + vciPath + '\'' +
                ", attachment='" + attachment + '\'' +
                ", maskCode='" + maskCode + '\'' +
                ", secure='" + secure + '\'' +
                '}';
    }

    public static final String COLUMN_GROUP_NUM = "group_num";
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_SYSTEM_NAME_EN = "system_name_en";
    public static final String COLUMN_VCI_PATH = "vci_path";
    public static final String COLUMN_ATTACHMENT = "attachment";
    public static final String COLUMN_MASK_CODE = "mask_code";
    public static final String COLUMN_SECURE = "secure";
}
