/*
 * Plain bean with four fields: type, state, content and application, set and read as given. State
 * is an int that defaults to zero, the strings default to null, and nothing checks their values.
 */
package com.jallalor.mds.sdk.scan.bean;

public class StrategyPushInfo {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String application;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
