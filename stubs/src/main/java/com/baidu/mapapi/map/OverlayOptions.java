// Stands in for the Baidu Map SDK: the description of an overlay, from which BaiduMap.addOverlay makes it.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    int zIndex;
    Bundle extraInfo;

    abstract Overlay create();
}
