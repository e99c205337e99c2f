package com.jallalor.bid.address;

import java.util.List;

/**
 * A province of the address picker with its cities, parsed from the assets' address.txt (a JSON array of
 * provinces).
 */
public class Province {
    private String areaname;
    private List<City> cities;

    public String getAreaname() {
        return areaname;
    }

    public List<City> getCities() {
        return cities;
    }
}
