/*
 * One row of a script screen: its id, its columns in order, and its own height and alignment. Each
 * ColumnInfo in turn holds the controls, which gives the nesting row, column, control.
 */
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

    /**
     * Rows have no width field; width lives on each ColumnInfo.
     */
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int align;

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }
}
