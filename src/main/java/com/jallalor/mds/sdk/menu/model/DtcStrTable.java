package com.jallalor.mds.sdk.menu.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Row of the resource DB's string table that the DTC tables point at (their StrTable_id, conditions_id, ...):
 * one text in English and Chinese, looked up by str_id.
 */
@Table(name = "StrTable")
public class DtcStrTable {
    @Column(name = "str_id", isId = true)
    private long strId;

    @Column(name = "english")
    private String english;

    @Column(name = "chinese")
    private String chinese;

    public long getStrId() {
        return strId;
    }

    public void setStrId(long strId) {
        this.strId = strId;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }
}
