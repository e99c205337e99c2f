package com.jallalor.mds.sdk.xml.control;

import java.util.List;


public class RowInfo {
    private List<ColumnInfo> columnInfoList;
    private String rowId;

    public void setColumnInfoList(List<ColumnInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public List<ColumnInfo> getColumnInfoList() {
        return columnInfoList;
    }

    public String getRowId() {
        return rowId;
    }
}
