/*
 * A plain holder for the filter bar's four lists of choices, with a getter and setter for each.
 * The lists are stored and returned as given and are null until set. The class is Serializable, so
 * when it is passed on, the lists and their CityInfo entries must be serializable too.
 */
package com.jallalor.bid.widget.drop.model;

import com.jallalor.common.db.dao.city.CityInfo;

import java.io.Serializable;
import java.util.List;

/** The choices of a filter bar: cities, types, sort orders and vehicle kinds. */
public class FilterData implements Serializable {
    private List<CityInfo> city;
    private List<String> type;
    private List<String> compre;
    private List<String> vehicle;

    public List<CityInfo> getCity() {
        return city;
    }

    public void setCity(List<CityInfo> city) {
        this.city = city;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getCompre() {
        return compre;
    }

    public void setCompre(List<String> compre) {
        this.compre = compre;
    }

    public List<String> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<String> vehicle) {
        this.vehicle = vehicle;
    }
}
