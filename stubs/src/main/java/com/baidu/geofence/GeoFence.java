// SKELETON
package com.baidu.geofence;

public class GeoFence {
}
