/*
 * Callback with two no-argument methods, chooseCity and chooseCityNew, for implementers to handle.
 */
package com.jallalor.bid.widget.drop;

public interface IDropViewCityClick {
    void chooseCity();
    void chooseCityNew();
}
