/*
 * Pairs a string tag with two int image ids, one for the selected state and one for the unselected
 * state; the only constructor takes all three, and each can be replaced through its setter.
 */
package com.jallalor.mds.sdk.scan.bean;

public class FindObdStepBean {
    private String tag;
    private int selectImgId;
    private int notSelectImgId;

    public FindObdStepBean(String tag, int selectImgId, int notSelectImgId) {
        this.tag = tag;
        this.selectImgId = selectImgId;
        this.notSelectImgId = notSelectImgId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSelectImgId() {
        return selectImgId;
    }

    public void setSelectImgId(int selectImgId) {
        this.selectImgId = selectImgId;
    }

    public int getNotSelectImgId() {
        return notSelectImgId;
    }

    public void setNotSelectImgId(int notSelectImgId) {
        this.notSelectImgId = notSelectImgId;
    }
}
