/*
 * A plain pair of strings, a name and an id, both null until their setters run.
 */
package com.jallalor.mds.sdk.vedu.login.bean;

public class SchoolBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
