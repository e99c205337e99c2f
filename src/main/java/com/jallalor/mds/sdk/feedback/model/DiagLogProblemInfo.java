/*
 * Mutable holder of the problem reported with a log: vehicle, VIN, an int problem type and a
 * description; clear() sets all four back to null or 0, the values of a new instance.
 */
package com.jallalor.mds.sdk.feedback.model;

public class DiagLogProblemInfo {
    /**
     * The field and its accessors keep the spelling problemVehilce.
     */
    private String problemVehilce;

    public String getProblemVehilce() {
        return problemVehilce;
    }

    public void setProblemVehilce(String problemVehilce) {
        this.problemVehilce = problemVehilce;
    }

    private String problemVin;

    public String getProblemVin() {
        return problemVin;
    }

    public void setProblemVin(String problemVin) {
        this.problemVin = problemVin;
    }

    /**
     * problemType is not range checked; 0 is both the default and what clear() leaves.
     */
    private int problemType;

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    private String problemDescribe;

    public String getProblemDescribe() {
        return problemDescribe;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    /** Empties the record for the next log. */
    public void clear() {
        problemVehilce = null;
        problemVin = null;
        problemType = 0;
        problemDescribe = null;
    }
}
