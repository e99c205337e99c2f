/*
 * Marked with the dbutils Table annotation for a table named systemId, with Column annotations on
 * five fields. It holds a system code, a system name in two forms, a VCI path, an attachment and a
 * model number. The column-name constants are public, so other code can refer to the same names
 * the annotations declare.
 */
package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "systemId")
public class FunctionPathFromId {

    /**
     * Each constant is used both by the Column annotation below and by callers, so changing one
     * value renames the column for both at once.
     */
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_VCI_PATH = "vci_path";
    public static final String COLUMN_ATTACHMENT = "attachment";
    public static final String COLUMN_MODEL_NUM = "model_num";
    public static final String COLUMN_SYSTEM_NAME_EN = "system_name_en";

    /**
     * This is the only field with no Column annotation, so no column name is declared for it here.
     */
    private String systemCode;
    @Column(name = COLUMN_SYSTEM_NAME)
    private String systemName;

    @Column(name = COLUMN_VCI_PATH)
    private String vciPath;

    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;
    
    @Column(name=COLUMN_MODEL_NUM)
    private String modelNum;

    @Column(name=COLUMN_SYSTEM_NAME_EN)
    private String systemNameEn;
    
    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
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
    
    public String getModelNum() {
    	return modelNum;
    }
    
    public void setModelNum(String modelNum) {
    	this.modelNum = modelNum;
    }

    public String getSystemNameEn() {
        return systemNameEn;
    }

    public void setSystemNameEn(String systemNameEn) {
        this.systemNameEn = systemNameEn;
    }
}
