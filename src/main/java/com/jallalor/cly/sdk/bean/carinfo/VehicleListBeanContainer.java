/*
 * Serializable holder that pairs a list of VehicleListBean with a currentPosition, both of which
 * can be set. Nothing here checks that currentPosition is a valid index into the list. Callers
 * must keep it in range themselves: for a three-element list, 0 to 2.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import java.io.Serializable;
import java.util.List;

public class VehicleListBeanContainer implements Serializable {
    private List<VehicleListBean> list;
    private int currentPosition;
    public List<VehicleListBean> getList() { return list; }
    public int getCurrentPosition() { return currentPosition; }
    public void setList(List<VehicleListBean> list) { this.list = list; }
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
}
