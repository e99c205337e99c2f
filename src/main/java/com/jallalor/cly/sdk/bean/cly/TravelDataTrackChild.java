/*
 * Serializable wrapper around a list of TravelDataTrackBean points, readable only through getList.
 */
package com.jallalor.cly.sdk.bean.cly;

import java.io.Serializable;
import java.util.List;

public class TravelDataTrackChild implements Serializable {
    private List<TravelDataTrackBean> list;
    public List<TravelDataTrackBean> getList() { return list; }
}
