/*
 * Plain pair of id and name strings, set and read without checks; both start null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ValuationVehicle {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
