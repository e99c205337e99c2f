/*
 * Holds one row of the groupIndex table, linking a VDS string to a long model number and a scope
 * text through @Column names taken from the constants at the end.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Describe: 车辆信息记录表  guide.db
 */

@Table(name = "groupIndex")
public class GroupIndex {
    /**
     * VDS
     */
    @Column(name = COLUMN_VDS)
    private String vds;
    /**
     * 型号码
     */
    @Column(name = COLUMN_MODEL_NUM)
    private long modelNum;
    /**
     * 适用于
     */
    @Column(name = COLUMN_SCOPE)
    private String scope;

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }

    /**
     * Returns 0 when the row had no value set; the same model number type and column name appear
     * in CaptionTable.
     */
    public long getModelNum() {
        return modelNum;
    }

    public void setModelNum(long modelNum) {
        this.modelNum = modelNum;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return "GroupIndex{" +
                "vds='" + vds + '\'' +
                ", modelNum=" + modelNum +
                ", scope='" + scope + '\'' +
                '}';
    }

    public static final String COLUMN_VDS = "vds";
    public static final String COLUMN_MODEL_NUM = "model_num";
    public static final String COLUMN_SCOPE = "scope";
}
