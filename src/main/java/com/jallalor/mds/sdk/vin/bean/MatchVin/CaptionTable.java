/*
 * Holds one row of the caption table: a group number, a long model number, and text fields for
 * series, engine capacity, engine type, scope and a reserve value, most with a Chinese column and
 * an _en English column. Column names come from the COLUMN_ constants through @Column.
 * MatchPathInfo keeps a list of these rows and folds them into VehicleSeries entries, one per
 * distinct series, copying series, modelNum and groupNum from the first row of each series.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Describe: 表头信息 guide.db
 */

@Table(name = "caption")
public class CaptionTable {

    /**
     * 组号
     */
    @Column(name = COLUMN_GROUP_NUM)
    private String groupNum;

    /**
     * 型号码
     */
    @Column(name = COLUMN_MODEL_NUM)
    private long modelNum;

    /**
     * 车辆系列（中文）SERIES
     */
    @Column(name = COLUMN_SERIES)
    private String series;

    /**
     * 车辆系列（英文）  series_en
     */
    @Column(name = COLUMN_SERIES_EN)
    private String seriesEn;

    /**
     * 发动机(排量L) eng_capacity
     */
    @Column(name = COLUMN_ENG_CAPACITY)
    private String engCapacity;

    /**
     * 发动机排量（英文 eng_capacity_en)
     */
    @Column(name = COLUMN_ENG_CAPACITY_EN)
    private String engCapacity_en;

    /**
     * 适用范围 适用于
     */
    @Column(name = COLUMN_SCOPE)
    private String scope;


    /**
     * 发动机型号(类型) eng_type
     */
    @Column(name = COLUMN_ENG_TYPE)
    private String engType;

    /**
     * 发动机型号（英文）  eng_type_en
     */
    @Column(name = COLUMN_ENG_TYPE_EN)
    private String engType_en;

    /**
     * 校验码（保留值）
     */
    @Column(name = COLUMN_RESERVE_VALUE)
    private String reserveValue;

    /**
     * 校验码 英文
     */
    @Column(name = COLUMN_RESERVE_VALUE_EN)
    private String reserveValue_en;

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    /**
     * Copied unchanged into VehicleSeries.modelNum by MatchPathInfo.getSeriesNameList; an unset
     * value reads as 0.
     */
    public long getModelNum() {
        return modelNum;
    }

    public void setModelNum(long modelNum) {
        this.modelNum = modelNum;
    }

    /**
     * getSeriesNameList compares this value with equals, so series texts that differ only in case
     * or spacing count as different series, and rows with a null series form one group of their
     * own.
     */
    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getEngCapacity() {
        return engCapacity;
    }

    public void setEngCapacity(String engCapacity) {
        this.engCapacity = engCapacity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(String reserveValue) {
        this.reserveValue = reserveValue;
    }

    public String getSeriesEn() {
        return seriesEn;
    }

    public void setSeriesEn(String seriesEn) {
        this.seriesEn = seriesEn;
    }

    public String getEngCapacity_en() {
        return engCapacity_en;
    }

    public void setEngCapacity_en(String engCapacity_en) {
        this.engCapacity_en = engCapacity_en;
    }

    public String getEngType_en() {
        return engType_en;
    }

    public void setEngType_en(String engType_en) {
        this.engType_en = engType_en;
    }

    public String getReserveValue_en() {
        return reserveValue_en;
    }

    public void setReserveValue_en(String reserveValue_en) {
        this.reserveValue_en = reserveValue_en;
    }

    /**
     * Prints seriesEn but leaves out engCapacity_en, engType_en and reserveValue_en, so those
     * three never show in output from this method.
     */
    @Override
    public String toString() {
        return "CaptionTable{" +
                "groupNum='" + groupNum + '\'' +
                ", modelNum=" + modelNum +
                ", series='" + series + '\'' +
                ", seriesEn='" + seriesEn + '\'' +
                ", engCapacity='" + engCapacity + '\'' +
                ", scope='" + scope + '\'' +
                ", engType='" + engType + '\'' +
                ", reserveValue='" + reserveValue + '\'' +
                '}';
    }

    public static final String COLUMN_GROUP_NUM = "group_num";
    public static final String COLUMN_MODEL_NUM = "model_num";
    public static final String COLUMN_SERIES = "series";
    public static final String COLUMN_SERIES_EN = "series_en";
    public static final String COLUMN_ENG_CAPACITY = "eng_capacity";
    public static final String COLUMN_ENG_CAPACITY_EN = "eng_capacity_en";
    public static final String COLUMN_SCOPE = "scope";
    public static final String COLUMN_ENG_TYPE = "eng_type";
    public static final String COLUMN_ENG_TYPE_EN = "eng_type_en";
    public static final String COLUMN_RESERVE_VALUE = "reserve_value";
    public static final String COLUMN_RESERVE_VALUE_EN = "reserve_value_en";
    /**
     * Both literals exceed the int range, so they need the L suffix; as 17-digit values they sit
     * well within the long maximum of about 9.22e18.
     */
    public static final long default_model_num_8 = 88888888888888888L;
    public static final long default_model_num_6 = 66666666666666666L;
}
