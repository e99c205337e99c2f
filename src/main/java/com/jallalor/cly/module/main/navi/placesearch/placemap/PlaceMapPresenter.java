package com.jallalor.cly.module.main.navi.placesearch.placemap;

public class PlaceMapPresenter {
}
