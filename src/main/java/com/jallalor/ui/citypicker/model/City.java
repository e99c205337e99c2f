package com.jallalor.ui.citypicker.model;

/**
 * A city of the region database and the key of its districts there.
 */
public class City {
    private final String name;
    private final String citysortregion;

    public City(String name, String citysortregion) {
        this.name = name;
        this.citysortregion = citysortregion;
    }

    public String getName() {
        return name;
    }

    public String getCitysortregion() {
        return citysortregion;
    }
}
