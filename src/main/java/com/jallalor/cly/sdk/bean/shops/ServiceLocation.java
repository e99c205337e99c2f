/*
 * Carries mutable scroll and visibility state for a list of ServiceTypeValue entries, with no
 * logic of its own; integers start at 0, booleans at false and the list at null. The boolean
 * accessors are isAlready/setAlready and isHideAll/setHideAll, so bean tools see properties named
 * already and hideAll.
 */
package com.jallalor.cly.sdk.bean.shops;

import java.util.List;

public class ServiceLocation {

    // 当前需滚到的位置
    private int firstCuttentLocationState = 0;

    private int lastItemType = 0;

    // 是否可以全部隐藏
    private boolean isHideAll;

    // 是否已滚到位的标记位
    private boolean isAlready;

    private List<ServiceTypeValue> list;

    public int getLastItemType() {
        return lastItemType;
    }

    public void setLastItemType(int lastItemType) {
        this.lastItemType = lastItemType;
    }

    public List<ServiceTypeValue> getList() {
        return list;
    }

    public void setList(List<ServiceTypeValue> list) {
        this.list = list;
    }

    public boolean isAlready() {
        return isAlready;
    }

    public void setAlready(boolean already) {
        isAlready = already;
    }

    public int getFirstCuttentLocationState() {
        return firstCuttentLocationState;
    }

    public void setFirstCuttentLocationState(int firstCuttentLocationState) {
        this.firstCuttentLocationState = firstCuttentLocationState;
    }

    public boolean isHideAll() {
        return isHideAll;
    }

    public void setHideAll(boolean hideAll) {
        isHideAll = hideAll;
    }
}
