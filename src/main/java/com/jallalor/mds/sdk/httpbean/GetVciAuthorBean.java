/*
 * Holds a result code and a list of VciAuthor entries, each with a serial and a list of Vehicle
 * entries. The outer class has setters, while the two nested classes have only getters.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/** The vehicle rights of each VCI: per serial number, the authorised vehicle numbers. */
public class GetVciAuthorBean {
    private List<VciAuthor> data;
    private String resultcode;

    public List<VciAuthor> getData() {
        return data;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setData(List<VciAuthor> data) {
        this.data = data;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Static nested, so it is created without an outer GetVciAuthorBean; with no setters, its
     * fields stay null unless written directly.
     */
    public static class VciAuthor {
        private String vcisn;
        private List<Vehicle> content;

        public String getVcisn() {
            return vcisn;
        }

        public List<Vehicle> getContent() {
            return content;
        }
    }

    public static class Vehicle {
        private String vehiclenum;

        public String getVehiclenum() {
            return vehiclenum;
        }
    }
}
