/*
 * Bean with an int state, a long time and two strings, checkNum and content, each through a plain
 * getter and setter. The numbers default to 0 and the strings to null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class DsRunningState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private String checkNum;

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
