/*
 * Holds a caption, a function name and an id as strings, set and read through plain accessors;
 * unset fields read null.
 */
package com.jallalor.mds.sdk.xml.model;


public class ClearDtcFunctionBean {
    private String caption;
    private String function;
    private String id;

    public String getCaption() {
        return caption;
    }

    public String getFunction() {
        return function;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
