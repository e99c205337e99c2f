package com.jallalor.cly.adapter;

public class PlaceMapListAdapter {
}
