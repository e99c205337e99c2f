/*
 * Serializable per-item state that pairs a TireBean and an MDSMenu with selection, type,
 * activation, ID-presence and tip fields, plus program run state and result. All of it is exposed
 * through plain getters and setters with no checks.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import com.jallalor.mds.sdk.xml.model.MDSMenu;

import java.io.Serializable;

public class TpActivationBean implements Serializable {

    /**
     * A new bean starts with state 0 and an empty, non-null result. The tire, menu and tip start
     * null, the flags false and the other ints 0.
     */
    private int programState = 0;
    private String programResult = "";
    private TireBean tireBean; //轮胎信息
    private boolean selectTag;
    private int type;
    private int activationTag;
    private boolean isHasId;
    private String Tip;
    private MDSMenu mdsMenu;

    public boolean isSelectTag() {
        return selectTag;
    }

    public void setSelectTag(boolean tag) {
        this.selectTag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MDSMenu getMdsMenu() {
        return mdsMenu;
    }

    public void setMdsMenu(MDSMenu mdsMenu) {
        this.mdsMenu = mdsMenu;
    }

    public int getActivationTag() {
        return activationTag;
    }

    public void setActivationTag(int activationTag) {
        this.activationTag = activationTag;
    }

    public boolean isHasId() {
        return isHasId;
    }

    public void setHasId(boolean hasId) {
        isHasId = hasId;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }

    public TireBean getTireBean() {
        return tireBean;
    }

    public void setTireBean(TireBean tireBean) {
        this.tireBean = tireBean;
    }

    public int getProgramState() {
        return programState;
    }

    public void setProgramState(int programState) {
        this.programState = programState;
    }

    public String getProgramResult() {
        return programResult;
    }

    public void setProgramResult(String programResult) {
        this.programResult = programResult;
    }

    /**
     * Requires tireBean to be set, because its toString is called directly. programState and
     * programResult are left out of the text.
     */
    @Override
    public String toString() {
        return "TpActivationBean{" +
                tireBean.toString() +
                ", selectTag=" + selectTag +
                ", type=" + type +
                ", activationTag=" + activationTag +
                ", isHasId=" + isHasId +
                ", Tip='" + Tip + '\'' +
                ", mdsMenu=" + mdsMenu +
                '}';
    }
}
