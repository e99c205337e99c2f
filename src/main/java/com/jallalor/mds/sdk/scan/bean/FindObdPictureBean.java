/*
 * Pairs a string type with two int ids, one for a small picture and one for a big picture; the
 * only constructor takes all three, and each can be replaced later through its setter.
 */
package com.jallalor.mds.sdk.scan.bean;

public class FindObdPictureBean {
    private String type;
    private int smallPictureId;
    private int bigPictureId;

    public FindObdPictureBean(String type, int smallPictureId,int bigPictureId) {
        this.type = type;
        this.smallPictureId = smallPictureId;
        this.bigPictureId = bigPictureId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSmallPictureId() {
        return smallPictureId;
    }

    public void setSmallPictureId(int smallPictureId) {
        this.smallPictureId = smallPictureId;
    }

    public int getBigPictureId() {
        return bigPictureId;
    }

    public void setBigPictureId(int bigPictureId) {
        this.bigPictureId = bigPictureId;
    }
}
