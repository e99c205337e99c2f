/*
 * Describes one trip: its id, a list of TravelTrackDetail points, counts of harsh acceleration and
 * braking, speeds, distance, idle time, duration, fuel use and price, start and end times, and a
 * nested TrafficStatistics. The whole object can be sent as a Parcel. Parcel data carries no field
 * names, so the Parcel constructor and writeToParcel must keep exactly the same field order and
 * types. Numeric fields start at zero and tracks at an empty list, while the strings and
 * statisticalData start as null.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Cly4gJBTTrack implements Parcelable {


    private String travelId;
    /**
     * Starts as an empty list, but setTracks or unparcelling can replace it with any list,
     * including null, so callers cannot rely on it being non-null.
     */
    private List<TravelTrackDetail> tracks = new ArrayList<>();
    //急加速次数
    private int upspeed = 0;
    //急减速次数
    private int downspeed = 0;
    //最高车速
    private double topspeed = 0;
    //最大过弯数
    private int maxturnspeed = 0;
    //旅程行驶距离(公里)
    private double travelDistance = 0;
    //怠速时间
    private int idletime;
    //平均车速
    private double avgspeed = 0;
    //耗时（秒）
    private double costSecondTime = 0;
    //耗油量（L）
    private double fuelConsume = 0;
    //油价
    private double oilprice = 0;
    private double oil100 = 0;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;


    private TrafficStatistics statisticalData;

    public Cly4gJBTTrack() {
    }

    /**
     * Each read uses the same primitive kind as the matching write; reading an int where a double
     * was written would shift every later field.
     */
    protected Cly4gJBTTrack(Parcel in) {
        travelId = in.readString();
        // Rebuilds each element with TravelTrackDetail.CREATOR, and gives null back if null was
        // written.
        tracks = in.createTypedArrayList(TravelTrackDetail.CREATOR);
        upspeed = in.readInt();
        downspeed = in.readInt();
        topspeed = in.readDouble();
        maxturnspeed = in.readInt();
        travelDistance = in.readDouble();
        idletime = in.readInt();
        avgspeed = in.readDouble();
        costSecondTime = in.readDouble();
        fuelConsume = in.readDouble();
        oilprice = in.readDouble();
        oil100 = in.readDouble();
        startTime = in.readString();
        endTime = in.readString();
        // Uses TrafficStatistics' class loader so the nested Parcelable's class can be found on
        // the receiving side; a null written by writeParcelable comes back as null.
        statisticalData = in.readParcelable(TrafficStatistics.class.getClassLoader());
    }

    public static final Creator<Cly4gJBTTrack> CREATOR = new Creator<Cly4gJBTTrack>() {
        @Override
        public Cly4gJBTTrack createFromParcel(Parcel in) {
            return new Cly4gJBTTrack(in);
        }

        @Override
        public Cly4gJBTTrack[] newArray(int size) {
            return new Cly4gJBTTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelId);
        // writeTypedList writes a count and then each element through its own writeToParcel, so
        // TravelTrackDetail's layout becomes part of this object's layout.
        dest.writeTypedList(tracks);
        dest.writeInt(upspeed);
        dest.writeInt(downspeed);
        dest.writeDouble(topspeed);
        dest.writeInt(maxturnspeed);
        dest.writeDouble(travelDistance);
        dest.writeInt(idletime);
        dest.writeDouble(avgspeed);
        dest.writeDouble(costSecondTime);
        dest.writeDouble(fuelConsume);
        dest.writeDouble(oilprice);
        dest.writeDouble(oil100);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Passes the outer flags on, so the nested object writes under the same conditions as this
        // one.
        dest.writeParcelable(statisticalData, flags);
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public List<TravelTrackDetail> getTracks() {
        return tracks;
    }

    public void setTracks(List<TravelTrackDetail> tracks) {
        this.tracks = tracks;
    }

    public int getUpspeed() {
        return upspeed;
    }

    public void setUpspeed(int upspeed) {
        this.upspeed = upspeed;
    }

    public int getDownspeed() {
        return downspeed;
    }

    public void setDownspeed(int downspeed) {
        this.downspeed = downspeed;
    }

    public double getTopspeed() {
        return topspeed;
    }

    public void setTopspeed(double topspeed) {
        this.topspeed = topspeed;
    }

    public int getMaxturnspeed() {
        return maxturnspeed;
    }

    public void setMaxturnspeed(int maxturnspeed) {
        this.maxturnspeed = maxturnspeed;
    }

    public double getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(double travelDistance) {
        this.travelDistance = travelDistance;
    }

    public int getIdletime() {
        return idletime;
    }

    public void setIdletime(int idletime) {
        this.idletime = idletime;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public double getCostSecondTime() {
        return costSecondTime;
    }

    public void setCostSecondTime(double costSecondTime) {
        this.costSecondTime = costSecondTime;
    }

    public double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(double fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public double getOilprice() {
        return oilprice;
    }

    public void setOilprice(double oilprice) {
        this.oilprice = oilprice;
    }

    public double getOil100() {
        return oil100;
    }

    public void setOil100(double oil100) {
        this.oil100 = oil100;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public TrafficStatistics getStatisticalData() {
        return statisticalData;
    }

    public void setStatisticalData(TrafficStatistics statisticalData) {
        this.statisticalData = statisticalData;
    }
}
