/*
 * Holds one IUPR entry as five strings. CompletionTimes, MatchConditionTimes and Ratio are stored
 * exactly as given; nothing here parses them or derives the ratio from the two counts.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class IUPRBean {

    private String Code;
    private String CompletionTimes;
    private String Desc;
    private String MatchConditionTimes;
    /**
     * Ratio is set on its own, so it can disagree with the two count fields if a caller changes
     * only one of them.
     */
    private String Ratio;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCompletionTimes() {
        return CompletionTimes;
    }

    public void setCompletionTimes(String CompletionTimes) {
        this.CompletionTimes = CompletionTimes;
    }

    public String getMatchConditionTimes() {
        return MatchConditionTimes;
    }

    public void setMatchConditionTimes(String MatchConditionTimes) {
        this.MatchConditionTimes = MatchConditionTimes;
    }

    public String getRatio() {
        return Ratio;
    }

    public void setRatio(String Ratio) {
        this.Ratio = Ratio;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
