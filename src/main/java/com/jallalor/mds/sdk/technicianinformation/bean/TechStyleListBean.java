/*
 * Serializable holder for five string values, a front view and four work photos, each exposed
 * through its own getter and setter with no validation. Nothing here fills or checks the values,
 * so any of them may be null. A new instance starts with all five fields null until the setters
 * are called.
 */
package com.jallalor.mds.sdk.technicianinformation.bean;

import java.io.Serializable;

public class TechStyleListBean implements Serializable {

    private String frontView;
    private String workPhotoOne;
    private String workPhotoTwo;
    private String workPhotoThree;
    private String workPhotoFour;

    /**
     * Sets no fields; every value starts as null.
     */
    public TechStyleListBean() {

    }


    public String getFrontView() {
        return frontView;
    }

    public void setFrontView(String frontView) {
        this.frontView = frontView;
    }

    public String getWorkPhotoOne() {
        return workPhotoOne;
    }

    public void setWorkPhotoOne(String workPhotoOne) {
        this.workPhotoOne = workPhotoOne;
    }

    public String getWorkPhotoTwo() {
        return workPhotoTwo;
    }

    public void setWorkPhotoTwo(String workPhotoTwo) {
        this.workPhotoTwo = workPhotoTwo;
    }

    public String getWorkPhotoThree() {
        return workPhotoThree;
    }

    public void setWorkPhotoThree(String workPhotoThree) {
        this.workPhotoThree = workPhotoThree;
    }

    public String getWorkPhotoFour() {
        return workPhotoFour;
    }

    public void setWorkPhotoFour(String workPhotoFour) {
        this.workPhotoFour = workPhotoFour;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "TechStyleListBean{" +
                "frontView='" + frontView + '\'' +
                ", workPhotoOne='" + workPhotoOne + '\'' +
                ", workPhotoTwo='" + workPhotoTwo + '\'' +
                ", workPhotoThree='" + workPhotoThree + '\'' +
                ", workPhotoFour='" + workPhotoFour + '\'' +
                '}';
    }
}
