/*
 * Holds a named place with its address, city, distance and coordinates, and carries it across
 * component boundaries as a Parcel. The history and suggestion types extend it and use the copy
 * constructor to take over all six fields.
 */
package com.jallalor.cly.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A named place with coordinates (bd09), handed between the navigation screens in intents. */
public class JBTAddress implements Parcelable {
    private String name;
    private String address;
    private String city;
    private int distance;
    private double lat;
    private double lng;

    public JBTAddress() {
    }

    public JBTAddress(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public JBTAddress(JBTAddress a) {
        // Name and coordinates are set through the three-argument constructor; address, city and
        // distance are copied afterwards.
        this(a.name, a.lat, a.lng);
        this.address = a.address;
        this.city = a.city;
        this.distance = a.distance;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: name, address, city, distance,
     * lat, lng. Changing one order without the other shifts every later field.
     */
    protected JBTAddress(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        distance = in.readInt();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    /**
     * Lets Android rebuild one object, or an array of them, from a Parcel.
     */
    public static final Creator<JBTAddress> CREATOR = new Creator<JBTAddress>() {
        @Override
        public JBTAddress createFromParcel(Parcel in) {
            return new JBTAddress(in);
        }

        @Override
        public JBTAddress[] newArray(int size) {
            return new JBTAddress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeInt(distance);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are set.
        return 0;
    }

    public boolean hasAddress() {
        // Blank text counts as no address: "   " gives false, and so does null.
        return address != null && !address.trim().isEmpty();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setCity(String city) { this.city = city; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
}
