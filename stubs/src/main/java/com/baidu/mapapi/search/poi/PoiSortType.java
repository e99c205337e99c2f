// Stands in for the Baidu Map Search SDK: POI result order.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
