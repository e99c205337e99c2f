/*
 * Carries three fuel figures as doubles and can be moved between components as a Parcel. The
 * Parcel constructor reads them in exactly the order writeToParcel writes them.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * fuelConsume	耗油量, 单位L
 * fuelCostMoney	油耗费用
 * fuelConsume100	百公里油耗, 单位L
 */
public class FuelStatistics implements Parcelable {
    private double fuelConsume;
    private double fuelCostMoney;
    private double fuelConsume100;

    /**
     * Leaves all three values at 0.0, so an unset figure cannot be told apart from a real zero.
     */
    public FuelStatistics() {
    }

    /**
     * The order must stay fuelConsume, fuelCostMoney, fuelConsume100. All three are doubles, so a
     * swap would raise no error and would silently put values in the wrong fields.
     */
    protected FuelStatistics(Parcel in) {
        fuelConsume = in.readDouble();
        fuelCostMoney = in.readDouble();
        fuelConsume100 = in.readDouble();
    }

    public static final Creator<FuelStatistics> CREATOR = new Creator<FuelStatistics>() {
        @Override
        public FuelStatistics createFromParcel(Parcel in) {
            return new FuelStatistics(in);
        }

        @Override
        public FuelStatistics[] newArray(int size) {
            return new FuelStatistics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(fuelConsume);
        dest.writeDouble(fuelCostMoney);
        dest.writeDouble(fuelConsume100);
    }

    public double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(double fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public double getFuelCostMoney() {
        return fuelCostMoney;
    }

    public void setFuelCostMoney(double fuelCostMoney) {
        this.fuelCostMoney = fuelCostMoney;
    }

    public double getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(double fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }
}
