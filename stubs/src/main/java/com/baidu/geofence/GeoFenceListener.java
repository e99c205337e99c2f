// Stands in for the Baidu GeoFence SDK's GeoFenceListener: told when fences are made.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
