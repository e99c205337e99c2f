package com.jallalor.cly.bean;

public class JBTSearchHistroy extends JBTAddress {
    private long time;
    private String name;
    private double lat;
    private double lng;
    public void setTime(long time) { this.time = time; }
    public void setName(String name) { this.name = name; }
    public void setLat(double lat) { this.lat = lat; }
    public void setLng(double lng) { this.lng = lng; }
    public JBTSearchHistroy() { }
    public JBTSearchHistroy(JBTAddress a) { super(a); }
}
