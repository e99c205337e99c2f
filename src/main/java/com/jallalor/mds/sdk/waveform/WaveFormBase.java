package com.jallalor.mds.sdk.waveform;

import java.util.List;

public class WaveFormBase {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private List<Float> dataList;

    public List<Float> getDataList() {
        return dataList;
    }

    public void setDataList(List<Float> dataList) {
        this.dataList = dataList;
    }

    private int x_startpos;

    public int getX_startpos() {
        return x_startpos;
    }

    public void setX_startpos(int x_startpos) {
        this.x_startpos = x_startpos;
    }

    private int y_startpos;

    public int getY_startpos() {
        return y_startpos;
    }

    public void setY_startpos(int y_startpos) {
        this.y_startpos = y_startpos;
    }

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int x_nowValue;

    public int getX_nowValue() {
        return x_nowValue;
    }

    public void setX_nowValue(int x_nowValue) {
        this.x_nowValue = x_nowValue;
    }

    private float y_pervalue;

    public float getY_pervalue() {
        return y_pervalue;
    }

    public void setY_pervalue(float y_pervalue) {
        this.y_pervalue = y_pervalue;
    }

    private int x_oldValue;

    public int getX_oldValue() {
        return x_oldValue;
    }

    public void setX_oldValue(int x_oldValue) {
        this.x_oldValue = x_oldValue;
    }

    private int x_pervalue;

    public int getX_pervalue() {
        return x_pervalue;
    }

    public void setX_pervalue(int x_pervalue) {
        this.x_pervalue = x_pervalue;
    }

    private String x_unit;

    public String getX_unit() {
        return x_unit;
    }

    public void setX_unit(String x_unit) {
        this.x_unit = x_unit;
    }

    private String y_unit;

    public String getY_unit() {
        return y_unit;
    }

    public void setY_unit(String y_unit) {
        this.y_unit = y_unit;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
