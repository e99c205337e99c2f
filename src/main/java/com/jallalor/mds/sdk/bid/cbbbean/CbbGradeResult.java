/*
 * Response wrapper that pairs the inherited result field with a CbbGradeBean payload; toString
 * prints both.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbGradeResult extends CbbBaseBean {
    private CbbGradeBean data;

    public CbbGradeBean getData() {
        return data;
    }

    public void setData(CbbGradeBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CbbGradeResult{" +
                "data=" + data +
                ", result=" + result +
                '}';
    }
}
