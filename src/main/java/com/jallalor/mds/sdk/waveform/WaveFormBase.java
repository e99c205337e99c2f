/*
 * Mutable chart state, set field by field. dataList is the one field built here, and because it is
 * final, every caller of getDataList works on the same list.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.ArrayList;
import java.util.List;

/** One waveform chart of a data-stream item: position and size on the surface, axis scales, and the values drawn. */
public class WaveFormBase {
    private String id;
    private String title;
    private int x_startpos;
    private int y_startpos;
    private int width;
    private int height;
    /**
     * Both scales start at 1 rather than 0, so a chart whose scales were never set still has a
     * non-zero value per unit.
     */
    private float x_pervalue = 1;
    private float y_pervalue = 1;
    /**
     * Units start as empty strings, so a label can be joined without a null check unless a setter
     * passes null.
     */
    private String x_unit = "";
    private String y_unit = "";
    /**
     * Two int x positions kept side by side; the class only stores them and never compares or
     * updates one from the other.
     */
    private int x_oldValue;
    private int x_nowValue;
    private final List<Float> dataList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getX_startpos() {
        return x_startpos;
    }

    public void setX_startpos(int x) {
        this.x_startpos = x;
    }

    public int getY_startpos() {
        return y_startpos;
    }

    public void setY_startpos(int y) {
        this.y_startpos = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getX_pervalue() {
        return x_pervalue;
    }

    public void setX_pervalue(float v) {
        this.x_pervalue = v;
    }

    public float getY_pervalue() {
        return y_pervalue;
    }

    public void setY_pervalue(float v) {
        this.y_pervalue = v;
    }

    public String getX_unit() {
        return x_unit;
    }

    public void setX_unit(String u) {
        this.x_unit = u;
    }

    public String getY_unit() {
        return y_unit;
    }

    public void setY_unit(String u) {
        this.y_unit = u;
    }

    public int getX_oldValue() {
        return x_oldValue;
    }

    public void setX_oldValue(int v) {
        this.x_oldValue = v;
    }

    public int getX_nowValue() {
        return x_nowValue;
    }

    public void setX_nowValue(int v) {
        this.x_nowValue = v;
    }

    /**
     * Returns the live list with no copy, so added or removed values change this chart's data
     * directly; ArrayList is not synchronised across threads.
     */
    public List<Float> getDataList() {
        return dataList;
    }
}
