/*
 * Holds one row of seven String fields: item, three counts or rates, a row number and jcxmdm. All
 * start as null and have plain accessors.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheIUPR {
    private String item;
    /**
     * The counts are text, so comparing or summing them needs parsing first.
     */
    private String finishCount;
    private String matchCount;
    /**
     * IUPRRate is stored as given and is not computed here from finishCount and matchCount, so
     * keeping the three consistent falls to the caller.
     */
    private String IUPRRate;
    private String igniteCount;
    private String no;//序号
    private String jcxmdm;//检测项目代码


    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCout) {
        this.matchCount = matchCout;
    }


    public String getIUPRRate() {
        return IUPRRate;
    }

    public void setIUPRRate(String IUPRRate) {
        this.IUPRRate = IUPRRate;
    }

    public String getIgniteCount() {
        return igniteCount;
    }

    public void setIgniteCount(String igniteCount) {
        this.igniteCount = igniteCount;
    }

    public String getJcxmdm() {
        return jcxmdm;
    }

    public void setJcxmdm(String jcxmdm) {
        this.jcxmdm = jcxmdm;
    }
}
