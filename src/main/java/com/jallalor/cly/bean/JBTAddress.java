package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTAddress implements Serializable {
    private String name;
    private String address;
    private int distance;
    private double lat;
    private double lng;
    private String city;
    public String getName() { return name; }
    public String getAddress() { return address; }
    public int getDistance() { return distance; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public void setCity(String city) { this.city = city; }
    public void setAddress(String address) { this.address = address; }
    public void setDistance(int distance) { this.distance = distance; }
}
