/*
 * Mutable form state for a vehicle valuation: two ValuationArea selections, three ValuationVehicle
 * selections, a mileage value and a ValuationLicenseDate. It only stores what the setters receive
 * and keeps the passed references, so later changes to those objects show through here. Unlike its
 * parts, it is not Parcelable.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ValuationFromInfo {
    private ValuationArea valuationProvince;//省份
    private ValuationArea valuationCity;//城市
    private ValuationVehicle valuationBrand;//品牌
    private ValuationVehicle valuationSeries;//车系
    private ValuationVehicle valuationVehicle;//车型
    /**
     * miles is a primitive double, so an unset mileage reads 0.0, not null. No unit or range is
     * enforced.
     */
    private double miles;//里程
    /**
     * Every object field starts null until its setter is called.
     */
    private ValuationLicenseDate regDate;//上牌日期

    public ValuationArea getValuationProvince() {
        return valuationProvince;
    }

    public void setValuationProvince(ValuationArea valuationProvince) {
        this.valuationProvince = valuationProvince;
    }

    public ValuationArea getValuationCity() {
        return valuationCity;
    }

    public void setValuationCity(ValuationArea valuationCity) {
        this.valuationCity = valuationCity;
    }

    public ValuationVehicle getValuationBrand() {
        return valuationBrand;
    }

    public void setValuationBrand(ValuationVehicle valuationBrand) {
        this.valuationBrand = valuationBrand;
    }

    public ValuationVehicle getValuationSeries() {
        return valuationSeries;
    }

    public void setValuationSeries(ValuationVehicle valuationSeries) {
        this.valuationSeries = valuationSeries;
    }

    public ValuationVehicle getValuationVehicle() {
        return valuationVehicle;
    }

    public void setValuationVehicle(ValuationVehicle valuationVehicle) {
        this.valuationVehicle = valuationVehicle;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

    public ValuationLicenseDate getRegDate() {
        return regDate;
    }

    public void setRegDate(ValuationLicenseDate regDate) {
        this.regDate = regDate;
    }
}
