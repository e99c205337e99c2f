/*
 * Serializable bean pairing a detection item id with its name. The name starts as an empty string
 * and the id as zero, so an unfilled bean returns "" and 0 rather than null.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean;

import java.io.Serializable;

public class DetectItemIdName implements Serializable {
    /**检测 id*/
    private int detectItemId;

    /**检测名*/
    private String detectItemName = "";

    public int getDetectItemId() {
        return detectItemId;
    }

    public void setDetectItemId(int detectItemId) {
        this.detectItemId = detectItemId;
    }

    public String getDetectItemName() {
        return detectItemName;
    }

    public void setDetectItemName(String detectItemName) {
        this.detectItemName = detectItemName;
    }

}
