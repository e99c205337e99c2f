package com.jallalor.cly.module.main.navi.placesearch.mappicker;

public class MapPickerPresenter {
}
