/*
 * A BaseBean holding one trip summary: the track ids and tracks, travel and idle time, mileage,
 * several speed values, oil figures and the time span. The two-argument constructor fills only ids
 * and tracks. Every other value stays zero or null until it is set.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class JBTTrack extends BaseBean {
    private List<String> ids;
    private List<com.jallalor.cly.sdk.bean.Track> tracks;
    private double traveltime;
    private int upspeed;
    private double mileage;
    /**
     * upspeed, downspeed, topspeed and maxturnspeed have getters but no setters, so only
     * reflection-based parsing, which writes fields directly, can fill them.
     */
    private int downspeed;
    private double topspeed;
    private int maxturnspeed;
    private int idletime;
    private double avgspeed;
    private double oil;
    private double oilprice;
    private double oil100;
    private String startTime;
    private String endTime;
    /**
     * timeArr can be set but has no getter in this class.
     */
    private String timeArr;
    public List<String> getIds() { return ids; }
    public List<com.jallalor.cly.sdk.bean.Track> getTracks() { return tracks; }
    public double getTraveltime() { return traveltime; }
    public int getUpspeed() { return upspeed; }
    public double getMileage() { return mileage; }
    public int getDownspeed() { return downspeed; }
    public double getTopspeed() { return topspeed; }
    public int getMaxturnspeed() { return maxturnspeed; }
    public int getIdletime() { return idletime; }
    public double getAvgspeed() { return avgspeed; }
    public double getOil() { return oil; }
    public double getOilprice() { return oilprice; }
    public double getOil100() { return oil100; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public void setIdletime(int idletime) { this.idletime = idletime; }
    public void setTraveltime(double traveltime) { this.traveltime = traveltime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setTimeArr(String timeArr) { this.timeArr = timeArr; }
    public void setMileage(double mileage) { this.mileage = mileage; }
    public void setAvgspeed(double avgspeed) { this.avgspeed = avgspeed; }
    public void setOil(double oil) { this.oil = oil; }
    public void setOilprice(double oilprice) { this.oilprice = oilprice; }
    public void setOil100(double oil100) { this.oil100 = oil100; }
    public JBTTrack() { }
    /**
     * Keeps the given lists themselves, not copies.
     */
    public JBTTrack(List<String> ids, List<com.jallalor.cly.sdk.bean.Track> tracks) { this.ids = ids; this.tracks = tracks; }
}
