/*
 * Maps one row of the ScanCount table, counting scans per series and brand through the project's
 * Column and Table annotations. The COLUMN_ constants repeat the names given in the Column
 * annotations, so renaming a column means changing both.
 */
package com.jallalor.mds.sdk.model.scan;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * 扫码统计表
 */
@Table(name = "ScanCount")
public class ScanCountTable {

    /**
     * 主键
     */
    public static final String COLUMN_ID = "id";
    /**
     * 次数
     */
    public static final String COLUMN_COUNT = "count";
    /**
     * 系列号
     */
    public static final String COLUMN_SERIES_NUM = "seriesNum";
    /**
     * 品牌号
     */
    public static final String COLUMN_BRAND_NUM = "brandNum";

    /**
     * Marked as the key with autoGen false, so the id saved is the value set on the object.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    @Column(name = "seriesNum")
    private int seriesNum;
    @Column(name = "count")
    private int count;
    @Column(name = "brandNum")
    private int brandNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBrandNum() {
        return brandNum;
    }

    public void setBrandNum(int brandNum) {
        this.brandNum = brandNum;
    }
}
