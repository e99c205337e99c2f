/*
 * One column of a screen row: the controls it holds in order, and its own width, height and
 * alignment. It is not a CustomCtrl, and RowInfo holds a list of these.
 */
package com.jallalor.mds.sdk.xml.control;

import java.util.List;


public class ColumnInfo {
    /**
     * Null until set; the setter stores the list as given, not a copy.
     */
    private List<CustomCtrl> customCtrl;

    public void setCustomCtrl(List<CustomCtrl> customCtrl) {
        this.customCtrl = customCtrl;
    }

    public List<CustomCtrl> getCustomCtrl() {
        return customCtrl;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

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
