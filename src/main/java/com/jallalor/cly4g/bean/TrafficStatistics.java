/*
 * Holds per-trip driving figures and moves them between Android components through a Parcel. Most
 * values are strings, while distance is a double, tripTime is a long and the totals are ints.
 * writeToParcel and the Parcel constructor walk all seventeen fields in the same order. CREATOR is
 * how Android rebuilds an instance from that stream.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficStatistics implements Parcelable {
    private String speedUp;
    private String speedDown;
    private String maxSpeed;
    private String maxRpm;
    private String idlingTime;
    private double distance;
    private String travelCostSecond;
    private int totalFaultCode;
    private int totalSpeedUp;
    private int totalSpeedDown;
    private long tripTime;
    private String avgSpeed;
    private String oilRemain;
    private int totalAlarm;
    private String fuelConsume100;
    private String fuelConsume;
    private String enduranceMileage;


    /**
     * Used to build an instance through the setters; every field starts at null or zero.
     */
    public TrafficStatistics() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel holds only
     * a sequence of values with no field names. Moving, adding or removing a read without the
     * matching write shifts every later read, so each following field would be read from the wrong
     * position.
     */
    protected TrafficStatistics(Parcel in) {
        // readString returns null where null was written, so null strings survive the round trip.
        speedUp = in.readString();
        speedDown = in.readString();
        maxSpeed = in.readString();
        maxRpm = in.readString();
        idlingTime = in.readString();
        distance = in.readDouble();
        travelCostSecond = in.readString();
        totalFaultCode = in.readInt();
        totalSpeedUp = in.readInt();
        totalSpeedDown = in.readInt();
        tripTime = in.readLong();
        avgSpeed = in.readString();
        oilRemain = in.readString();
        totalAlarm = in.readInt();
        fuelConsume100 = in.readString();
        fuelConsume = in.readString();
        enduranceMileage = in.readString();
    }

    /**
     * Keep this order and these types identical to the Parcel constructor; the flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(speedUp);
        dest.writeString(speedDown);
        dest.writeString(maxSpeed);
        dest.writeString(maxRpm);
        dest.writeString(idlingTime);
        // distance is the only double and sits between strings, so the read at this same position
        // must be readDouble.
        dest.writeDouble(distance);
        dest.writeString(travelCostSecond);
        dest.writeInt(totalFaultCode);
        dest.writeInt(totalSpeedUp);
        dest.writeInt(totalSpeedDown);
        // tripTime is the only long and must pair with readLong; any other read here would leave
        // the following fields misaligned.
        dest.writeLong(tripTime);
        dest.writeString(avgSpeed);
        dest.writeString(oilRemain);
        dest.writeInt(totalAlarm);
        dest.writeString(fuelConsume100);
        dest.writeString(fuelConsume);
        dest.writeString(enduranceMileage);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<TrafficStatistics> CREATOR = new Creator<TrafficStatistics>() {
        @Override
        public TrafficStatistics createFromParcel(Parcel in) {
            return new TrafficStatistics(in);
        }

        @Override
        public TrafficStatistics[] newArray(int size) {
            return new TrafficStatistics[size];
        }
    };

    public String getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(String speedUp) {
        this.speedUp = speedUp;
    }

    public String getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(String speedDown) {
        this.speedDown = speedDown;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(String maxRpm) {
        this.maxRpm = maxRpm;
    }

    public String getIdlingTime() {
        return idlingTime;
    }

    public void setIdlingTime(String idlingTime) {
        this.idlingTime = idlingTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTravelCostSecond() {
        return travelCostSecond;
    }

    public void setTravelCostSecond(String travelCostSecond) {
        this.travelCostSecond = travelCostSecond;
    }

    public int getTotalFaultCode() {
        return totalFaultCode;
    }

    public void setTotalFaultCode(int totalFaultCode) {
        this.totalFaultCode = totalFaultCode;
    }

    public int getTotalSpeedUp() {
        return totalSpeedUp;
    }

    public void setTotalSpeedUp(int totalSpeedUp) {
        this.totalSpeedUp = totalSpeedUp;
    }

    public int getTotalSpeedDown() {
        return totalSpeedDown;
    }

    public void setTotalSpeedDown(int totalSpeedDown) {
        this.totalSpeedDown = totalSpeedDown;
    }

    public long getTripTime() {
        return tripTime;
    }

    public void setTripTime(long tripTime) {
        this.tripTime = tripTime;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getOilRemain() {
        return oilRemain;
    }

    public void setOilRemain(String oilRemain) {
        this.oilRemain = oilRemain;
    }

    public int getTotalAlarm() {
        return totalAlarm;
    }

    public void setTotalAlarm(int totalAlarm) {
        this.totalAlarm = totalAlarm;
    }

    public String getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(String fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }

    public String getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(String fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public String getEnduranceMileage() {
        return enduranceMileage;
    }

    public void setEnduranceMileage(String enduranceMileage) {
        this.enduranceMileage = enduranceMileage;
    }
}
