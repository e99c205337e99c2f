// SKELETON
package com.baidu.geofence;

public interface GeoFenceListener {
}
